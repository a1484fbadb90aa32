/*
 * Default confirm handler installed in init. It reports the edit field's text to the dialog's
 * listener when one is set and leaves the dialog open, unlike DetermineAndDismissListener.
 */
package com.garmetro.jkbl.widget.dialog;

import android.view.View;

class DetermineClickListener implements View.OnClickListener {
    final CustomEditDialog dialog;

    DetermineClickListener(CustomEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.mOnDetermineListener != null) {
            dialog.mOnDetermineListener.OnDetermine(dialog.edtContent.getText().toString());
        }
    }
}
