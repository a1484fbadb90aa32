/*
 * Supplies the personal-centre screen with its data. initData sends the four vehicle-type names
 * for the type dialog and then the formatted reminder time. doLoginAfter builds a PersonalUserInfo
 * from the stored user defaults once a login has happened. All output goes through
 * IPersonalCenterView; the presenter keeps nothing besides the context and view.
 */
package com.garmetro.jkbl.module.main.presenter;

import android.content.Context;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.IBasePresenter;
import com.garmetro.jkbl.common.UserInfoDefault;
import com.garmetro.jkbl.module.main.bean.PersonalUserInfo;
import com.garmetro.jkbl.module.main.view.IPersonalCenterView;
import com.garmetro.jkbl.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterPresenter implements IBasePresenter {

    private Context mContext;
    private IPersonalCenterView mView;

    public PersonalCenterPresenter(Context context, IPersonalCenterView view) {
        this.mContext = context;
        this.mView = view;
    }


    @Override
    public void initData() {

        List<String> carTypeList = new ArrayList<>();
        carTypeList.add(mContext.getString(R.string.personal_car));
        carTypeList.add(mContext.getString(R.string.personal_bus));
        carTypeList.add(mContext.getString(R.string.personal_truck));
        carTypeList.add(mContext.getString(R.string.personal_motor));
        mView.initChangeTypeDialog(carTypeList);
        getRemindTime();
    }

    private void getRemindTime(){
        String remindTime = PreferencesUtil.getRemindTime();
        // A stored value such as "8,5" becomes "08:05", because each part shorter than two
        // characters gets a leading zero. A value without a comma is shown unchanged.
        if(remindTime.contains(",")){
            String[] time = remindTime.split(",");
            String hour1 ;
            String minute1 ;
            hour1 = time[0];
            minute1 = time[1];
            String hour = hour1.length() >1 ? hour1:"0"+hour1;
            String minute = minute1.length() >1 ? minute1:"0"+minute1;
            remindTime = hour+":"+minute;
        }
        mView.showRemindTime(remindTime);

    }
    /**
     * 登录成功之后
     */
    public void doLoginAfter() {
        PersonalUserInfo personalUserInfo = new PersonalUserInfo();
        String name = UserInfoDefault.getNickName();
        int photoDefaultId = R.drawable.cell_photo_portrait_man;
        String sex = UserInfoDefault.getSex();
        // Only the exact string "女" switches to the woman portrait; any other value, including
        // null, keeps the man portrait as the default image.
        if("女".equals(sex)){
            photoDefaultId = R.drawable.cell_photo_portrait_woman;
        }
        personalUserInfo.setPhoto(UserInfoDefault.getPhoto());
        personalUserInfo.setName(name);
        personalUserInfo.setPhotoDefaultId(photoDefaultId);
        mView.doLoginAfter(personalUserInfo);

    }

    /**
     * 注销之后
     */
    private void doLogoutAfter(){

    }


    @Override
    public void clear() {

    }
}
