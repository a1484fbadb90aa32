/*
 * Full-screen image viewer. From the launching Intent it reads image URLs, a start index, an
 * optional title, per-image intros and share info. It shows one SlideImageDetailFragment per image
 * in a pager and offers back, share and save-to-album buttons. onCreate runs initViews, then
 * setListeners, then initData, because the later two use views found in the first.
 * SlidePageChangeListener and ShadowUpdateTask read the package-private introView, indicatorText
 * and imageIntros fields, and photo taps call toggleChrome.
 */
package com.garmetro.jkbl.module.slide;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.widget.dialog.MoreDialog;
import com.garmetro.jkbl.widget.exerciseexam.HackyViewPager;
import com.garmetro.mylibrary.image.PicassoImageLoader;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.util.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SlideImageActivity extends BaseActivity implements View.OnClickListener {

    private HackyViewPager viewPager;
    private ImageView downloadButton;
    private TextView titleView;
    String[] imageIntros;
    private String[] imageUrls;
    private int position;
    private String imageTitle;
    private MoreDialog moreDialog;
    private String shareTitle = "";
    private String shareUrl = "";
    private String shareImageUrl = "";
    private String shareText = "";
    private String shareLink = "";
    TextView introView;
    TextView indicatorText;
    private TextView totalIndicatorText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager1);
        // On re-creation the saved page index overwrites the image_index extra. initData reads the
        // position only from the Intent, so this restores the page that was showing.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("STATE_POSITION");
            getIntent().putExtra("image_index", position);
        }
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.image_pager_title);
        ivLeft = (ImageView) findViewById(R.id.iv_photo_back);
        ivRight = (ImageView) findViewById(R.id.iv_photo_share);
        downloadButton = (ImageView) findViewById(R.id.imgview_photo_download);
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        indicatorText = (TextView) findViewById(R.id.tv_indicator);
        totalIndicatorText = (TextView) findViewById(R.id.tv_total_indicator);
        introView = (TextView) findViewById(R.id.image_pager_intro);
        // A scrolling movement method lets a long intro be scrolled inside the text view.
        introView.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    protected void setListeners() {

        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        downloadButton.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new SlidePageChangeListener(this));
    }

    /**
     * Shows the shadow overlay only when the intro wraps to more than five lines: six lines gives
     * VISIBLE, five gives GONE. getLineCount is 0 before the text has been laid out, so initData
     * runs this through a delayed post rather than at once.
     */
    final void updateShadow() {
        if (introView.getLineCount() > 5) {
            findViewById(R.id.v_photo_shadow).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.v_photo_shadow).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        imageUrls = getIntent().getStringArrayExtra("image_urls");
        // With no URLs there is nothing to page. The activity logs, finishes and returns before
        // reading any other extra.
        if (imageUrls == null || imageUrls.length == 0) {
            Logger.debug("images is null or images length = 0");
            finish();
            return;
        }
        position = getIntent().getIntExtra("image_index", 0);

        imageTitle = getIntent().getStringExtra("image_title");

        String shareInfo = getIntent().getStringExtra("image_share");

        imageIntros = getIntent().getStringArrayExtra("image_intros");

        shareLink = getIntent().getStringExtra("share_url");
        // A missing share_url becomes an empty string. fillShareParams falls back to this value
        // when the share JSON gives no url.
        if (shareLink == null) {
            shareLink = "";
        }
        if (!StringUtils.isEmpty(imageTitle)) {
            titleView.setText(imageTitle);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // The intro is shown only when the array has a non-empty entry at the start index.
        // Otherwise the view is cleared and hidden.
        if (imageIntros != null && position < imageIntros.length) {
            String introText = imageIntros[position];
            if (!StringUtils.isEmpty(introText)) {
                introView.setText(introText);
                introView.setVisibility(View.VISIBLE);
            } else {
                introView.setText("");
                introView.setVisibility(View.GONE);
            }
        } else {
            introView.setText("");
            introView.setVisibility(View.GONE);
        }
        // The share button appears only when image_share is non-empty. Its JSON is read key by key
        // for title, url, img and intro. getString throws on the first missing key and the
        // exception is swallowed, so keys read before it keep their values and the rest stay
        // empty.
        if (StringUtils.isEmpty(shareInfo)) {
            ivRight.setVisibility(View.GONE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
            try {
                JSONObject object = new JSONObject(shareInfo);
                shareTitle = object.getString("title");
                shareUrl = object.getString("url");
                shareImageUrl = object.getString("img");
                shareText = object.getString("intro");
            } catch (Exception ignore) {
            }
        }
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(getSupportFragmentManager(), imageUrls);
        viewPager.setAdapter(adapter);
        // 更新下标
        indicatorText.setText("1");
        // The total is shown as a slash and the count, for example "/5" for five images, next to
        // an indicator that starts at "1". When the start position differs from the current item,
        // setCurrentItem fires SlidePageChangeListener, which rewrites the indicator to position +
        // 1.
        totalIndicatorText.setText("/" + imageUrls.length);
        viewPager.setCurrentItem(position);
        // updateShadow is deferred by 50 ms, after the intro text set above has had a chance to be
        // laid out.
        new Handler().postDelayed(new ShadowUpdateTask(this), 50);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the page actually showing, which onCreate puts back into the image_index extra.
        outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photo_back:
                finish();
                break;
            case R.id.iv_photo_share:
                // Any share dialog still showing is dismissed before a new one is built, so one
                // dialog is open at a time and it carries the current page's parameters.
                if (null != moreDialog && moreDialog.isShowing()) {
                    moreDialog.dismiss();
                }
                HashMap<String, String> map = new HashMap<String, String>();
                fillShareParams(map);
                moreDialog = new MoreDialog(mContext, map, null);
                moreDialog.show();
                break;
            case R.id.imgview_photo_download:
                int index = viewPager.getCurrentItem();
                // Saves the page currently shown, not the one the activity opened on.
                PicassoImageLoader.saveImageToAlbum(mContext, imageUrls[index]);
                break;
            default:
                break;
        }
    }

    private void fillShareParams(Map<String, String> map) {
        int index = viewPager.getCurrentItem();

        String shareTitle = "示例应用";
        if (!StringUtils.isEmpty(this.shareTitle)) {
            shareTitle = this.shareTitle;
        } else if (!StringUtils.isEmpty(imageTitle)) {
            shareTitle = imageTitle;
        }

        final String shareUrl = StringUtils.isEmpty(this.shareUrl) ? this.shareLink : this.shareUrl;
        map.put("share_title", shareTitle);
        map.put("share_url", shareUrl);
        if (imageUrls[index].startsWith("file:///android_asset/")) {
            map.put("share_image_url", this.shareImageUrl);
        } else {
            map.put("share_image_url", imageUrls[index]);
        }
        map.put("share_text", shareText);
    }

    /**
     * Tracks whether the header, bottom bar, divider and text area are currently shown.
     */
    boolean chromeVisible = true;

    /**
     * Flips chromeVisible and hides or shows the header, bottom bar, divider and text layout.
     * Hiding also hides the shadow. Showing re-runs updateShadow instead, so the shadow comes back
     * only if the current intro is longer than five lines.
     */
    public void toggleChrome() {
        if (chromeVisible) {
            chromeVisible = false;
            findViewById(R.id.layout_photo_header).setVisibility(View.GONE);
            findViewById(R.id.layout_photo_bottom).setVisibility(View.GONE);
            findViewById(R.id.v_photo_line).setVisibility(View.GONE);
            findViewById(R.id.photo_text_layout).setVisibility(View.GONE);
            findViewById(R.id.v_photo_shadow).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_photo_header).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_photo_bottom).setVisibility(View.VISIBLE);
            findViewById(R.id.v_photo_line).setVisibility(View.VISIBLE);
            findViewById(R.id.photo_text_layout).setVisibility(View.VISIBLE);
            updateShadow();
            chromeVisible = true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    /**
     * Creates a SlideImageDetailFragment for a URL when the pager asks for that page. As a
     * FragmentStatePagerAdapter, it may destroy off-screen fragments and keep only their saved
     * state.
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        private String[] urls;

        private PhotoPagerAdapter(FragmentManager fm, String[] urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public int getCount() {
            // A null array yields an empty pager instead of a NullPointerException.
            return urls == null ? 0 : urls.length;
        }

        @Override
        public Fragment getItem(int position) {
            String url = urls[position];
            return SlideImageDetailFragment.newInstance(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
