/*
 * Runnable whose only action is calling checkUpdate on the given MainActivity.
 */
package com.garmetro.jkbl.module.main.activity;

class MainActionRunnable implements Runnable {

    final MainActivity activity;

    MainActionRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.checkUpdate();
    }
}
