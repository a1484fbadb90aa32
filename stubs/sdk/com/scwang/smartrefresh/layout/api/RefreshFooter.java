/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshFooter of SmartRefreshLayout 1.x (no
 * registry here serves it): the view shown below the content while loading more, or when there is
 * no more data.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    boolean setNoMoreData(boolean noMoreData);
}
