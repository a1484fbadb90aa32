/*
 * Shows one image full screen with pinch zoom, using a local placeholder while the remote
 * photo_url loads, and lets the user save that image. onCreate runs initViews, setListeners and
 * initData in that order because the listeners need the PhotoViewAttacher that initViews creates.
 * The helper classes in this package use the package-private fields directly: ImageLoadCallback
 * reads defaultImageLoaded and loadingBar, ImageLongClickListener creates listDialog, and
 * SaveItemClickListener calls saveImage.
 */
package com.garmetro.jkbl.module.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.greendao.AppFile;
import com.garmetro.jkbl.widget.dialog.CustomListDialog;
import com.garmetro.mylibrary.BaseApplication;
import com.garmetro.mylibrary.image.PicassoImageLoader;
import com.garmetro.mylibrary.storage.FileUtils;
import com.garmetro.mylibrary.tools.HashUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.widget.CompatToast;

import java.io.File;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailActivity extends BaseActivity {
    private String defaultImage;
    private ImageView imageView;
    /**
     * Created on the first long press and reused for every later one.
     */
    CustomListDialog listDialog;
    ProgressBar loadingBar;
    String photoUrl;
    PhotoViewAttacher photoViewAttacher;
    /**
     * Picasso holds a Target only weakly, so the save target is kept here until it is called.
     */
    BitmapSaveTarget saveTarget;
    /**
     * Set in initData whenever a default image name is given, even if no placeholder bitmap is
     * found. While it is true, the progress bar stays hidden and ImageLoadCallback shows no error
     * toast.
     */
    boolean defaultImageLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {
        photoUrl = getIntent().getStringExtra("photo_url");
        defaultImage = getIntent().getStringExtra("default_image");
        imageView = (ImageView) findViewById(R.id.image);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        // Wraps imageView to provide zoom plus tap and long-press callbacks, and must exist before
        // setListeners runs.
        photoViewAttacher = new PhotoViewAttacher(imageView);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
    }

    @Override
    protected void setListeners() {
        photoViewAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
        photoViewAttacher.setOnLongClickListener(new ImageLongClickListener(this));
    }

    @Override
    protected void initData() {
        BitmapDrawable defaultImageBmp = null;
        // The placeholder is looked for in three places in turn: the app assets, then the
        // database, then the images folder under AppState.filePath.
        if (!StringUtils.isEmpty(defaultImage)) {

            defaultImageLoaded = true;
            String fileName = defaultImage;
            String assetPath = AppState.examImagePath + fileName;
            // If the asset is missing, the extension is swapped for .webp, so a.jpg becomes
            // a.webp. replace changes every match in the name, not only the ending.
            if (!FileUtils.assetExists(mContext, assetPath)) {
                fileName = defaultImage.replace(".jpg", ".webp");
                fileName = fileName.replace(".png", ".webp");
                assetPath = AppState.examImagePath + fileName;
            }
            Bitmap assetBmp = PicassoImageLoader.loadAssetBitmap(mContext,
                    assetPath, BaseApplication.getInstance().getResources().getDimension(R.dimen.exam_image_height),
                    BaseApplication.getInstance().getResources().getDimension(R.dimen.exam_image_margin));

            // 如果找不到，去数据库找
            if (assetBmp == null) {
                // The database is searched by the original name, not the .webp one, and only the
                // first match is decoded.
                List<AppFile> appFiles = SQLiteManager.getInstance().getFilesByName(defaultImage);
                if (appFiles != null && appFiles.size() > 0) {
                    AppFile appFile = appFiles.get(0);
                    byte[] bitmapData = appFile.getContent();
                    assetBmp = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
                }
            }
            if (assetBmp != null) {
                defaultImageBmp = new BitmapDrawable(getResources(), assetBmp);
            } else {
                // 如果还是等于null，再去本地目录找一找
                String filePath = AppState.filePath + "images/" + defaultImage;
                File file = new File(filePath);
                // Only an existing file is used. Otherwise defaultImageBmp stays null and the load
                // runs without a placeholder.
                if (file.exists()) {
                    defaultImageBmp = new BitmapDrawable(getResources(), filePath);
                }
            }
        }
        if (!defaultImageLoaded) {
            // 没默认图片的话显示加载进度条
            loadingBar.setVisibility(View.VISIBLE);
        }
        // The placeholder, if any, stays on screen until Picasso delivers photoUrl, and then
        // ImageLoadCallback takes over.
        PicassoImageLoader.loadImageWithDrawable(mContext, photoUrl, imageView, 0, 0,
                defaultImageBmp, new ImageLoadCallback(this));
    }

    /**
     * 保存图片
     */
    final void saveImage(String url) {
        // A null or empty url does nothing.
        if (!StringUtils.isEmpty(url)) {
            // 如果已存在则直接提示，否则重新下载
            String filename = HashUtils.md5(url) + ".png";
            String filePath = AppState.filePath + filename;
            File dir = new File(filePath);
            // The path is md5(url).png under AppState.filePath, the same path BitmapSaveTarget
            // writes to. A second save of the same URL therefore only shows the existing path.
            if (dir.exists()) {
                CompatToast.getInstance(mContext).show("保存图片：" + filePath);
            } else {
                // The target is kept in a field so it stays reachable until Picasso calls it, and
                // a new save replaces the previous one.
                saveTarget = new BitmapSaveTarget(this, url);
                PicassoImageLoader.loadImageTarget(mContext, url, saveTarget);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that this fade pair replaces the default close animation.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
