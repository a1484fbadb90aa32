/*
 * Base for a pull-to-refresh header: getRefreshView builds the header view, then onPull,
 * onRefreshing and onStopRefresh report pull progress and refresh state to it.
 */
package com.garmetro.jkbl.widget.view.CustomRecycleView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class RefreshViewCreator {
    public abstract View getRefreshView(Context context, ViewGroup parent);
    public abstract void onPull(int fraction, int currentPos, int headerReboundHeight);
    public abstract void onRefreshing();
    public abstract void onStopRefresh();
}
