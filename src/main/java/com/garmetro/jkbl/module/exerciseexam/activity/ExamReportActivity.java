/*
 * Shows the score report for a finished mock exam and can render a copy of it as a bitmap for
 * sharing. onCreate binds the views, sets the status bar, posts a delayed runnable from initViews
 * and then fills every text in initData from the intent extras score_key, elapsed_key and
 * start_time_key and from the session user. createReportBitmap copies those filled texts into a
 * separately inflated share layout, so it only gives full content after initData has run. The
 * share button first goes through a permission check, and onRequestPermissionsResult forwards the
 * grant results to resumeAfterGrant.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.module.login.bean.UserInfo;
import com.garmetro.jkbl.util.ExamViewHelper;
import com.garmetro.jkbl.util.ScreenUtil;
import com.garmetro.mylibrary.image.PicassoImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 模考成绩报告单
 */

public class ExamReportActivity extends BaseExerciseActivity
{
    @BindView(R.id.img_portrait)
    ImageView ivUserAvantar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_bar_up)
    ImageView imgBarUp;
    @BindView(R.id.img_bar_down)
    ImageView imgBarDown;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.rl_report)
    RelativeLayout mRlReport;
    @BindView(R.id.tv_name_content)
    TextView tvNameReport;
    @BindView(R.id.tv_car_type_content)
    TextView tvCarType;
    @BindView(R.id.tv_subject_content)
    TextView tvSubject;
    @BindView(R.id.tv_time_content)
    TextView tvUsedTime;
    @BindView(R.id.tv_score_content)
    TextView tvScore;
    @BindView(R.id.tv_address_content)
    TextView tvAddress;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.img_title)
    ImageView imgTitle;
    /**
     * Exam start in epoch milliseconds, read from start_time_key and 0 when that extra is missing;
     * initData adds the elapsed time to it for the time shown.
     */
    private long startTime;
    private static final int[] gradeTitleIds = { R.string.jkcs, R.string.jkdr, R.string.blcl, R.string.mlss };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_report);
        // Must run after setContentView, since binding looks the annotated ids up in the inflated
        // layout; initData below writes to those fields, so it has to come after this call.
        mUnbinder = ButterKnife.bind(this);
        setmIsSetStaStatusBar(false);
        initStatusBar((Activity) mContext,"#FED701",false,0.0f);
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews()
    {
        // The Handler is created here on the main thread and runs ExamReportShowBarsRunnable 700
        // ms later; the runnable is given this activity.
        new Handler().postDelayed(new ExamReportShowBarsRunnable(this), 700);
    }

    @Override
    protected void setListeners()
    {

    }

    @Override
    protected void initData()
    {
        // Every extra defaults to 0 when absent, so a launch without extras shows 0分, zero minutes
        // and the epoch start in local time.
        int score = getIntent().getIntExtra("score_key", 0);
        setGradeImage(score);
        int elapsed = getIntent().getIntExtra("elapsed_key", 0);
        startTime = getIntent().getLongExtra("start_time_key", 0);
        // Splits the seconds into minutes and remainder: elapsed 125 gives minute 2 and second 5
        // for the report_time_format string.
        int minute = elapsed / 60;
        int second = elapsed % 60;
        tvUsedTime.setText(getString(R.string.report_time_format, minute, second));
        tvScore.setText(String.format("%d分", score));
        tvSubject.setText(subjectType.chineseName);
        tvAddress.setText("驾考部落APP");
        tvCarType.setText(carType.chineseName);
        // The nickname is used only when a user is logged in and the session returns a non-null
        // user; both other paths fall back to the same fixed guest texts.
        if (UserSession.isLoggedIn()) {
            UserInfo userInfo = UserSession.getCurrentUser();
            if(userInfo != null){
                tvName.setText(String.format("%s成绩单", userInfo.getNickName()));
                tvNameReport.setText(userInfo.getNickName());
            }else{
                tvName.setText("部落游民的成绩单");
                tvNameReport.setText("部落游民");
            }
        }else {
            tvName.setText("部落游民的成绩单");
            tvNameReport.setText("部落游民");
        }
        //用户头像
       int res = TextUtils.equals("女",
                UserSession.getSex2())?R.drawable.cell_photo_portrait_woman:R.drawable.cell_photo_portrait_man;
        // The female portrait is the placeholder only when getSex2 equals "女"; any other value,
        // including an unset one, gives the male portrait.
        PicassoImageLoader.loadImageWithPlaceholder(this, UserSession.getPhoto2(),ivUserAvantar, res);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // startTime plus the elapsed seconds converted to milliseconds is the moment the exam
        // ended, formatted in the device's default time zone.
        String timeString = format.format(new Date(startTime + elapsed * 1000));
        tvBeginTime.setText(timeString);
    }

    @OnClick({R.id.iv_left_1, R.id.btn_share})
    public void onViewClicked(View view)
    {
        // Only the share button and the back icon are registered through @OnClick, so the default
        // branch does nothing.
        switch (view.getId()) {
        case R.id.btn_share:
            // Sharing waits on the permission check; the listener receives this activity, and the
            // system's answer comes back through onRequestPermissionsResult below.
            checkPermission(new ExamReportPermissionListener(this),R.string.ask_again,Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_NETWORK_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
            break;
        case R.id.iv_left_1:
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * Exactly 100 gives grade a; any other value above 89 gives b, so 95 shows b; everything else,
     * including negative values, gives c.
     */
    private void setGradeImage(int score)
    {
        if (score == 100) {
            imgTitle.setImageResource(R.drawable.cell_photo_drawergrade_a);
        } else if (score > 89) {
            imgTitle.setImageResource(R.drawable.cell_photo_drawergrade_b);
        } else {
            imgTitle.setImageResource(R.drawable.cell_photo_drawergrade_c);
        }
    }

    @Override
    public void onClick(View v)
    {

    }

    /**
     * 生成分享用的成绩单截图
     */
    public Bitmap createReportBitmap()
    {
        // Inflated with no parent, so this copy stays detached from the window and gets no layout
        // params from a parent.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.activity_exam_report_share, null);
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so each child reports its full
        // wanted height regardless of screen size.
        scrollView.measure(0, 0);
        int height = 0;
        // These locals shadow the fields of the same name; the right-hand sides below use this. to
        // read the on-screen texts that initData filled.
        TextView textView = (TextView) view.findViewById(R.id.tv_name_content);
        TextView tvCarType = (TextView) view.findViewById(R.id.tv_car_type_content);
        TextView tvSubject = (TextView) view.findViewById(R.id.tv_subject_content);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time_content);
        TextView  tvScore= (TextView) view.findViewById(R.id.tv_score_content);
        TextView tvAddress = (TextView) view.findViewById(R.id.tv_address_content);
        TextView tvBeginTime =(TextView) view.findViewById(R.id.tv_begin_time);
        textView.setText(tvNameReport.getText());
        tvCarType.setText(this.tvCarType.getText());
        tvSubject.setText(this.tvSubject.getText());
        tvTime.setText(this.tvUsedTime.getText());
        tvScore.setText(this.tvScore.getText());
        tvAddress.setText(this.tvAddress.getText());
        tvBeginTime.setText(this.tvBeginTime.getText());
        // 生成截图view
        for (int i = 0; i < scrollView.getChildCount(); i++)
        {
            height += scrollView.getChildAt(i).getMeasuredHeight();
        }
        // Lays out the detached view at screen width and the summed height, since a view that has
        // never been laid out draws nothing.
        ExamViewHelper.layoutView(scrollView, ScreenUtil.getScreenWidth(mContext), height);
        // RGB_565 uses two bytes per pixel and has no alpha channel, so transparent areas of the
        // layout come out opaque.
        Bitmap bitmap = Bitmap.createBitmap(ScreenUtil.getScreenWidth(mContext), height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return ExamViewHelper.viewToBitmap(scrollView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The super call comes first; only grantResults are handed on to resumeAfterGrant, and the
        // request code and permission names are not looked at here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        resumeAfterGrant(grantResults);
    }
}
