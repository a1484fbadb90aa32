package com.garmetro.jkbl.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garmetro.jkbl.common.AppState;
import com.garmetro.mylibrary.utils.StringUtils;

final class OpenUrlClickListener implements View.OnClickListener {

    final Context context;

    OpenUrlClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Opens the update URL from AppState.versionInfo in whatever app handles ACTION_VIEW, then
        // closes the update dialog.
        Uri uri = Uri.parse(StringUtils.toStr(AppState.versionInfo.getUrl()));
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(it);
        UpdateDialogUtil.updateDialog.dismiss();
    }
}
