/*
 * Shows the mock-exam pause dialog from a CustomDialogBean, following the same steps as the exit
 * dialog but with no progress bar. onCreate inflates the pause layout, binds the views, then init
 * copies the title, the result as plain text, a tip, and up to three button labels and listeners
 * from the bean. A null bean leaves the layout untouched. An empty title or button text hides that
 * view, while an empty result or tip keeps the layout's text. The setters change only views that
 * are already bound, and setIgnoreBackKey controls onBackPressed.
 */
package com.garmetro.jkbl.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseDialog;
import com.garmetro.mylibrary.utils.StringUtils;

/**
 * <模拟考试暂停对话框>
 */
public class ExamCustomPauseDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_result_content)
    TextView tvResultContent;
    @BindView(R.id.tv_result_tip)
    TextView tvResultTip;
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
    public ExamCustomPauseDialog(@NonNull Context context, CustomDialogBean customDialogBean) {
        super(context, R.style.CommonDialog);
        this.mCustomDialogBean = customDialogBean;
    }

    /**
     * RequiresApi records the API 16 minimum of View.setBackground, which init uses for the button
     * backgrounds.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exam_pause);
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
                // The result is shown unstyled here, unlike the exit dialog, which enlarges its
                // trailing number.
                tvResultContent.setText(result);
            }

			/*结果提示*/
            if (!StringUtils.isEmpty(mCustomDialogBean.getResultTips())) {
                tvResultTip.setText(mCustomDialogBean.getResultTips());
            }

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
                // parsed from #eeeeee. The right button keeps its layout background and gets its
                // listener only when the listener is non-null.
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
        // Below API 16 the color is parsed, so a bad string still throws, but no background is
        // applied.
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
