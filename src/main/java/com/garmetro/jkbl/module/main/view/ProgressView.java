/*
 * Lets a presenter show and hide a loading indicator around its work.
 */
package com.garmetro.jkbl.module.main.view;

public interface ProgressView
{
	void showLoading();

	void hideLoading();
}
