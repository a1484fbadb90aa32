/*
 * Shows a mock-exam result dialog built from a CustomDialogBean. The constructor only stores the
 * bean. onCreate inflates the layout, binds the views through ButterKnife and only then calls
 * init, which copies the bean's title, score, content and up to three button labels and listeners
 * into the views; an empty title or button text hides that view. The public setters restyle the
 * bound views directly and store nothing, so they take effect only after onCreate has run.
 * setIgnoreBackKey sets a flag that onBackPressed reads to decide whether the back key may close
 * the dialog.
 */
package com.garmetro.jkbl.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseDialog;
import com.garmetro.jkbl.widget.view.ColorArcProgressBar;
import com.garmetro.mylibrary.utils.StringUtils;

/**
 * 模拟考试结果dialog
 */
public class ExamCustomDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_left_button)
    TextView tvLeftButton;
    @BindView(R.id.tv_middle_button)
    TextView tvMiddleButton;
    @BindView(R.id.tv_right_button)
    TextView tvRightButton;
    @BindView(R.id.dialog_exam_bar)
    ColorArcProgressBar mColorArcProgressBar;

    /**
     * Supplies every text, value and listener that init reads. init dereferences it without a null
     * check, so it must not be null.
     */
    private CustomDialogBean mCustomDialogBean;

    /**
     * Defaults to false, so back closes the dialog until setIgnoreBackKey(true) is called.
     */
    private boolean mIgnoreBackKey;

    /**
     * 构造方法
     *
     * @param context
     * @param customDialogBean
     */
    public ExamCustomDialog(@NonNull Context context, CustomDialogBean customDialogBean) {
        super(context, R.style.CommonDialog);
        this.mCustomDialogBean = customDialogBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exam_custom);
        // Binding must come before init, because init writes to the annotated view fields and they
        // stay null until this call. The returned Unbinder is kept in the inherited mUnbinder
        // field.
        mUnbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        /*标题*/
        String title = mCustomDialogBean.getTitle();
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        /*实际分数*/
        if (!StringUtils.isEmpty(String.valueOf(mCustomDialogBean.getShowValue()))) {
            // A max of 0 is treated as not set, which leaves the progress bar's own maximum in
            // place. Any other max is passed to the bar before the show value is.
            if (mCustomDialogBean.getMaxValue() != 0) {
                mColorArcProgressBar.setMaxValues(mCustomDialogBean.getMaxValue());
            }
            mColorArcProgressBar.setCurrentValues(mCustomDialogBean.getShowValue());
        } else {
            mColorArcProgressBar.setVisibility(View.GONE);
        }

        /*内容显示*/
        String content = mCustomDialogBean.getContent();
        if (!StringUtils.isEmpty(content)) {
            tvContent.setText(content);
            //文字太多时制左对齐
            tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            // The line count is only known after layout, so the check is posted to the view's
            // message queue. With three or more lines the text switches to left gravity; one or
            // two lines keep the gravity set in the layout.
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    if (tvContent.getLineCount() > 2) {
                        tvContent.setGravity(Gravity.LEFT);
                    }
                }
            });
        }

        //左边Button
        String leftButton = mCustomDialogBean.getLeftButton();
        if (!StringUtils.isEmpty(leftButton)) {
            tvLeftButton.setVisibility(View.VISIBLE);
            tvLeftButton.setText(leftButton);
            View.OnClickListener leftClickListener = mCustomDialogBean.getLeftClickListener();
            if (null != leftClickListener)
                tvLeftButton.setOnClickListener(leftClickListener);

            tvLeftButton.setOnClickListener(mCustomDialogBean.getLeftClickListener());
            // The left and middle buttons get a rounded fill with a 10-pixel corner radius parsed
            // from #eeeeee. The right button gets no background here and keeps the layout's
            // background unless setRightButtonBackground is called.
            GradientDrawable leftShape = new GradientDrawable();
            leftShape.setCornerRadius(10);
            leftShape.setColor(Color.parseColor("#eeeeee"));
            tvLeftButton.setBackground(leftShape);
        } else {
            tvLeftButton.setVisibility(View.GONE);
        }

        //中间Button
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

        //右边Button
        String rightButton = mCustomDialogBean.getRightButton();
        // Unlike the left and middle buttons, the right button gets its listener only when the
        // listener is non-null.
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
     * 设置进度条标题
     *
     * @param title
     */
    public void setProgressBarTitle(String title) {
        // The null check covers calls made before onCreate has bound the views, or after unbind.
        // Such calls are dropped, not remembered for later.
        if (mColorArcProgressBar != null)
            mColorArcProgressBar.setTitle(title);
    }


    /**
     * 设置进度条单位
     *
     * @param unit
     */
    public void setProgressBarUnit(String unit) {
        if (mColorArcProgressBar != null)
            mColorArcProgressBar.setUnit(unit);
    }

    /**
     * 设置进度条颜色
     *
     * @param color
     */
    public void setProgressBarColor(String color) {
        if (mColorArcProgressBar != null)
            mColorArcProgressBar.setColor(color);
    }

    /**
     * 设置标题颜色
     *
     * @param color
     */
    public void setTitleColor(String color) {
        if (tvTitle != null) {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for a string it cannot parse.
            tvTitle.setTextColor(Color.parseColor(color));
        }
    }

    public void setRightButtonBackground(String color) {
        // The color is parsed before the null check, so a bad color string throws even when the
        // views are not bound.
        GradientDrawable mBt0Shape = new GradientDrawable();
        mBt0Shape.setCornerRadius(10);
        mBt0Shape.setColor(Color.parseColor(color));
        if (tvRightButton != null) {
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
