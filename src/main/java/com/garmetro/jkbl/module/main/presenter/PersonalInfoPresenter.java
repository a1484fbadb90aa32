/*
 * Fills the personal center view. It shows a fixed list of four vehicle type labels and the
 * reminder time formatted for display, and, when asked, the user's portrait and name from the
 * session. initData covers the first two; loadUserInfo is called separately.
 */
package com.garmetro.jkbl.module.main.presenter;

import android.content.Context;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.IBasePresenter;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.module.main.bean.PersonalUserInfo;
import com.garmetro.jkbl.module.main.view.PersonalCenterView;
import com.garmetro.jkbl.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoPresenter implements IBasePresenter {
    private Context context;
    private PersonalCenterView view;

    public PersonalInfoPresenter(Context context, PersonalCenterView view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void initData() {
        //展示车型
        List<String> cards = new ArrayList<>();
        cards.add(context.getString(R.string.personal_car));
        cards.add(context.getString(R.string.personal_bus));
        cards.add(context.getString(R.string.personal_truck));
        cards.add(context.getString(R.string.personal_motor));
        view.showCarTypes(cards);

        //展示提醒时间
        loadTimeDisplay();


    }

    private void loadTimeDisplay() {
        String time = PrefsUtil.getRemindTime();
        // Only a stored "hour,minute" value is reformatted; a value without a comma is shown
        // unchanged.
        if (time.contains(",")) {
            String[] timeArr = time.split(",");
            StringBuilder sb = new StringBuilder();
            // Single-digit parts get a leading zero, so "9,5" becomes "09:05" and "21,20" stays
            // "21:20".
            if (timeArr[0].length() > 1) {
                sb.append(timeArr[0]);
            } else {
                sb.append("0").append(timeArr[0]);
            }
            sb.append(":");
            if (timeArr[1].length() > 1) {
                sb.append(timeArr[1]);
            } else {
                sb.append("0").append(timeArr[1]);
            }
            time = sb.toString();
        }
        view.showRemindTime(time);
    }

    /**
     * 加载用户头像和昵称
     */
    public void loadUserInfo() {
        PersonalUserInfo userInfo = new PersonalUserInfo();
        String name = UserSession.getNickName2();
        int defaultPortraitId;
        // Only a sex value equal to this literal selects the woman portrait; any other value, null
        // included, falls back to the man portrait.
        if ("\u5973".equals(UserSession.getSex2())) {
            defaultPortraitId = R.drawable.cell_photo_portrait_woman;
        } else {
            defaultPortraitId = R.drawable.cell_photo_portrait_man;
        }
        // Both the session photo and the default portrait id are handed to the view.
        userInfo.setPhoto(UserSession.getPhoto2());
        userInfo.setName(name);
        userInfo.setPhotoDefaultId(defaultPortraitId);
        view.showUserInfo(userInfo);
    }


    @Override
    public void clear() {

    }
}
