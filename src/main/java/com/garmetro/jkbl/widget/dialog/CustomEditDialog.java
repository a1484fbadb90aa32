/*
 * Shows an editable field prefilled with the given content, under the given title prefixed with a
 * fixed label. The confirm button passes the current text to an OnDetermineListener. The
 * constructor's listener leaves the dialog open, while a listener set later through
 * setOnDetermineListener also dismisses it. The clear icon empties the field and cancel dismisses
 * the dialog. Views exist only after onCreate, so the setters must be called once the dialog has
 * been created.
 */
package com.garmetro.jkbl.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseDialog;
import com.garmetro.mylibrary.utils.StringUtils;

public class CustomEditDialog extends BaseDialog {

    /**
     * Package-visible so DetermineClickListener can read it; setOnDetermineListener does not
     * change it.
     */
    OnDetermineListener mOnDetermineListener;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_determine)
    TextView tvDetermine;

    private String mTitle;
    private String mContent;

    public CustomEditDialog(@NonNull Context context, String title, String content, OnDetermineListener onDetermineListener) {
        super(context, R.style.CommonDialog);
        mTitle = title;
        mContent = content;
        mOnDetermineListener = onDetermineListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_custom_edit);
        mUnbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        tvTitle.setText("编辑 " + StringUtils.toStr(mTitle));
        String content = StringUtils.toStr(mContent);
        edtContent.setText(content);
        // Places the cursor after the last character of the prefilled text.
        edtContent.setSelection(content.length());
        // This handler stays in place until setOnDetermineListener replaces it.
        tvDetermine.setOnClickListener(new DetermineClickListener(this));
    }

    @OnClick({R.id.iv_clear, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                edtContent.setText("");
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public void setOnDetermineListener(OnDetermineListener onDetermineListener) {
        // Replaces the handler set in init. It must run after onCreate, because before then
        // tvDetermine is not bound.
        tvDetermine.setOnClickListener(new DetermineAndDismissListener(this, onDetermineListener));
    }

    public EditText getEditView() {
        return edtContent;
    }

    public void setMaxLength(int maxLength) {
        // Replaces any filters already on the field with this single length limit.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        edtContent.setFilters(filters);
    }

    public interface OnDetermineListener {
        void OnDetermine(String content);
    }
}
