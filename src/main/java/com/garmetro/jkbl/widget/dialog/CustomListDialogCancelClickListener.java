/*
 * Forwards each click on the list dialog's cancel view to CustomListDialog.onViewClicked; the
 * inherited DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
 */
package com.garmetro.jkbl.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The list dialog's cancel button.
 */
class CustomListDialogCancelClickListener extends DebouncingOnClickListener {
    final CustomListDialog_ViewBinding binding;
    final CustomListDialog dialog;

    CustomListDialogCancelClickListener(CustomListDialog_ViewBinding binding, CustomListDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.onViewClicked();
    }
}
