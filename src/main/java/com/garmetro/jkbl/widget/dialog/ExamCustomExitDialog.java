/*
 * Shows the mock-exam exit dialog from a CustomDialogBean. onCreate inflates the layout, binds the
 * views, then runs init, which fills in the title, a result line whose trailing number is
 * enlarged, a tip, a progress bar and up to three buttons. A null bean leaves every view as the
 * layout defines it. An empty title or button text hides that view, while an empty result or tip
 * leaves the layout's own text. The public setters act only on views that are already bound, and
 * the back-key flag is shared with onBackPressed.
 */
package com.garmetro.jkbl.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseDialog;
import com.garmetro.jkbl.widget.view.CustomFontTextView.FontCustom;
import com.garmetro.mylibrary.utils.StringUtils;

/**
 * <模拟考试退出对话框>
 */
public class ExamCustomExitDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_result_content)
    TextView tvResultContent;
    @BindView(R.id.tv_result_tip)
    TextView tvResultTip;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_left_button)
    TextView tvLeftButton;
    @BindView(R.id.tv_middle_button)
    TextView tvMiddleButton;
    @BindView(R.id.tv_right_button)
    TextView tvRightButton;

    private CustomDialogBean mCustomDialogBean;

    private boolean mIgnoreBackKey;

    /**
     * 构造方法
     *
     * @param context
     * @param customDialogBean
     */
    public ExamCustomExitDialog(@NonNull Context context, CustomDialogBean customDialogBean) {
        super(context, R.style.CommonDialog);
        this.mCustomDialogBean = customDialogBean;
    }

    /**
     * RequiresApi marks the API 16 minimum that View.setBackground needs, and init calls
     * setBackground.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exam_exit);
        mUnbinder = ButterKnife.bind(this);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void init() {
        if (mCustomDialogBean != null) {
			/*标题*/
            String title = mCustomDialogBean.getTitle();
            if (!StringUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

			/*结果显示*/
            if (!StringUtils.isEmpty(mCustomDialogBean.getResult())) {
                String result = mCustomDialogBean.getResult();
                // setSpan treats endPos as exclusive, so the span stops before the last character.
                // The code expects the highlighted number to sit just before a single trailing
                // character at the end of result.
                int startPos = 0, endPos = result.length() - 1;
                // The start offset counts back by the number's digit count plus that trailing
                // character. For example, with result "score 85%" (9 characters) and highlight 85,
                // startPos is 9-3 = 6 and endPos is 8, which covers "85". Values above 100 match
                // no branch and leave startPos at 0, styling everything except the last character.
                // A result shorter than the offset gives a negative start, and setSpan rejects it
                // with an exception.
                if (mCustomDialogBean.getHighLightNum() < 10) {
					/*一位数*/
                    startPos = result.length() - 2;
                } else if (mCustomDialogBean.getHighLightNum() >= 10 &&
                        mCustomDialogBean.getHighLightNum() < 100) {
					/*两位数*/
                    startPos = result.length() - 3;
                } else if (mCustomDialogBean.getHighLightNum() == 100) {
					/*100*/
                    startPos = result.length() - 4;
                }

                SpannableStringBuilder style = new SpannableStringBuilder(result);
                // The font family name is the string form of whatever FontCustom.setFont returns
                // for this context.
                style.setSpan(new TypefaceSpan(String.valueOf(FontCustom.setFont(mContext))),
                        startPos, endPos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The number is drawn at 3.3 times the surrounding text size. INCLUSIVE_EXCLUSIVE
                // extends both spans to text inserted at their start but not at their end.
                style.setSpan(new RelativeSizeSpan(3.3f),
                        startPos, endPos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvResultContent.setText(style);
            }

			/*结果提示*/
            if (!StringUtils.isEmpty(mCustomDialogBean.getResultTips())) {
                tvResultTip.setText(mCustomDialogBean.getResultTips());
            }

			/*实际分数*/
            mProgressBar.setProgress(mCustomDialogBean.getShowValue());

			/*左边Button*/
            String leftButton = mCustomDialogBean.getLeftButton();
            if (!StringUtils.isEmpty(leftButton)) {
                tvLeftButton.setVisibility(View.VISIBLE);
                tvLeftButton.setText(leftButton);
                View.OnClickListener leftClickListener = mCustomDialogBean.getLeftClickListener();
                if (null != leftClickListener)
                    tvLeftButton.setOnClickListener(leftClickListener);

                tvLeftButton.setOnClickListener(mCustomDialogBean.getLeftClickListener());
                // The left and middle buttons get a rounded fill with a 10-pixel corner radius
                // parsed from #eeeeee. The right button below keeps its layout background and gets
                // its listener only when the listener is non-null.
                GradientDrawable leftShape = new GradientDrawable();
                leftShape.setCornerRadius(10);
                leftShape.setColor(Color.parseColor("#eeeeee"));
                tvLeftButton.setBackground(leftShape);
            } else {
                tvLeftButton.setVisibility(View.GONE);
            }

			/*中间Button*/
            String middleButton = mCustomDialogBean.getMiddleButton();
            if (!StringUtils.isEmpty(middleButton)) {
                tvMiddleButton.setVisibility(View.VISIBLE);
                tvMiddleButton.setText(middleButton);
                View.OnClickListener middleClickListener = mCustomDialogBean.getMiddleClickListener();
                if (null != middleClickListener)
                    tvMiddleButton.setOnClickListener(middleClickListener);

                tvMiddleButton.setOnClickListener(mCustomDialogBean.getMiddleClickListener());
                GradientDrawable middleShape = new GradientDrawable();
                middleShape.setCornerRadius(10);
                middleShape.setColor(Color.parseColor("#eeeeee"));
                tvMiddleButton.setBackground(middleShape);
            } else {
                tvMiddleButton.setVisibility(View.GONE);
            }

			/*右边Button*/
            String rightButton = mCustomDialogBean.getRightButton();
            if (!StringUtils.isEmpty(rightButton)) {
                tvRightButton.setVisibility(View.VISIBLE);
                tvRightButton.setText(rightButton);
                View.OnClickListener rightClickListener = mCustomDialogBean.getRightClickListener();
                if (null != rightClickListener)
                    tvRightButton.setOnClickListener(rightClickListener);
            } else {
                tvRightButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * While mIgnoreBackKey is true the back key is ignored; otherwise the default handling closes
     * the dialog.
     */
    @Override
    public void onBackPressed() {
        if (!mIgnoreBackKey) {
            super.onBackPressed();
        }
    }

    /**
     * 设置标题颜色
     *
     * @param color
     */
    public void setTitleColor(String color) {
        // Calls made before onCreate binds the views, or after unbind, are dropped.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (tvTitle != null) {
            tvTitle.setTextColor(Color.parseColor(color));
        }
    }

    public void setRightButtonBackground(String color) {
        GradientDrawable mBt0Shape = new GradientDrawable();
        mBt0Shape.setCornerRadius(10);
        mBt0Shape.setColor(Color.parseColor(color));
        // The runtime check repeats the API 16 requirement of setBackground. Below API 16 the
        // color is still parsed, but nothing is applied.
        if (tvRightButton != null && Build.VERSION.SDK_INT >= 16) {
            tvRightButton.setBackground(mBt0Shape);
        }
    }

    /**
     * 设置右按钮文字颜色
     *
     * @param color
     */
    public void setRightButtonTextColor(String color) {
        if (tvRightButton != null) {
            tvRightButton.setTextColor(Color.parseColor(color));
        }
    }

    public void setIgnoreBackKey(boolean ignoreBackKey) {
        // onBackPressed reads this flag on every back press, so it can be changed while the dialog
        // is showing.
        mIgnoreBackKey = ignoreBackKey;
    }

    }
