package com.garmetro.jkbl.util;

import android.view.View;

/**
 * Closes the update dialog held in LinkUtils.updateDialog.
 */
final class DismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        LinkUtils.updateDialog.dismiss();
    }
}
