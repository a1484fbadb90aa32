/*
 * Event-bus subscriber for the subject two page. Codes 3 and 10014 make the presenter run initData
 * again; every other code is ignored.
 */
package com.garmetro.jkbl.module.main.fragment;

import com.garmetro.mylibrary.event.EventFactory;

import rx.functions.Action1;

class SubjectTwoEventSubscriber implements Action1 {
    final SubjectTwoFragment fragment;
    SubjectTwoEventSubscriber(SubjectTwoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void call(Object event) {
        // Each event is cast to EventFactory, so any other posted type throws here.
        handleEvent((EventFactory) event);
    }

    public void handleEvent(EventFactory event) {
        int code = event.getCode();
        switch(code) {
            case 3:
            case 10014: {
                // Reloads the presenter's data without using anything from the event itself.
                fragment.presenter.initData();
                break;
            }
            default:
                break;
        }
    }
}
