/*
 * Shows one exam question in a full-width dialog anchored to the bottom of the screen: the
 * question text with a type mark, its options with the correct ones tinted, an analysis read from
 * the database, an optional image and an optional looping video. The constructor only stores the
 * context and question, and onCreate sets up the window, finds the views and then calls setView to
 * fill them. setView builds mList before attaching OptionAdapter, which reads that list and the
 * question to colour each row. The image is looked up in assets, then in database file records,
 * then in two directories on disk, in that order. getAssetsImage scales any bitmap found in
 * assets.
 */
package com.garmetro.jkbl.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.GarmeTroApplication;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.greendao.AppExamFx;
import com.garmetro.jkbl.greendao.AppFile;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.jkbl.util.ExamViewHelper;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.jkbl.util.NetworkUtils;
import com.garmetro.jkbl.widget.exerciseexam.Mp4Resource;
import com.garmetro.mylibrary.utils.AppUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.image.PicassoImageLoader;
import com.garmetro.mylibrary.storage.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：试题详情弹窗（题干、选项、解析、图片、视频）
 */

public class SubjectDetailDialog extends Dialog {
    /**
     * Used for resources, database-backed lookups, image loading and as the MediaPlayer
     * data-source context.
     */
    Context mContext;
    /**
     * Read by setView and by OptionAdapter on every bind, so it must be non-null by the time
     * onCreate runs.
     */
    AppExam mAppexam;
    private ImageView ivMark;
    private TextView tvTm;
    private RecyclerView rvAnswers;
    private TextView tvAnalysis;
    private LinearLayout lyAnalysis;
    /**
     * Option rows in the form "<letter>.<text>". The adapter treats the first character as the
     * option letter when matching the answer.
     */
    private List<String> mList;
    private ImageView ivClose;
    private ImageView ivIcon;
    private TextureView mTextureView;
    /**
     * Created only when the video URI resolves. It is set back to null once its surface is
     * destroyed.
     */
    MediaPlayer mMediaPlayer;

    public SubjectDetailDialog(Context context, AppExam appExam) {
        super(context);
        if(appExam ==null){
            dismiss();
        }
        this.mContext = context;
        this.mAppexam = appExam;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so this call has to stay
        // ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_subject_detail);
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Full screen width, bottom gravity and a transparent background together make the dialog
        // span the bottom edge. setAttributes pushes the modified params back to the window.
        lp.width = (int) AppUtils.getScreenWidth(mContext);
        win.setGravity(Gravity.BOTTOM);
        win.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        win.setAttributes(lp);
        win.setWindowAnimations(R.style.BottomDialogWindowAnim);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivMark = (ImageView) findViewById(R.id.iv_mark);
        tvTm = (TextView) findViewById(R.id.tv_tm);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        mTextureView = (TextureView) findViewById(R.id.texture_view);
        rvAnswers = (RecyclerView) findViewById(R.id.rv_answers);
        tvAnalysis = (TextView) findViewById(R.id.tv_analysis);
        lyAnalysis = (LinearLayout) findViewById(R.id.ly_analysis);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Runs after every findViewById because it writes to all of these views.
        setView();
    }

    private void setView() {
        String question = mAppexam.getQuestion();
        ExamViewHelper.bindQuestionMark(ivMark, tvTm, question, false);
        // Whatever text the helper put in tvTm is replaced here, so the view ends up showing
        // getQuestion() unchanged.
        tvTm.setText(mAppexam.getQuestion());
        mList = new ArrayList<>();
        int type = mAppexam.getType();
        // Types 2 and 3 choose different mark drawables and list options A–F, skipping blank ones.
        // For example, A="x", B blank and C="y" gives ["A.x", "C.y"]. Type 1 gets a fixed pair of
        // rows. Any other type leaves the list empty, so no rows appear.
        if (type == 2 || type == 3) {
            if (type == 2) {
                ivMark.setImageResource(R.drawable.ic_single_day);
            } else {
                ivMark.setImageResource(R.drawable.ic_mul_day);
            }
            if (!StringUtils.isBlank(mAppexam.getOptionA())) {
                mList.add("A." + mAppexam.getOptionA());
            }
            if (!StringUtils.isBlank(mAppexam.getOptionB())) {
                mList.add("B." + mAppexam.getOptionB());
            }
            if (!StringUtils.isBlank(mAppexam.getOptionC())) {
                mList.add("C." + mAppexam.getOptionC());
            }
            if (!StringUtils.isBlank(mAppexam.getOptionD())) {
                mList.add("D." + mAppexam.getOptionD());
            }
            if (!StringUtils.isBlank(mAppexam.getOptionE())) {
                mList.add("E." + mAppexam.getOptionE());
            }
            if (!StringUtils.isBlank(mAppexam.getOptionF())) {
                mList.add("F." + mAppexam.getOptionF());
            }
        } else if (type == 1) {
            mList.add("A.正确");
            mList.add("B.错误");
            ivMark.setImageResource(R.drawable.ic_tfng_day);
        }
        // Vertical scrolling is disabled, so the option list never scrolls on its own inside the
        // dialog.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvAnswers.setLayoutManager(manager);
        OptionAdapter optionAdapter = new OptionAdapter();
        rvAnswers.setAdapter(optionAdapter);
        // Only the first analysis record for the question's base ID is shown, rendered as HTML
        // with half the screen width passed along. With no records, the whole analysis block is
        // hidden.
        List<AppExamFx> fxList = SQLiteManager.getInstance().getFxList(mAppexam.getBaseID());
        if (fxList != null && fxList.size() > 0) {
            AppExamFx appExamFx = fxList.get(0);
            LinkUtils.setHtmlText(mContext, tvAnalysis,appExamFx.getContent(), AppState.screenWidth / 2);
            lyAnalysis.setVisibility(View.VISIBLE);
        } else {
            lyAnalysis.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mAppexam.getImageFile())) {
            ivIcon.setVisibility(View.VISIBLE);
            String fileName = mAppexam.getImageFile();
            // Each replace removes every occurrence of that extension, not just a trailing one,
            // leaving a bare name such as "q12" from "q12.png".
            fileName = fileName.replace(".jpg", "");
            fileName = fileName.replace(".png", "");
            fileName = fileName.replace(".webp", "");
            String path = AppState.examImagePath + fileName;
            // Assets are probed in the order webp, png, jpg. If none exists, the path stays
            // without an extension, the asset open in getAssetsImage fails and it returns null.
            if (FileUtils.assetExists(mContext, path + ".webp")) {
                path = path + ".webp";
            } else if (FileUtils.assetExists(mContext, path + ".png")) {
                path = path + ".png";
            } else if (FileUtils.assetExists(mContext, path + ".jpg")) {
                path = path + ".jpg";
            }
            Bitmap bitmap = getAssetsImage(mContext, path);
            if (bitmap == null) {
                // Database fallback, queried by full file name in the order jpg, png, webp. The
                // content of the first match is decoded. If the bytes are not a decodable image,
                // bitmap stays null.
                List<AppFile> fileList = SQLiteManager.getInstance().getFilesByName(fileName + ".jpg");
                if (fileList == null || fileList.size() == 0) {
                    fileList = SQLiteManager.getInstance().getFilesByName(fileName + ".png");
                    if (fileList == null || fileList.size() == 0) {
                        fileList = SQLiteManager.getInstance().getFilesByName(fileName + ".webp");
                    }
                }
                if (fileList != null && fileList.size() > 0) {
                    AppFile appFileTemp = fileList.get(0);
                    byte[] bytes = appFileTemp.getContent();
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            }
            if (bitmap != null) {
                ivIcon.setImageBitmap(bitmap);
            } else {
                // Third source: files under dataPath + "images/". Probing tries jpg, then png.
                // Otherwise it settles on the webp name, and the exists() check below decides
                // whether any was found.
                String filePath = AppState.dataPath + "images/" + fileName;
                File file = new File(filePath + ".jpg");
                if (!file.exists()) {
                    file = new File(filePath + ".png");
                    if (!file.exists()) {
                        file = new File(filePath + ".webp");
                        filePath = filePath + ".webp";
                    } else {
                        filePath = filePath + ".png";
                    }
                } else {
                    filePath = filePath + ".jpg";
                }
                if (file.exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes bounds only, so outWidth and outHeight are filled without allocating
                    // pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(filePath, options);
                    // Images wider than the screen minus both margins get an explicit view size
                    // keeping their aspect ratio. With a screen of 1080 and a margin of 30, the
                    // cap is 1020. A 2040×1000 image then gets scale ≈0.49 and the view becomes
                    // 1020×500. Narrower images keep the layout's own size.
                    int touPinWidth = (int) (AppState.screenWidth - mContext.getResources().getDimension(R.dimen.exam_image_margin) * 2);
                    if (options.outWidth > touPinWidth && options.outHeight != 0) {
                        LinearLayout.LayoutParams imageViewParams = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
                        float touPinScale = (options.outHeight * 1.0f) / options.outWidth;
                        imageViewParams.width = touPinWidth;
                        imageViewParams.height = (int) (imageViewParams.width * touPinScale);
                        ivIcon.setLayoutParams(imageViewParams);
                    }
                    PicassoImageLoader.loadImageNoTransform(mContext, "file://" + filePath, ivIcon);
                } else {
                    // Last source: the app's files directory under wyc_res/<subject type
                    // name>/PIC/. It uses the same jpg, png, webp probing and the same width
                    // capping. If nothing is found, the image view is hidden.
                    String filesDir = mContext.getFilesDir() + "/wyc_res/" + AppState.subjectType.name + "/PIC/" + fileName;
                    File file_tp = new File(filesDir + ".jpg");
                    if (!file_tp.exists()) {
                        file_tp = new File(filesDir + ".png");
                        if (!file_tp.exists()) {
                            file_tp = new File(filesDir + ".webp");
                            filesDir = filesDir + ".webp";
                        } else {
                            filesDir += ".png";
                        }
                    } else {
                        filesDir += ".jpg";
                    }
                    if (file_tp.exists()) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(filesDir, options);
                        int touPinWidth = (int) (AppState.screenWidth - mContext.getResources().getDimension(R.dimen.exam_image_margin) * 2);
                        if (options.outWidth > touPinWidth && options.outHeight != 0) {
                            LinearLayout.LayoutParams imageViewParams = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
                            float touPinScale = (options.outHeight * 1.0f) / options.outWidth;
                            imageViewParams.width = touPinWidth;
                            imageViewParams.height = (int) (imageViewParams.width * touPinScale);
                            ivIcon.setLayoutParams(imageViewParams);
                        }
                        PicassoImageLoader.loadImageNoTransform(mContext, "file://" + filesDir, ivIcon);
                    } else {
                        ivIcon.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        // The listener is attached even when the image view was hidden.
        ivIcon.setOnClickListener(new View.OnClickListener() {
            private long mLasteClickTimestamp;

            @Override
            public void onClick(View v) {
                // A tap within clickIntervalMillis of the previous one is ignored but still
                // refreshes the timestamp. Rapid repeated taps therefore stay ignored until there
                // is a pause of at least that length.
                if (System.currentTimeMillis() - mLasteClickTimestamp < AppState.clickIntervalMillis) {
                    mLasteClickTimestamp = System.currentTimeMillis();
                    return;
                }
                mLasteClickTimestamp = System.currentTimeMillis();
                String thumbnail_temp = LinkUtils.getImageServerPath() + mAppexam.getClearPicture();
                String fileName = mAppexam.getImageFile();
                // Built from the original file name, extension included, unlike the stripped name
                // used for the asset lookup above.
                String assetImagePath = "file:///android_asset/" + AppState.examImagePath + fileName;
                // The server image (server path + clear picture) is opened only when a
                // clear-picture name exists and the network is available. Otherwise the asset URL
                // is used.
                if (TextUtils.isEmpty(mAppexam.getClearPicture())) {
                    LinkUtils.openImageDetail(mContext, assetImagePath, fileName);
                } else {
                    if (NetworkUtils.isNetworkAvailable(mContext)) {
                        LinkUtils.openImageDetail(mContext, thumbnail_temp, fileName);
                    } else {
                        LinkUtils.openImageDetail(mContext, assetImagePath, fileName);
                    }
                }
            }
        });
        if (!TextUtils.isEmpty(mAppexam.getVideoFile())) {
            Mp4Resource videoResource = new Mp4Resource();
            videoResource.setContext(mContext);
            // When no URI resolves, no player is created and the texture view's visibility is left
            // as the layout set it.
            final Uri uri = videoResource.getUri(mAppexam.getVideoFile());
            if (uri != null) {
                mMediaPlayer = new MediaPlayer();
                mTextureView.setVisibility(View.VISIBLE);
                mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                    private Surface mSurface;

                    @Override
                    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                        // The player is configured only once a surface exists, because setSurface
                        // needs a Surface wrapping this texture.
                        mSurface = new Surface(surface);

                        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // Playback starts from the prepared callback because prepareAsync
                                // returns before the media is ready.
                                mp.start();
                            }
                        });

                        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                // Returning true marks the error as handled, so MediaPlayer does
                                // not go on to call a completion listener.
                                return true;
                            }
                        });

                        // reset puts the player in the idle state, which setDataSource requires.
                        // setDataSource, setSurface and prepareAsync must follow in this order.
                        mMediaPlayer.reset();
                        try {
                            mMediaPlayer.setDataSource(mContext, uri);
                            mMediaPlayer.setSurface(mSurface);
                            mMediaPlayer.prepareAsync();
                            mMediaPlayer.setLooping(true);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                    }

                    @Override
                    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                        // Stops the player if it is playing, then releases it and the Surface
                        // wrapper. The fields are nulled so they are not released twice.
                        if (mMediaPlayer != null) {
                            if (mMediaPlayer.isPlaying()) {
                                mMediaPlayer.stop();
                            }
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                        }
                        if (mSurface != null) {
                            mSurface.release();
                            mSurface = null;
                        }
                        return false;
                    }

                    @Override
                    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                    }
                });
            }
        } else {
            mTextureView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when the name is blank or the asset cannot be opened or decoded. Otherwise it
     * returns a copy scaled so its height matches exam_image_height, with the width capped at the
     * screen width minus two margins.
     */
    public Bitmap getAssetsImage(Context context, String imageName) {
        Bitmap image = null;
        if (!StringUtils.isBlank(imageName)) {
            AssetManager am = context.getResources().getAssets();
            try {
                InputStream is = am.open(imageName);
                image = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (image != null) {
            int width = image.getWidth();
            int height = image.getHeight();
            float pxHeigth = GarmeTroApplication.getInstance().getResources().getDimension(R.dimen.exam_image_height);
            float margin = GarmeTroApplication.getInstance().getResources().getDimension(R.dimen.exam_image_margin);
            // Example: a 400×200 image with pxHeigth 300 gives scale 2.0 and imageWidth 600, so sx
            // = 1.5 and the result is 600×300. A 1000×200 image would ask for 1500 and be capped,
            // for instance to 1020, giving sx 1.02 and a 1020×204 result.
            double scale = (double) width / height;
            int imageWidth = (int) (pxHeigth * scale);
            if (imageWidth > AppState.screenWidth - margin * 2) {
                imageWidth = (int) (AppState.screenWidth - margin * 2);
            }
            Matrix matrix = new Matrix();
            float sx = imageWidth / (width * 1.0f);
            // The same factor is applied on both axes, so the aspect ratio is kept. The capped
            // width therefore also shrinks the height below pxHeigth.
            matrix.postScale(sx, sx);
            Bitmap bm = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
            // createBitmap can return the source itself when no change is needed. The original is
            // recycled only when a new bitmap replaced it.
            if (bm != image) {
                image.recycle();
                image = bm;
            }
        }
        return image;
    }

    /**
     * Inner class, so it reads the dialog's mList and mAppexam directly. Rows are plain text,
     * coloured by whether they belong to the answer.
     */
    public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionHolder> {

        @Override
        public SubjectDetailDialog.OptionAdapter.OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_option, parent, false);
            return new OptionHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(SubjectDetailDialog.OptionAdapter.OptionHolder holder, int position) {
            String item = mList.get(position);
            // Blank items get neither text nor colour, so the holder keeps whatever it showed
            // before.
            if (!StringUtils.isBlank(item)) {
                holder.tvOption.setText(item);
                // The stored answer is decrypted with the question's base ID as key, and this is
                // done again on every bind.
                String answer = LinkUtils.decryptWithKey(mAppexam.getAnswer(), mAppexam.getBaseID());
                if (mAppexam.getType() == 1) {
                    // For type 1, a row counts as correct when its full text contains the
                    // decrypted answer string.
                    if (item.contains(answer)) {
                        holder.tvOption.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_5db661));
                    } else {
                        holder.tvOption.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_4A4A4A));
                    }
                } else {
                    // For other types, the row's leading letter is looked up in the answer. An
                    // answer "AC" tints the rows starting with "A." and "C.", and all others get
                    // the neutral colour.
                    if (answer.contains(item.substring(0, 1))) {
                        holder.tvOption.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_5db661));
                    } else {
                        holder.tvOption.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_4A4A4A));
                    }
                }
            }

        }

        @Override
        public int getItemCount() {
            // Guards against a bind pass before setView has created the list.
            return mList != null ? mList.size() : 0;
        }

        /**
         * Caches the option TextView so binding does not search the row's views again.
         */
        class OptionHolder extends RecyclerView.ViewHolder {
            private TextView tvOption;

            public OptionHolder(View view) {
                super(view);
                tvOption = (TextView) view.findViewById(R.id.tv_option);
            }
        }
    }

}
