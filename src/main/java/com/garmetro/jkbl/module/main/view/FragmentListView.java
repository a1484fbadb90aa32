/*
 * Callback through which a presenter hands a ready list of page fragments to its view.
 */
package com.garmetro.jkbl.module.main.view;

import android.support.v4.app.Fragment;

import java.util.List;

public interface FragmentListView
{
	void setFragments(List<Fragment> pageList);
}
