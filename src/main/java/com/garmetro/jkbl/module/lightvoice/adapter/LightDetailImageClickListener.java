package com.garmetro.jkbl.module.lightvoice.adapter;

import android.view.View;

import com.garmetro.jkbl.util.LinkUtils;

class LightDetailImageClickListener implements View.OnClickListener {
    final LightDetailImageAdapter adapter;
    final String imagePath;

    LightDetailImageClickListener(LightDetailImageAdapter adapter, String imagePath) {
        this.adapter = adapter;
        this.imagePath = imagePath;
    }

    @Override
    public void onClick(View v) {
        String imageUrl="light/img/"+imagePath;
        LinkUtils.openImageDetail(adapter.context, "file:///android_asset/"+imageUrl,"");
    }
}
