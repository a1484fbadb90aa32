/*
 * On every scroll callback of a list, posts message 1 to the owning activity's handler with the
 * empty-state view and the list, so the handler can decide what to show.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 试题页列表滚动时检查应显示答题卡还是解析栏（消息 1）。
 */
class PageScrollListener implements AbsListView.OnScrollListener {
    final ExerciseAndExamActivity activity;
    final View noDataView;
    final ListView listView;

    PageScrollListener(ExerciseAndExamActivity activity, View noDataView, ListView listView) {
        this.activity = activity;
        this.noDataView = noDataView;
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Dropping any pending message 1 first collapses a burst of scroll callbacks into one.
        // Unlike the page sync, it is sent at once, and the handler gets the views as an array
        // ordered empty view, then list.
        activity.handler.removeMessages(1);
        Message message = activity.handler.obtainMessage();
        message.what = 1;
        message.obj = new View[]{noDataView, listView};
        activity.handler.sendMessage(message);
    }
}
