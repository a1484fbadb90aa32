/*
 * Runnable that hides the host activity's loading indicator when it runs.
 */
package com.garmetro.jkbl.module.main.fragment;

import com.garmetro.jkbl.base.BaseActivity;

class SubjectThreeDismissLoadingTask implements Runnable {

    final SubjectThreeFragment fragment;

    SubjectThreeDismissLoadingTask(SubjectThreeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Requires the fragment's mContext to be a BaseActivity; any other context makes the cast
     * throw.
     */
    @Override
    public void run() {
        ((BaseActivity) fragment.mContext).dismissLoading();
    }
}
