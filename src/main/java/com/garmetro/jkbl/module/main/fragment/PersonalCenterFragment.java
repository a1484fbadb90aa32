/*
 * Personal centre screen that shows either a login prompt or the user's photo and name, along with
 * the vehicle type and the exercise reminder time. Taps on its rows open other screens or dialogs.
 * The presenter is created in initViews and started in initData, and it pushes data back through
 * showUserInfo, showCarTypes and showRemindTime. showCarTypes also sets the app-wide car type and
 * builds the car-type dialog that the change row opens later. Becoming visible picks a random
 * slogan and recolours the status bar, and becoming hidden sets a different status bar style.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.base.LazyFragment;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.module.login.activity.LoginActivity;
import com.garmetro.jkbl.module.main.activity.AboutActivity;
import com.garmetro.jkbl.module.main.activity.FeedBackActivity;
import com.garmetro.jkbl.module.main.activity.SettingActivity;
import com.garmetro.jkbl.module.main.bean.PersonalUserInfo;
import com.garmetro.jkbl.module.main.view.PersonalCenterView;
import com.garmetro.jkbl.module.main.presenter.PersonalInfoPresenter;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.util.PrefsUtil;
import com.garmetro.jkbl.util.StatusBarUtil;
import com.garmetro.jkbl.widget.dialog.CustomListDialog;
import com.garmetro.jkbl.widget.dialog.MineDailyRemindDialog;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.image.PicassoImageLoader;

import java.util.Date;
import java.util.List;
import java.util.Random;

/** 个人中心 */
public class PersonalCenterFragment extends LazyFragment implements PersonalCenterView
{
	@BindView(R.id.rl_login) RelativeLayout rlLogin;
	@BindView(R.id.rl_userInfo) RelativeLayout rlUserInfo;
	@BindView(R.id.tv_car_type) TextView tvCarType;
	@BindView(R.id.tv_remind_time) TextView tvRemindTime;
	@BindView(R.id.ly_change_car_type) LinearLayout lyChangeCarType;
	@BindView(R.id.ly_exercise_remind) LinearLayout lyExerciseRemind;
	@BindView(R.id.ly_praise) LinearLayout lyPraise;
	@BindView(R.id.ly_share_to_friend) LinearLayout lyShareToFriend;
	@BindView(R.id.ly_feedback) LinearLayout lyFeedback;
	@BindView(R.id.ly_about_us) LinearLayout lyAboutUs;
	@BindView(R.id.iv_setting) ImageView ivSetting;
	@BindView(R.id.iv_photo) ImageView ivPhoto;
	@BindView(R.id.tv_name) TextView tvName;
	@BindView(R.id.tv_message) TextView tvMessage;

	/**
	 * showRandomSlogan draws from these three entries, and its nextInt(3) bound must match the
	 * array length.
	 */
	private static final String[] slogans = {"每天练习久一点，学车拿证早一点",
			"车神名言：考点难题记不牢？就是题库刷的少~", "突破自我勤练习，开启驾考满分之旅~"};
	static final String[] reminders = {"学车想省心，用驾考部落错不了",
			"多亏驾考部落，千万学员拿证速度超神了！",
			"驾考部落---题库更新速度领先全网",
			"身边学员都在用驾考部落，推荐给你"};
	static final String[] promotions = {"游戏化学车新模式，刷科一科四题库，原来还能这么玩？！",
			"题目记不住？考点难理解？20年老教练坐镇，不会就来问>>",
			"听说晚几天下载驾考部落，拿证速度要差好几个月！别耽搁了，快来练题>>",
			"专家预测：未来几年考驾照难度飙升.....早用驾考部落早拿证！"};

	PersonalInfoPresenter presenter;
	/**
	 * Stays null until showCarTypes runs, so a tap on the change row before then does nothing.
	 */
	CustomListDialog carTypeDialog;

	public static PersonalCenterFragment newInstance(boolean lazyLoad)
	{
		Bundle bundle = new Bundle();
		bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
		PersonalCenterFragment fragment = new PersonalCenterFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Inflate and bind first, since the presenter's callbacks write to the bound views.
	 */
	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState)
	{
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_personal_center);
		mUnbinder = ButterKnife.bind(this, getContentView());
		initViews();
		setListeners();
		initData();
	}

	@Override
	protected void initViews() {
		presenter = new PersonalInfoPresenter(mContext, this);
	}

	@Override
	protected void setListeners()
	{
		// Registers a bus subscriber that holds a reference back to this fragment.
		registRxBus(new PersonalCenterEventSubscriber(this));
	}

	@Override
	protected void initData()
	{
		presenter.initData();
	}

	@OnClick({R.id.rl_login, R.id.iv_setting, R.id.ly_change_car_type, R.id.ly_exercise_remind,
			R.id.ly_praise, R.id.ly_share_to_friend, R.id.ly_feedback, R.id.ly_about_us})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
		case R.id.rl_login:
			// Opens the login screen with a slide-in from the bottom, and mContext must be a
			// BaseActivity for the transition call.
			startActivity(new Intent(mContext, LoginActivity.class));
			((BaseActivity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
			break;
		case R.id.iv_setting:
			startAnimActivity(new Intent(mContext, SettingActivity.class));
			break;
		case R.id.ly_change_car_type:
			if (carTypeDialog != null) carTypeDialog.show();
			break;
		case R.id.ly_exercise_remind:
			String remindTime = PrefsUtil.getRemindTime();
			// The stored time is split on commas and its first two parts are parsed as integers,
			// so "8,30" opens the dialog with 8 and 30. Without a comma, the dialog opens with 21
			// and 20.
			if (remindTime.contains(","))
			{
				String[] temps = remindTime.split(",");
				MineDailyRemindDialog.getInstance(Integer.parseInt(temps[0]), Integer.parseInt(temps[1]))
						.show(getFragmentManager(), null);
			} else
			{
				MineDailyRemindDialog.getInstance(21, 20).show(getFragmentManager(), null);
			}
			break;
		case R.id.ly_praise:
			//执行将参数代入选择界面
			Intent intent = new Intent();
			// Asks the system to view the app's market page, and the chooser lets the user pick
			// which store app handles it.
			intent.setAction("android.intent.action.VIEW");
			intent.setData(Uri.parse("market://details?id=com.garmetro.jkbl"));
			startActivity(Intent.createChooser(intent, "请选择要点赞的市场软件"));
			break;
		// Sharing goes through BaseActivity's permission check, which reports back to the
		// listener, and R.string.ask_again is passed along with the four permissions.
		case R.id.ly_share_to_friend:
			((BaseActivity) mContext).checkPermission(
					new PersonalCenterPermissionListener(this),
					R.string.ask_again, Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_NETWORK_STATE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE);
			break;
		case R.id.ly_feedback:
			startAnimActivity(new Intent(getActivity(), FeedBackActivity.class));
			break;
		case R.id.ly_about_us:
			startAnimActivity(new Intent(mContext, AboutActivity.class));
			break;
		}
	}

	@Override
	public void showUserInfo(PersonalUserInfo userInfo)
	{
		// Hides the login prompt and shows the user block, and showLoginLayout does the reverse.
		rlLogin.setVisibility(View.GONE);
		rlUserInfo.setVisibility(View.VISIBLE);

		// Both size arguments are 0, and the bean supplies a fallback resource id for the photo.
		PicassoImageLoader.loadCroppedImageSized(mContext, userInfo.getPhoto(), ivPhoto, 0, 0, userInfo.getPhotoDefaultId());
		tvName.setText(UserSession.getNickName2());
	}

	final void showLoginLayout()
	{
		rlLogin.setVisibility(View.VISIBLE);
		rlUserInfo.setVisibility(View.GONE);
	}

	@Override
	public void showCarTypes(List<String> carTypes)
	{
		// The stored car type is looked up under a key built from the session string, and the
		// switch maps it to a global car type and a label. "kc" gives BUS, "hc" gives TRUCK and
		// "mtc" gives MOTOR, while "xc" and any other value give CAR.
		String carType = StringUtils.toStr(SQLiteManager.getInstance().getUserKvValue("user_car_type_" + UserSession.getSqhString(), (Date) null));
		String carTypeString;
		switch (carType)
		{
		case "xc":
		default:
			AppState.carType = CarType.CAR;
			carTypeString = "小车部落";
			break;
		case "kc":
			AppState.carType = CarType.BUS;
			carTypeString = "客车部落";
			break;
		case "hc":
			AppState.carType = CarType.TRUCK;
			carTypeString = "货车部落";
			break;
		case "mtc":
			AppState.carType = CarType.MOTOR;
			carTypeString = "摩托车部落";
			break;
		}
		tvCarType.setText(carTypeString);

		//车型选择弹窗监听器
		PersonalCenterCarTypeClickListener typeClickListener = new PersonalCenterCarTypeClickListener(this, carTypes);
		//车型选择弹窗
		carTypeDialog = new CustomListDialog(mContext, carTypes, typeClickListener);
	}

	@Override
	public void showRemindTime(String remindTime) {
		tvRemindTime.setText(remindTime);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Showing the page picks a new slogan and applies one status bar colour with
		// lightStatusBar false. Hiding it applies another colour with lightStatusBar true, but
		// only once mContext is set.
		if (isVisibleToUser) {
			showRandomSlogan();
			setStatusBar((Activity) mContext, "#222831",false, 100);
		}else{
			if(mContext != null){
				setStatusBar((Activity) mContext,"#ffffff",true,100);
			}
		}
	}

	public void setStatusBar(Activity activity, String hexColor, boolean lightStatusBar, float headerDecorViewAlpha) {
		// Below API 23, the util's default style is used instead of the given colour and light
		// flag.
		if (Build.VERSION.SDK_INT < 23) {
			StatusBarUtil.setDefaultStatusBar(activity);
		} else {
			StatusBarUtil.setStatusBarColor(activity, hexColor, lightStatusBar);
		}
	}

	private void showRandomSlogan() {
		Random rand = new Random();
		// The index is 0, 1 or 2, which picks one slogan uniformly each time.
		int index = rand.nextInt(3);
		tvMessage.setText(slogans[index]);
	}
}
