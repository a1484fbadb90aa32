/*
 * Delayed task that dismisses the notice view held by its spring-end listener.
 */
package com.garmetro.mylibrary.widget;

class DismissRunnable implements Runnable{
    final SpringEndListener parent;

    DismissRunnable(SpringEndListener parent){
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.view.dismiss();
    }
}
