/*
 * Stand-in for com.scwang.smartrefresh.layout.header.ClassicsHeader of SmartRefreshLayout 1.x (no
 * registry here serves it): a plain line of text shown while refreshing.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText("正在刷新...");
    }

    @Override
    public View getView() {
        return this;
    }
}
