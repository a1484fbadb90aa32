/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshHeader of SmartRefreshLayout 1.x (no
 * registry here serves it): the view shown above the content while refreshing.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();
}
