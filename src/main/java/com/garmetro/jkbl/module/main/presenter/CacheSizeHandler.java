/*
 * Delivers the cache size that a background task computed for SettingsPresenter to that
 * presenter's view, on the thread that created the handler.
 */
package com.garmetro.jkbl.module.main.presenter;

import android.os.Handler;
import android.os.Message;

class CacheSizeHandler extends Handler {
    final SettingsPresenter presenter;

    CacheSizeHandler(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Skipped once clear() has nulled the view.
                if (presenter.view != null) {
                    presenter.view.setRemindDays(presenter.cacheSize);
                }
                break;
        }
        super.handleMessage(msg);
    }
}
