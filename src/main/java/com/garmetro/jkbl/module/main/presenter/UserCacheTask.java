/*
 * Posted with a delay by MainPresenter; when run, it loads the stored user into the session.
 */
package com.garmetro.jkbl.module.main.presenter;

class UserCacheTask implements Runnable {
    final MainPresenter presenter;

    UserCacheTask(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.syncUserInfo();
    }
}
