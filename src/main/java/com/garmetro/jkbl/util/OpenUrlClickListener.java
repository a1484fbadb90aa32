package com.garmetro.jkbl.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garmetro.mylibrary.utils.StringUtils;

final class OpenUrlClickListener implements View.OnClickListener {

    final Context context;
    final String url;

    OpenUrlClickListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // Opens the update URL (the link's, else AppState.versionInfo's) in whatever app handles
        // ACTION_VIEW, then closes the update dialog.
        Uri uri = Uri.parse(StringUtils.toStr(url));
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(it);
        LinkUtils.updateDialog.dismiss();
    }
}
