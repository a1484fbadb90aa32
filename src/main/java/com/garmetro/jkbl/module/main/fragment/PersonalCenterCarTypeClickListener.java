/*
 * Handles a pick in the car-type dialog. The chosen label is shown in the fragment and mapped to
 * an AppState.carType value. The dialog is then closed, the type is saved per user in SQLite, and
 * event code 3 is posted on the event bus.
 */
package com.garmetro.jkbl.module.main.fragment;

import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.widget.view.CustomRecycleView.BaseRecycleAdapter;
import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;

import java.util.List;

class PersonalCenterCarTypeClickListener implements BaseRecycleAdapter.OnItemClickListener {

    final PersonalCenterFragment fragment;
    /**
     * Labels in adapter order, read as Strings; position must index this list.
     */
    final List carTypes;

    PersonalCenterCarTypeClickListener(PersonalCenterFragment fragment, List carTypes) {
        this.fragment = fragment;
        this.carTypes = carTypes;
    }

    @Override
    public void onItemClick(int position) {
        String carType = (String) carTypes.get(position);
        fragment.tvCarType.setText(carType);
        switch (carType) {
            case "小车部落":
                AppState.carType = CarType.CAR;
                break;
            case "客车部落":
                AppState.carType = CarType.BUS;
                break;
            case "货车部落":
                AppState.carType = CarType.TRUCK;
                break;
            case "摩托车部落":
                AppState.carType = CarType.MOTOR;
                break;
            // An unmatched label leaves AppState.carType unchanged, and that earlier value is what
            // gets stored below.
            default:
                break;
        }
        fragment.carTypeDialog.dismiss();
        // The key is suffixed with UserSession.getSqhString(), so each user keeps a separate saved
        // type.
        SQLiteManager.getInstance().putUserKv("user_car_type_" + UserSession.getSqhString(),
                AppState.carType.name);
        // Code 3 is one that SubjectTwoEventSubscriber and SubjectThreeEventSubscriber answer by
        // calling initData again.
        EventBus.getInstance().post(EventFactory.create(3, ""));
    }
}
