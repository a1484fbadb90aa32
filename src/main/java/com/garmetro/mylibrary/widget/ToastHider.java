/*
 * Delayed task that hides the low-API toast and clears its shown flag.
 */
package com.garmetro.mylibrary.widget;

class ToastHider implements Runnable{
    final CompatToast host;

    ToastHider(CompatToast host){
        this.host = host;
    }

    @Override
    public void run() {
        host.invokeHide();
        host.shown = false;
    }
}
