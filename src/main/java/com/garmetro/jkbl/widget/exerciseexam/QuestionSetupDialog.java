/*
 * A bottom-anchored settings dialog for the question screens. It loads saved preferences into its
 * switches, radio buttons and theme check marks, and saves each change straight back, posting an
 * EventBus event. The constructor sets up the window, finds the views and attaches listeners
 * before loading saved values, so loading can itself trigger the radio group's listener. The
 * isMock flag picks which vibrate setting and event code are used. Theme choices are refused while
 * night mode is stored, and updateThemeMode draws the check marks from AppState.themeType rather
 * than from preferences.
 */
package com.garmetro.jkbl.widget.exerciseexam;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.type.ThemeType;
import com.garmetro.jkbl.util.PrefsUtil;
import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;
import com.garmetro.mylibrary.storage.PreferencesHelper;
import com.garmetro.mylibrary.widget.CompatToast;

public class QuestionSetupDialog extends Dialog implements View.OnClickListener {

    Context mContext;
    private static final String TAG = "QuestionSetupDialog";
    SwitchView btnAutoNext;
    SwitchView mWrongNextSwitch;
    SwitchView btnVibrate;
    private TextView tvComplete;
    /**
     * Font size read from the font_size preference; it is set and used only in
     * initProgressBarData.
     */
    private int mCurTextSize;
    private RadioButton mSmallRb, mMidRb, mBigRb, mEspBigRb;
    /**
     * Selects the mock-exam vibrate preference and event code instead of the exercise ones.
     */
    boolean mIsMock;
    SwitchView mNightTheme;

    private LinearLayout mDialogLayout;
    private View mLine1, mLine2, mLine3;
    private TextView mNightTv, mNextTv, mTextSizeTv;
    private RadioGroup radioGroup;

    private View mStandard, mEye, mClassical, mWomen;
    private ImageView mStandardImg, mEyeImg, mClassicalImg, mWomenImg;

    public QuestionSetupDialog(Context context, Boolean isMock) {
        super(context);
        mContext = context;
        mIsMock = isMock;
        // requestWindowFeature has to run before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.choose_setup_dialog_layout);

        Window window = this.getWindow();
        // Stretches the dialog to the screen width stored in AppState and pins it to the bottom.
        // The transparent window background leaves only the layout's own drawing visible.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = AppState.screenWidth;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);

        // Views must be found first, because setListeners and initData both dereference the fields
        // set here.
        initViews();
        setListeners();
        // Runs after setListeners, so the RadioGroup.check call during loading can fire
        // onCheckedChanged, which rewrites font_size and posts the delayed font event.
        initData();
    }

    private void initViews() {
        tvComplete = (TextView) this.findViewById(R.id.tvComplete);
        btnAutoNext = (SwitchView) this.findViewById(R.id.btnAutoNext);
        btnVibrate = (SwitchView) this.findViewById(R.id.btn_vibrate);
        mWrongNextSwitch = (SwitchView) this.findViewById(R.id.switch_wrong_next);

        mStandard = this.findViewById(R.id.theme_standard);
        mEye = this.findViewById(R.id.theme_protect_eye);
        mClassical = this.findViewById(R.id.theme_classical);
        mWomen = this.findViewById(R.id.theme_women);

        mStandardImg = (ImageView) findViewById(R.id.img_standard);
        mEyeImg = (ImageView) findViewById(R.id.img_eye);
        mClassicalImg = (ImageView) findViewById(R.id.img_class);
        mWomenImg = (ImageView) findViewById(R.id.img_women);

        mNightTheme = (SwitchView) findViewById(R.id.switch_for_night);
        radioGroup = (RadioGroup) this.findViewById(R.id.radioGroup);
        mDialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);

        mLine1 = this.findViewById(R.id.dialog_line_1);
        mLine2 = this.findViewById(R.id.dialog_line_2);
        mLine3 = this.findViewById(R.id.dialog_line_3);
        mNextTv = (TextView) this.findViewById(R.id.dialog_next_tv);
        mTextSizeTv = (TextView) this.findViewById(R.id.dialog_text_tv);

        mSmallRb = (RadioButton) this.findViewById(R.id.rb_12);
        mMidRb = (RadioButton) this.findViewById(R.id.rb_14);
        mBigRb = (RadioButton) this.findViewById(R.id.rb_16);
        mEspBigRb = (RadioButton) this.findViewById(R.id.rb_18);

        if (mIsMock) {
        }
    }

    private void setListeners() {
        // The dialog itself receives clicks on the complete button, the four radio buttons and the
        // four theme views through onClick.
        tvComplete.setOnClickListener(this);
        mSmallRb.setOnClickListener(this);
        mMidRb.setOnClickListener(this);
        mBigRb.setOnClickListener(this);
        mEspBigRb.setOnClickListener(this);

        mStandard.setOnClickListener(this);
        mEye.setOnClickListener(this);
        mClassical.setOnClickListener(this);
        mWomen.setOnClickListener(this);

        // Each switch listener forwards the new state to its SwitchView through toggleSwitch and
        // stores it immediately. The values under auto_next and wrong_auto_next are read back in
        // initProgressBarData.
        btnAutoNext.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            @Override
            public void toggleToOn(View view) {
                // toggleSwitch gets 4 when turning on and 1 when turning off, the same values the
                // wrong-answer and vibrate switches use. The night switch passes a boolean
                // instead.
                btnAutoNext.toggleSwitch(4);
                PreferencesHelper.putBoolean(mContext,"auto_next",true);
            }

            @Override
            public void toggleToOff(View view) {
                btnAutoNext.toggleSwitch(1);
                PreferencesHelper.putBoolean(mContext,"auto_next",false);
            }
        });

        mWrongNextSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            @Override
            public void toggleToOn(View view) {
                mWrongNextSwitch.toggleSwitch(4);
                PreferencesHelper.putBoolean(mContext,"wrong_auto_next",true);
            }

            @Override
            public void toggleToOff(View view) {
                mWrongNextSwitch.toggleSwitch(1);
                PreferencesHelper.putBoolean(mContext,"wrong_auto_next",false);
            }
        });

        btnVibrate.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            @Override
            public void toggleToOn(View view) {
                btnVibrate.toggleSwitch(4);
                // Mock and exercise modes keep separate vibrate settings and post different event
                // codes, with the payload Y for on and N for off.
                if (mIsMock) {
                    PrefsUtil.setMockVibrate(true);
                    EventBus.getInstance().post(EventFactory.create(10015, "Y"));
                } else {
                    PrefsUtil.setExciseVibrate(true);
                    EventBus.getInstance().post(EventFactory.create(10016, "Y"));
                }
            }

            @Override
            public void toggleToOff(View view) {
                btnVibrate.toggleSwitch(1);
                if (mIsMock) {
                    PrefsUtil.setMockVibrate(false);
                    EventBus.getInstance().post(EventFactory.create(10015, "N"));
                } else {
                    PrefsUtil.setExciseVibrate(false);
                    EventBus.getInstance().post(EventFactory.create(10016, "N"));
                }
            }
        });

        mNightTheme.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                mNightTheme.toggleSwitch(true);
                // Night mode is stored under night_mode, a separate key from theme_mode, but posts
                // the same event code as a theme change. onClick reads this key to block theme
                // choices while it holds the NIGHT index.
                PreferencesHelper.putInt(mContext,"night_mode",ThemeType.NIGHT.index);
                EventBus.getInstance().post(EventFactory.create(10019, ""));

            }

            @Override
            public void toggleToOff(View view) {
                mNightTheme.toggleSwitch(false);
                PreferencesHelper.putInt(mContext,"night_mode",ThemeType.DAY.index);
                EventBus.getInstance().post(EventFactory.create(10019, ""));

            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked id to a stored font size, each 3 above the number in the id:
                // rb_12 stores 15, rb_14 17, rb_16 19 and rb_18 21. Any other id stores 17, the
                // same as rb_14.
                switch (checkedId) {
                    case R.id.rb_12:
                        PreferencesHelper.putInt(mContext,"font_size", 15);
                        break;
                    case R.id.rb_14:
                        PreferencesHelper.putInt(mContext,"font_size", 17);
                        break;
                    case R.id.rb_16:
                        PreferencesHelper.putInt(mContext,"font_size", 19);
                        break;
                    case R.id.rb_18:
                        PreferencesHelper.putInt(mContext,"font_size", 21);
                        break;
                    default :
                        PreferencesHelper.putInt(mContext,"font_size", 17);
                        break;
                }
                // The font event is posted 100 ms later through a Handler bound to the calling
                // thread's looper, which for this listener callback is the UI thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getInstance().post(EventFactory.create(10018, ""));
                    }
                }, 100);


            }
        });
    }

    /**
     * 改变界面主题后——更新界面
     */
    public void updateThemeMode() {
        // Shows only the check mark of the theme in AppState.themeType. A value matching none of
        // these four branches, such as NIGHT, leaves all four marks as they were.
        if (AppState.themeType == ThemeType.EYE) {// 保护眼睛
            mEyeImg.setVisibility(View.VISIBLE);
            mStandardImg.setVisibility(View.GONE);
            mClassicalImg.setVisibility(View.GONE);
            mWomenImg.setVisibility(View.GONE);

        } else if (AppState.themeType == ThemeType.DAY) {// 标准模式
            mStandardImg.setVisibility(View.VISIBLE);
            mEyeImg.setVisibility(View.GONE);
            mClassicalImg.setVisibility(View.GONE);
            mWomenImg.setVisibility(View.GONE);


        } else if (AppState.themeType == ThemeType.CLASSICAL) {// 庄严典雅
            mClassicalImg.setVisibility(View.VISIBLE);
            mStandardImg.setVisibility(View.GONE);
            mEyeImg.setVisibility(View.GONE);
            mWomenImg.setVisibility(View.GONE);

        } else if (AppState.themeType == ThemeType.WOMEN) {// 女性主题
            mWomenImg.setVisibility(View.VISIBLE);
            mStandardImg.setVisibility(View.GONE);
            mEyeImg.setVisibility(View.GONE);
            mClassicalImg.setVisibility(View.GONE);

        }
    }


    private void initData() {
        // An unset night_mode defaults to the DAY index, so the night switch then starts off.
        int curThemeMode = PreferencesHelper.getIntWithDefault(mContext,"night_mode",ThemeType.DAY.index);
        if (curThemeMode == ThemeType.NIGHT.index) {
            mNightTheme.setState(true);
        } else {
            mNightTheme.setState(false);
        }
        // updateThemeMode takes the theme from AppState.themeType, not from theme_mode in
        // preferences, so the marks follow AppState rather than the stored value.
        initProgressBarData();

        updateThemeMode();
    }

    private void initProgressBarData() {
        // When nothing is stored, auto-next defaults to on and wrong-answer auto-next defaults to
        // off.
        Boolean autoNext = PreferencesHelper.getBoolean(mContext, "auto_next", true); // 自动下一题
        boolean wrongAutoNext = PreferencesHelper.getBoolean(mContext, "wrong_auto_next", false);
        btnAutoNext.setState(autoNext);
        mWrongNextSwitch.setState(wrongAutoNext);
        btnVibrate.setState(mIsMock ? PrefsUtil.isMockVibrate() : PrefsUtil.isExciseVibrate());
        // getInt is called without a default. Any value other than 15, 17, 19 or 21, including
        // whatever an unset key yields, falls to the default branch; for example, 16 checks rb_14.
        mCurTextSize = PreferencesHelper.getInt(mContext, "font_size");
        switch (mCurTextSize) {
            case 15:
                radioGroup.check(R.id.rb_12);
                break;
            case 17:
                radioGroup.check(R.id.rb_14);
                break;
            case 19:
                radioGroup.check(R.id.rb_16);
                break;
            case 21:
                radioGroup.check(R.id.rb_18);
                break;
            default:
                radioGroup.check(R.id.rb_14);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the complete button and the four theme views reach a case here. Radio button clicks
        // also arrive but fall to default, since the RadioGroup listener handles their changes.
        switch (view.getId()) {
            case R.id.tvComplete:
                // dismiss only closes the dialog; every setting was already saved at the moment it
                // changed.
                dismiss();
                break;
            case R.id.theme_standard:
                // While night_mode holds the NIGHT index, theme changes are refused with a toast.
                // Otherwise the tapped theme's mark is shown, the other three are hidden, and its
                // index is stored under theme_mode before the shared event is posted.
                if (PreferencesHelper.getIntWithDefault(mContext,"night_mode",ThemeType.DAY.index) == ThemeType.NIGHT.index)
                CompatToast.getInstance(mContext).show("夜间模式不支持主题");
                else {
                    mStandardImg.setVisibility(View.VISIBLE);
                    mEyeImg.setVisibility(View.GONE);
                    mClassicalImg.setVisibility(View.GONE);
                    mWomenImg.setVisibility(View.GONE);

                    PreferencesHelper.putInt(mContext, "theme_mode", ThemeType.DAY.index);
                    EventBus.getInstance().post(EventFactory.create(10019, ""));
                }
                break;
            case R.id.theme_protect_eye:
                if (PreferencesHelper.getIntWithDefault(mContext,"night_mode",ThemeType.DAY.index) == ThemeType.NIGHT.index)
                CompatToast.getInstance(mContext).show("夜间模式不支持主题");
                else {
                    mEyeImg.setVisibility(View.VISIBLE);
                    mStandardImg.setVisibility(View.GONE);
                    mClassicalImg.setVisibility(View.GONE);
                    mWomenImg.setVisibility(View.GONE);

                    PreferencesHelper.putInt(mContext, "theme_mode", ThemeType.EYE.index);
                    EventBus.getInstance().post(EventFactory.create(10019, ""));
                }
                break;
            case R.id.theme_classical:
                if (PreferencesHelper.getIntWithDefault(mContext,"night_mode",ThemeType.DAY.index) == ThemeType.NIGHT.index)
                    CompatToast.getInstance(mContext).show("夜间模式不支持主题");
                else {
                    mClassicalImg.setVisibility(View.VISIBLE);
                    mStandardImg.setVisibility(View.GONE);
                    mEyeImg.setVisibility(View.GONE);
                    mWomenImg.setVisibility(View.GONE);

                    PreferencesHelper.putInt(mContext, "theme_mode", ThemeType.CLASSICAL.index);
                    EventBus.getInstance().post(EventFactory.create(10019, ""));
                }
                break;
            case R.id.theme_women:
                if (PreferencesHelper.getIntWithDefault(mContext,"night_mode",ThemeType.DAY.index) == ThemeType.NIGHT.index)
                    CompatToast.getInstance(mContext).show("夜间模式不支持主题");
                else {
                    mWomenImg.setVisibility(View.VISIBLE);
                    mStandardImg.setVisibility(View.GONE);
                    mEyeImg.setVisibility(View.GONE);
                    mClassicalImg.setVisibility(View.GONE);

                    PreferencesHelper.putInt(mContext, "theme_mode", ThemeType.WOMEN.index);
                    EventBus.getInstance().post(EventFactory.create(10019, ""));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides the auto-next and wrong-answer auto-next rows along with their divider lines. These
     * views exist from construction on, so this can be called any time after the constructor.
     */
    public void hideAutoNext() {
        this.findViewById(R.id.auto_next_layout).setVisibility(View.GONE);
        this.findViewById(R.id.dialog_line_4).setVisibility(View.GONE);
        this.findViewById(R.id.ll_wrong_next).setVisibility(View.GONE);
        this.findViewById(R.id.dialog_line_5).setVisibility(View.GONE);
    }
}
