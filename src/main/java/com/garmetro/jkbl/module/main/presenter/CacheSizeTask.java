/*
 * Runs on a worker thread: it computes the presenter's cache size, then sends message code 1 so
 * the handler reports the size to the view.
 */
package com.garmetro.jkbl.module.main.presenter;

import android.os.Message;

class CacheSizeTask implements Runnable {
    final SettingsPresenter presenter;

    CacheSizeTask(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.calculateCacheSize();
        Message msg = new Message();
        msg.what = 1;
        presenter.handler.sendMessage(msg);
    }
}
