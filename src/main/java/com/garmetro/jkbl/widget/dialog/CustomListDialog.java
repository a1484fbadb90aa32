/*
 * Shows a list of strings as a full-width bottom sheet with a cancel button. init docks the window
 * at the bottom with a slide animation, stretches it to the screen width and fills the
 * RecyclerView through CustomListAdapter using item_list_dialog rows. Item clicks go to the
 * listener passed in, which is attached only when it is non-null. Cancel dismisses the dialog.
 */
package com.garmetro.jkbl.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseDialog;
import com.garmetro.jkbl.widget.view.CustomRecycleView.BaseRecycleAdapter;

import java.util.List;

public class CustomListDialog extends BaseDialog {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private List<String> mList;
    private BaseRecycleAdapter.OnItemClickListener mItemClickListener;

    public CustomListDialog(@NonNull Context context, List<String> list, BaseRecycleAdapter.OnItemClickListener itemClickListener) {
        super(context, R.style.CommonDialog);
        mList = list;
        mItemClickListener = itemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_custom_list);
        mUnbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        //设置Dialog宽度
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomDialogWindowAnim);
        // The attributes are read, changed and written back with setAttributes, because editing lp
        // alone does not update the window.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvContent.setLayoutManager(linearLayoutManager);
        CustomListAdapter adapter = new CustomListAdapter(mContext, mList, R.layout.item_list_dialog);
        rvContent.setAdapter(adapter);
        if (mItemClickListener != null) {
            adapter.setOnItemClickListener(mItemClickListener);
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        dismiss();
    }
}
