/*
 * Shows one knowledge point from an AppExamKnow as a bottom dialog with its name, its intro
 * rendered as HTML, and a button that opens the practice questions linked to that knowledge id.
 * The constructor inflates and binds the layout, sizes the window, then initData fills the text
 * and looks up the linked question ids in SQLite. Callers set the optional flags (skip, knowledge
 * mode, theme support) before the user taps. onViewClick then uses them with the joined id string
 * to reload the current ExerciseAndExamActivity or start a new one.
 */
package com.garmetro.jkbl.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.bean.ThemeBean;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.greendao.AppExamKnow;
import com.garmetro.jkbl.module.exerciseexam.activity.ExerciseAndExamActivity;
import com.garmetro.jkbl.type.ThemeType;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.mylibrary.storage.PreferencesHelper;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.widget.CompatToast;

import java.util.List;

public class KnowledgeTipsDialog extends Dialog {


    @BindView(R.id.tv_knowledge_name)
    TextView mKnowledgeNameTv;

    @BindView(R.id.tv_knowledge_content)
    TextView mKnowledgeContentTv;

    @BindView(R.id.btn_knowledge)
    TextView mKnowledgeBtn;

    @BindView(R.id.item_view)
    View mItemView;
    @BindView(R.id.divider_1)
    View mDivider1;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.img_knowledge)
    View mImg;



    private Context mContext;

    /**
     * Sent as the skip_to_exercise_result extra when a new exercise screen is started; true unless
     * setIsSkip changes it.
     */
    private boolean isSkip = true;

    private AppExamKnow mAppExamKnow;
    private static final String TAG = KnowledgeTipsDialog.class.getSimpleName();
    /**
     * Comma-joined question ids built by initData, e.g. "12,15"; it stays null when no questions
     * are linked.
     */
    private String baseIdStrings;
    /**
     * False by default; when true and the context is an ExerciseAndExamActivity, the button
     * reloads that activity in place.
     */
    private boolean isKnowledgeMode;

    public KnowledgeTipsDialog(@NonNull Context context, AppExamKnow knowledgeDataModel) {
        super(context);
        this.mContext = context;
        // The no-title feature must be requested before setContentView, which must precede
        // ButterKnife.bind so the bound views exist; initData runs last because it writes into
        // them.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_knowledge);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = AppState.screenWidth;
        window.setGravity(Gravity.BOTTOM);
        // A fully transparent window background, so only the layout's own background shows at the
        // bottom of the screen.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(params);
        this.mAppExamKnow = knowledgeDataModel;
        initData();
    }

    /**
     * Reached only through setSupportThemeMode(true). Each theme color goes through
     * Color.parseColor, which throws IllegalArgumentException on a malformed string; with a null
     * bean the layout's own colors remain.
     */
    private void initViews() {
        ThemeBean.KYBThemeModeDayStandardBean standardBean = LinkUtils.getThemeStandardBean(mContext);
        if (PreferencesHelper.getIntWithDefault(mContext, "night_mode", ThemeType.DAY.index) == ThemeType.NIGHT.index) {
            if (!StringUtils.isEmpty(mAppExamKnow.getIntro())) {
                String contentRepalceColor = mAppExamKnow.getIntro().replace("rgb(255, 0, 0)","#FF595B");
                mKnowledgeContentTv.setText(LinkUtils.buildHtmlSpanned(mContext, contentRepalceColor, 0, mKnowledgeContentTv));
            }
        }
        LinkUtils.applyThemeAlpha(mContext, mKnowledgeBtn);
        LinkUtils.applyThemeAlpha(mContext, mImg);
        if (standardBean != null) {
            mItemView.setBackgroundColor(Color.parseColor(standardBean.getGlobalBackgroundColor()));
            mKnowledgeBtn.setTextColor(Color.parseColor(standardBean.getKnowledgeButtonTextColor()));
            mKnowledgeNameTv.setTextColor(Color.parseColor(standardBean.getGlobalTextColor()));
            mKnowledgeContentTv.setTextColor(Color.parseColor(standardBean.getGlobalTextColor()));
            mDivider.setBackgroundColor(Color.parseColor(standardBean.getGlobalSeperatorLineColor()));
            mDivider1.setBackgroundColor(Color.parseColor(standardBean.getGlobalSeperatorLineColor()));
        }
    }

    /**
     * An empty intro leaves the content view as laid out, and getId() is unboxed, so the entity
     * must carry an id.
     */
    private void initData() {
        if (!StringUtils.isEmpty(mAppExamKnow.getIntro())) {
            // The intro's inline red is swapped for #FF595B before the HTML is turned into spans.
            String contentRepalceColor = mAppExamKnow.getIntro().replace("rgb(255, 0, 0)","#FF595B");
            mKnowledgeContentTv.setText(LinkUtils.buildHtmlSpanned(mContext, contentRepalceColor, 0, mKnowledgeContentTv));
        }
        int knowledgeId = mAppExamKnow.getId().intValue();
        mKnowledgeNameTv.setText(mAppExamKnow.getName());
        List<String> baseIdList = SQLiteManager.getInstance().getBaseIdsByKnow(null, null, knowledgeId);
        if (baseIdList != null && baseIdList.size() > 0) {
            mKnowledgeBtn.setText(String.format("相关试题（%d道）", baseIdList.size()));
            StringBuilder builder = new StringBuilder();
            for (String bID : baseIdList) {
                builder.append(bID);
                builder.append(",");
            }
            baseIdStrings = builder.toString();
            // Drops the trailing comma: ids 12 and 15 give "12,15," and then "12,15".
            baseIdStrings = baseIdStrings.substring(0, baseIdStrings.length() - ",".length());
        } else {
            // With no linked questions a toast is shown and the rl_btn_knowledge row and its
            // divider are hidden.
            CompatToast.getInstance(mContext).show("暂无数据");
            setLinkBtnInvisiable();
        }
    }

    @OnClick({R.id.img_knowledge_cancel, R.id.btn_knowledge})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_knowledge_cancel:
                dismiss();
                break;
            case R.id.btn_knowledge:
                // Either hands the ids and knowledge name to the hosting activity through
                // changeBaseIds, or starts a fresh ExerciseAndExamActivity with exam type 8, the
                // ids, the name as title and the isSkip flag; both paths then dismiss.
                if (mContext instanceof ExerciseAndExamActivity && isKnowledgeMode) {
                    ((ExerciseAndExamActivity) mContext).changeBaseIds(baseIdStrings,mAppExamKnow.getName());
                } else {
                    Intent intent = new Intent(mContext, ExerciseAndExamActivity.class);
                    intent.putExtra("exam_type", 8);
                    intent.putExtra("baseid", baseIdStrings);
                    intent.putExtra("title", mAppExamKnow.getName());
                    intent.putExtra("skip_to_exercise_result", isSkip);
                    mContext.startActivity(intent);
                }

                dismiss();
                break;
        }
    }

    public void setIsSkip(Boolean isSkip) {
        this.isSkip = isSkip;
    }

    /**
     * 隐藏相关试题入口
     */
    public void setLinkBtnInvisiable() {
        if (mKnowledgeBtn != null) {
            findViewById(R.id.rl_btn_knowledge).setVisibility(View.GONE);
            findViewById(R.id.divider).setVisibility(View.GONE);
        }
    }
    /**
     * 支持日夜间模式
     */
    public void setSupportThemeMode(boolean isSupport) {
       // Passing false leaves the layout's own colors; call after construction, since initViews
       // reads the views bound there.
       if (isSupport) {
           initViews();
       }
    }

    public void setKnowledgeMode(boolean isKnowledgeMode) {
        this.isKnowledgeMode = isKnowledgeMode;
    }
}
