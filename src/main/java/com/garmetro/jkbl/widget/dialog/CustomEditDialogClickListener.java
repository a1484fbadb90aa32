package com.garmetro.jkbl.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The clear icon and the cancel button share this listener; onViewClicked tells them apart by id.
 */
class CustomEditDialogClickListener extends DebouncingOnClickListener {
    final CustomEditDialog_ViewBinding binding;
    final CustomEditDialog dialog;

    CustomEditDialogClickListener(CustomEditDialog_ViewBinding binding, CustomEditDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.onViewClicked(view);
    }
}
