/*
 * Shows one remote image as a zoomable page, building its own view rather than going through the
 * base class's layout flow. newInstance stores the address under "image_url", and initBaseData
 * reads it back. onCreateView then inflates the layout and runs initViews, setListeners and
 * initData in that order. The loading indicator is made visible before Picasso starts, and
 * SlideImagePicassoCallback is handed the load result. onDestroyView releases the attacher.
 */
package com.garmetro.jkbl.module.slide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseFragment;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * One page of SlideImageActivity: the image at "image_url", zoomable; a tap toggles the
 * activity's header and footer.
 */
public class SlideImageDetailFragment extends BaseFragment {

    private String imageUrl;
    private ImageView imageView;
    View loadingView;
    PhotoViewAttacher attacher;

    /**
     * The address travels in the arguments bundle, so it is still there when the system recreates
     * the fragment.
     */
    public static SlideImageDetailFragment newInstance(String imageUrl) {
        SlideImageDetailFragment fragment = new SlideImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("image_url", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        // With no arguments, imageUrl stays null.
        if (getArguments() != null) {
            imageUrl = getArguments().getString("image_url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContentView = inflater.inflate(R.layout.activity_image_detail, container, false);
        // The order matters: setListeners needs the attacher made in initViews, and initData loads
        // into the image view found there.
        initViews();
        setListeners();
        initData();
        return mContentView;
    }

    @Override
    protected void initViews() {
        imageView = (ImageView) findViewById(R.id.image);
        loadingView = findViewById(R.id.loading);
        // The attacher adds pinch zoom and tap detection to the plain ImageView.
        attacher = new PhotoViewAttacher(imageView);
    }

    @Override
    protected void setListeners() {
        attacher.setOnPhotoTapListener(new SlidePhotoTapListener(this));
    }

    @Override
    protected void initData() {
        loadingView.setVisibility(View.VISIBLE);
        Picasso.with(mContext).load(imageUrl).into(imageView, new SlideImagePicassoCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard matters because attacher is only set once initViews has run.
        if (attacher != null) {
            attacher.cleanup();
        }
    }
}
