/*
 * Opens SlideImageActivity when a slide is tapped. It passes the adapter's full image and caption
 * arrays, share URL and title, plus the tapped index, as intent extras. It then swaps the default
 * transition for a fade. The context must be a BaseActivity, because the cast after startActivity
 * depends on it.
 */
package com.garmetro.jkbl.module.video.adapter;

import android.content.Intent;
import android.view.View;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.module.slide.SlideImageActivity;

class SlideImageClickListener implements View.OnClickListener {
    final SlideImageAdapter adapter;
    final int position;

    SlideImageClickListener(final SlideImageAdapter slideImageAdapter, final int n) {
        this.adapter = slideImageAdapter;
        this.position = n;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(this.adapter.context, SlideImageActivity.class);
        // These extra keys must match the ones SlideImageActivity reads. The arrays are passed
        // whole, and image_index picks the slide to start from.
        intent.putExtra("image_urls", this.adapter.imageUrls);
        intent.putExtra("image_share", this.adapter.shareUrl);
        intent.putExtra("image_intros", this.adapter.introTexts);
        intent.putExtra("image_index", this.position);
        intent.putExtra("image_title", this.adapter.title);
        // The adapter's context starts the activity. Calling overridePendingTransition right after
        // replaces the default animation with the alpha fade.
        this.adapter.context.startActivity(intent);
        ((BaseActivity) this.adapter.context).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }
}
