/*
 * Reacts to event-bus events for the personal center. Codes 1 and 2 make the presenter reload user
 * info, 257 refreshes the reminder time label, and 260 shows the login layout. Every other code is
 * ignored.
 */
package com.garmetro.jkbl.module.main.fragment;

import com.garmetro.jkbl.util.PrefsUtil;
import com.garmetro.mylibrary.event.EventFactory;

import rx.functions.Action1;

class PersonalCenterEventSubscriber implements Action1 {
    final PersonalCenterFragment fragment;
    PersonalCenterEventSubscriber(PersonalCenterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void call(Object event) {
        // Each event is cast to EventFactory, so posting any other type to this subscriber throws
        // ClassCastException.
        handleEvent((EventFactory) event);
    }

    public void handleEvent(EventFactory event) {
        int code = event.getCode();
        switch(code) {
            case 1:
            case 2: {
                // Both codes fall into this branch and trigger the same reload.
                fragment.presenter.loadUserInfo();
                break;
            }
            case 257: {
                String remindTime = PrefsUtil.getRemindTime();
                // Stored as "hour,minute"; each part is padded to two digits
                if (remindTime.contains(",")) {
                    String[] parts = remindTime.split(",");
                    String hour = parts[0];
                    String minute = parts[1];
                    String hourText;
                    if (hour.length() <= 1) {
                        hourText = "0" + hour;
                    } else {
                        hourText = hour;
                    }

                    String minuteText;
                    if (minute.length() <= 1) {
                        minuteText = "0" + minute;
                    } else {
                        minuteText = minute;
                    }

                    // For example a stored "7,5" becomes "07:05" and "12,30" stays "12:30"; a
                    // value without a comma is shown exactly as stored.
                    remindTime = hourText + ":" + minuteText;
                }

                fragment.tvRemindTime.setText(remindTime);
                break;
            }
            case 260: {
                // The fragment decides how the login layout is presented.
                fragment.showLoginLayout();
                break;
            }
            default:
                break;
        }
    }
}
