/*
 * Click handler that setOnDetermineListener installs on the confirm button. It passes the edit
 * field's current text to the listener and then dismisses the dialog, so the listener runs while
 * the dialog is still showing. The listener has to be non-null.
 */
package com.garmetro.jkbl.widget.dialog;

import android.view.View;

class DetermineAndDismissListener implements View.OnClickListener {
    final CustomEditDialog dialog;
    final CustomEditDialog.OnDetermineListener onDetermineListener;

    DetermineAndDismissListener(CustomEditDialog dialog, CustomEditDialog.OnDetermineListener onDetermineListener) {
        this.dialog = dialog;
        this.onDetermineListener = onDetermineListener;
    }

    @Override
    public void onClick(View view) {
        onDetermineListener.OnDetermine(dialog.edtContent.getText().toString());
        dialog.dismiss();
    }
}
