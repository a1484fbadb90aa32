/*
 * Builds a general-purpose dialog from a CustomDialogBean with an optional cover image, title,
 * content and up to two buttons, each hidden when the bean leaves it empty. ButterKnife binds the
 * views in onCreate and init then fills them, so init depends on that binding having happened.
 * Content gets a scroll movement method and, through ContentLinesRunnable, left alignment once it
 * is laid out and found to be long. setIgnoreBackKey can make the back key do nothing.
 */
package com.garmetro.jkbl.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseDialog;
import com.garmetro.mylibrary.utils.StringUtils;

public class CustomDialog extends BaseDialog {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.title_content_view)
    View mTitleContentView;
    @BindView(R.id.tv_left_button)
    TextView tvLeftButton;
    @BindView(R.id.tv_right_button)
    TextView tvRightButton;
    @BindView(R.id.bottom_button_view)
    View bottomButtonView;

    /**
     * Read only in init, so it must be non-null by the time the dialog is created.
     */
    private CustomDialogBean mCustomDialogBean;

    /**
     * When true, back presses are swallowed and the dialog stays open.
     */
    private boolean mIgnoreBackKey;

    public CustomDialog(@NonNull Context context, CustomDialogBean customDialogBean) {
        super(context, R.style.CommonDialog);
        mCustomDialogBean = customDialogBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_custom);
        // Binding has to come before init, which touches every bound view.
        mUnbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        int coverId = mCustomDialogBean.getCoverId();
        // A coverId of 0 means no cover. A shown cover reuses the right button's click listener,
        // so tapping it acts like the right button.
        if (coverId != 0) {
            ivCover.setVisibility(View.VISIBLE);
            ivCover.setImageResource(coverId);
            ivCover.setOnClickListener(mCustomDialogBean.getRightClickListener());
        } else {
            ivCover.setVisibility(View.GONE);
        }
        String title = mCustomDialogBean.getTitle();
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        String content = mCustomDialogBean.getContent();
        if (!StringUtils.isEmpty(content)) {
            tvContent.setText(content);
            // Lets content taller than its view scroll inside the TextView.
            tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            // The line count is only known after layout, which is why this is posted.
            tvContent.post(new ContentLinesRunnable(this));
        } else {
            tvContent.setVisibility(View.GONE);
        }
        // The shared title and content container is hidden only when both are empty; if either is
        // present it stays visible.
        if (StringUtils.isEmpty(title) && StringUtils.isEmpty(content)) {
            mTitleContentView.setVisibility(View.GONE);
        }
        String leftButton = mCustomDialogBean.getLeftButton();
        if (!StringUtils.isEmpty(leftButton)) {
            tvLeftButton.setVisibility(View.VISIBLE);
            tvLeftButton.setText(leftButton);
            View.OnClickListener clickListener = mCustomDialogBean.getLeftClickListener();
            if (clickListener != null) {
                tvLeftButton.setOnClickListener(clickListener);
            }
            tvLeftButton.setOnClickListener(mCustomDialogBean.getLeftClickListener());
        } else {
            tvLeftButton.setVisibility(View.GONE);
        }
        String rightButton = mCustomDialogBean.getRightButton();
        if (!StringUtils.isEmpty(rightButton)) {
            tvRightButton.setVisibility(View.VISIBLE);
            tvRightButton.setText(rightButton);
            View.OnClickListener clickListener = mCustomDialogBean.getRightClickListener();
            // With a null listener the button is still shown but gets no click handler here.
            if (clickListener != null) {
                tvRightButton.setOnClickListener(clickListener);
            }
        } else {
            tvRightButton.setVisibility(View.GONE);
        }
        // The button bar likewise disappears only when both labels are empty.
        if (StringUtils.isEmpty(leftButton) && StringUtils.isEmpty(rightButton)) {
            bottomButtonView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (!mIgnoreBackKey) {
            super.onBackPressed();
        }
    }

    public void setIgnoreBackKey(boolean ignoreBackKey) {
        this.mIgnoreBackKey = ignoreBackKey;
    }
}
