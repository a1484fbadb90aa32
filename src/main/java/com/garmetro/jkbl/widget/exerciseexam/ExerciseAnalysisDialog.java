/*
 * Shows a full-width dialog at the bottom of the screen where the user types a comment and taps a
 * send button. The context must be a BaseExerciseActivity: every colour and background comes from
 * its getThemeColor lookups, and the send button switches between its selected and unselected
 * styles as the text becomes non-empty or empty. The soft keyboard is raised in show and lowered
 * in dismiss, and the edit text's pre-IME callback closes the dialog. On send, the text is checked
 * for emptiness and length before a parameter map is built from the ids passed to the constructor.
 */
package com.garmetro.jkbl.widget.exerciseexam;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.module.exerciseexam.activity.BaseExerciseActivity;
import com.garmetro.jkbl.util.KeyboardUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.widget.CompatToast;

import java.util.LinkedHashMap;

public class ExerciseAnalysisDialog extends Dialog implements View.OnClickListener {
    Context mContext;

    PreImeEditText etComment;
    TextView btnSend;
    private LinearLayout mAnalysisLayout;

    private String mThemeId;
    private String mBaseId;
    private String mReId;
    private TextView btnCancel;

    /**
     * paperId, questionId and reId are only stored here and are read later in onClick.
     */
    public ExerciseAnalysisDialog(Context context, String paperId, String questionId, String reId) {
        super(context);
        mContext = context;
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.exercise_send_analysis_layout);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Overrides only the width. The height stays as the layout's parameters give it.
        params.width = AppState.screenWidth;
        window.setGravity(Gravity.BOTTOM);
        // A transparent window background removes the default dialog frame, so the themed layout
        // background is what shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(params);

        mThemeId = paperId;
        mBaseId = questionId;
        mReId = reId;

        mAnalysisLayout = (LinearLayout) findViewById(R.id.exercise_analysis_layout);
        btnSend = (TextView) findViewById(R.id.exercise_analysis_btn);
        btnSend.setOnClickListener(this);
        etComment = (PreImeEditText) findViewById(R.id.exercise_analysis_et);
        // The (BaseExerciseActivity) casts throw ClassCastException for any other context. Each
        // getThemeColor result is used either as a background resource or as a colour resource id.
        mAnalysisLayout.setBackgroundResource(((BaseExerciseActivity) context).getThemeColor("sheet_bg"));
        etComment.setTextColor(mContext.getResources().getColor(((BaseExerciseActivity) context).getThemeColor("send_analysis_text")));
        etComment.setHintTextColor(mContext.getResources().getColor(((BaseExerciseActivity) context).getThemeColor("send_analysis_text_hint")));
        etComment.setBackgroundResource(((BaseExerciseActivity) context).getThemeColor("send_analysis_text_bg"));
        btnSend.setTextColor(mContext.getResources().getColor(((BaseExerciseActivity) context).getThemeColor("send_analysis_btn_text_unselected")));
        btnSend.setBackgroundResource(((BaseExerciseActivity) context).getThemeColor("send_analysis_btn_unselected_bg"));
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit, so deleting the last character switches the
                // button back to its unselected style.
                if (TextUtils.isEmpty(etComment.getText().toString())) {
                    btnSend.setBackgroundResource(((BaseExerciseActivity) mContext).getThemeColor("send_analysis_btn_unselected_bg"));
                    btnSend.setTextColor(mContext.getResources().getColor(((BaseExerciseActivity) mContext).getThemeColor("send_analysis_btn_text_unselected")));
                } else {
                    btnSend.setBackgroundResource(((BaseExerciseActivity) mContext).getThemeColor("send_analysis_btn_bg"));
                    btnSend.setTextColor(mContext.getResources().getColor(((BaseExerciseActivity) mContext).getThemeColor("send_analysis_btn_text")));
                }
            }
        });
        etComment.setPreImeListener(new PreImeEditText.PreImeListener() {
            @Override
            public void callBack() {
                // Calls the overridden dismiss, which also hides the keyboard.
                dismiss();
            }
        });

    }

    @Override
    public void show() {
        super.show();
        // Called after super.show so that the dialog window and the edit text exist when the
        // keyboard is requested.
        KeyboardUtils.showKeyboard(etComment, mContext);
    }

    @Override
    public void dismiss() {
        // Hidden before super.dismiss, while the edit text is still attached to a window.
        KeyboardUtils.hideKeyboard(etComment, mContext);
        super.dismiss();
    }

    public void setHint(String content) {
        etComment.setHint(content);
    }

    public void setButtonText(String content) {
        btnSend.setText(content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exercise_analysis_btn:
                Editable content = etComment.getText();
                if (StringUtils.isEmpty(content.toString())) {
                    CompatToast.getInstance(mContext).show("说点什么吧");
                } else if (content.length() < 3) {
                    CompatToast.getInstance(mContext).show("评论内容不能少于3个字哦");
                } else {
                    // Disabling the button makes repeated taps have no effect while the request is
                    // prepared.
                    btnSend.setEnabled(false);
                    // A LinkedHashMap keeps the parameters in insertion order. With a questionId
                    // of 42, extCode becomes "baseid_42".
                    LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                    map.put("appCode", "com.exambase.stfx");//应用标识
                    map.put("appName", "试题分析");
                    map.put("bCode", "eeff");
                    map.put("pId", mThemeId);
                    map.put("reId", mReId);
                    map.put("content", content.toString());//评论内容
                    map.put("extCode", "baseid_" + mBaseId);//扩展字段
                    break;
                }
        }
    }

}
