/*
 * Callback contract that hands the listener the clicked view, its adapter position and the item
 * bound there.
 */
package com.garmetro.jkbl.widget.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T item);
}
