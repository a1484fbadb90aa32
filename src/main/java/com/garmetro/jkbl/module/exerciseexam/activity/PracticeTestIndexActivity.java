/*
 * Shows the entry screen of a mock exam for the car and subject types held by the base activity:
 * the exam rules from the local database, the user's name and photo, today's best score, and
 * buttons that start an exam. initViews looks the views up by id, setListeners makes this activity
 * their click listener, and initData fills the rule texts once. onResume refreshes the user part
 * each time the screen returns, so a login or a finished exam shows up without recreating the
 * activity. Both exam buttons start the exam with request code 1, and a result of 1 from it makes
 * this screen finish with result 1 too.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExamKs;
import com.garmetro.jkbl.module.exerciseexam.bean.ExamRuleBean;
import com.garmetro.jkbl.module.login.activity.LoginActivity;
import com.garmetro.jkbl.module.login.bean.UserInfo;
import com.garmetro.jkbl.module.main.activity.SettingActivity;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.mylibrary.image.PicassoImageLoader;
import com.garmetro.mylibrary.utils.DateUtils;

import java.util.List;

/**
 * 模拟考试首页
 */

public class PracticeTestIndexActivity extends BaseExerciseActivity
{

    private TextView titleView;
    private ImageView backIcon;
    private ImageView photoView;
    private TextView nameView;
    private TextView examDescView;
    private TextView mockExamView;
    private TextView simulationExamView;
    private TextView numValueView;
    private TextView kmValueView;
    private TextView standValueView;
    private TextView timeValueView;
    /**
     * Current user, refreshed in each onResume while logged in; nothing else in this class reads
     * it.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_pre);
        // The order matters: setListeners uses the views found by initViews, and initData writes
        // into them.
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews(){
        backIcon = (ImageView) findViewById(R.id.iv_left_1);
        titleView = (TextView) findViewById(R.id.tv_title);
        photoView = (ImageView) findViewById(R.id.iv_photo);
        nameView = (TextView) findViewById(R.id.tv_name);
        examDescView = (TextView) findViewById(R.id.tv_exam_des);
        kmValueView = (TextView) findViewById(R.id.tv_km_value);
        numValueView = (TextView) findViewById(R.id.tv_num_value);
        mockExamView = (TextView) findViewById(R.id.tv_exam_mock);
        simulationExamView = (TextView) findViewById(R.id.tv_exam_simulation);
        timeValueView = (TextView) findViewById(R.id.tv_time_value);
        standValueView = (TextView) findViewById(R.id.tv_stand_value);
    }

    @Override
    protected void setListeners(){
        backIcon.setOnClickListener(this);
        mockExamView.setOnClickListener(this);
        simulationExamView.setOnClickListener(this);
        examDescView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        photoView.setOnClickListener(this);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // When logged in the description is shown; if the session then returns a null user, the
        // photo, name and description text keep their previous content.
        if (UserSession.isLoggedIn()) {
            examDescView.setVisibility(View.VISIBLE);
            userInfo = UserSession.getCurrentUser();
            if(userInfo != null){
                // Here the male portrait is the placeholder only for "男", so an unset sex gives
                // the female one, the reverse of the report screens.
                int res=TextUtils.equals("男",
                        UserSession.getSex2())?R.drawable.cell_photo_portrait_man:R.drawable.cell_photo_portrait_woman;
                // The literal "160" is appended to the photo value before it is loaded.
                PicassoImageLoader.loadImageWithPlaceholder(mContext, userInfo.getPhoto()+"160", photoView, res);
                nameView.setText(userInfo.getNickName());
                // Only exams of the current car and subject recorded since DateUtils.getToday()
                // are read.
                List<AppExamKs> examList = SQLiteManager.getInstance().getExamsSince(carType, subjectType, DateUtils.getToday());
                if(examList != null && examList.size() != 0){
                    // Takes the highest exam point starting from 0: points 80, 95 and 90 give 95,
                    // and if every point is negative the best shown is 0.
                    int ksIndex = 0;
                    for(AppExamKs exam : examList){
                        ksIndex = exam.getExamPoint() > ksIndex ? exam.getExamPoint() : ksIndex;
                    }
                    examDescView.setText(getString(R.string.best_exam_point_today_without_scorerank, ksIndex));
                }else{
                    examDescView.setText(R.string.have_no_exam_record_today);
                }
            }

        }else {
            // When logged out the description is hidden and the name field shows the no-record
            // text in place of a name.
            examDescView.setVisibility(View.GONE);
            photoView.setImageResource(R.drawable.cell_photo_portrait_man);
            nameView.setText(R.string.have_no_exam_record_today);
        }
    }

    @Override
    protected void initData(){
        // For the certificate type the car name is left out and a literal suffix follows the
        // subject name; other types join the subject and car type names with a space.
        if (carType == CarType.CERTIFICATE) {
            kmValueView.setText(getSubjectName(subjectType) + "资格证");
        } else {
            String carTypeName = getCarTypeName(carType);
            kmValueView.setText(getSubjectName(subjectType) + " " + carTypeName);
        }
        titleView.setText(getSubjectName(subjectType) + "模拟考试");
        // The rule may be missing at either level; the count, time and standard views then keep
        // the text from the layout.
        ExamRuleBean ruleBean = SQLiteManager.getInstance().getExamRule(carType, subjectType);
        if (ruleBean != null) {
            ExamRuleBean.RuleBean rule = ruleBean.getRule();
            if (rule != null) {
                // With total 100, time 45, full 100 and pass 90 the texts read 100题, 45分钟 and
                // 满分100分，90分及格.
                String all = rule.getTotal()+"题";
                numValueView.setText(all);
                String exam = rule.getTime()+"分钟";
                timeValueView.setText(exam);
                String full = "满分"+rule.getFull()+"分，"+rule.getPass()+"分及格";
                standValueView.setText(full);
            }
        }

    }

    @Override
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.tv_exam_des:
            case R.id.tv_name:
            case R.id.iv_photo:
                // Tapping the description, the name or the photo opens login when logged out and
                // settings when logged in.
                if (!UserSession.isLoggedIn())
                    startActivity(new Intent(mContext, LoginActivity.class));
                else
                    startAnimActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.tv_exam_mock:
                // Both exam buttons build the same intent except for exam_style, 1001 here and
                // 1002 for the simulation button; both use request code 1, which onActivityResult
                // checks.
                Intent intent = new Intent(mContext, ExerciseAndExamActivity.class);
                intent.putExtra("car", carType);
                intent.putExtra("subject", subjectType);
                intent.putExtra("exam_style", 1001);
                startAnimActivityForResult(intent, 1);
                break;
            case R.id.tv_exam_simulation:
                Intent intent1 = new Intent(mContext, ExerciseAndExamActivity.class);
                intent1.putExtra("car", carType);
                intent1.putExtra("subject", subjectType);
                intent1.putExtra("exam_style", 1002);
                startAnimActivityForResult(intent1, 1);
                break;
            case R.id.iv_left_1:
                animFinish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only request code 1 with result code 1 is handled: this screen passes result 1 on to its
        // own caller and closes, while any other result leaves it open.
        if(requestCode == 1 && resultCode == 1){
            setResult(1);
            animFinish();
        }
    }
}
