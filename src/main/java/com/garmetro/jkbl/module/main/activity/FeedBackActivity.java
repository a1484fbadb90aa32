/*
 * Collects a feedback message, a contact and images, then submits them. onCreate wires views,
 * listeners and data in that order; initData reads the caller's extra string and type from the
 * Intent and pre-fills the contact with a logged-in user's mobile. Picked images come back through
 * onActivityResult into selectedPhotos or imagePaths, and imageAdapter shows imagePaths.
 * Submitting checks the two text fields, writes them into shared AppState fields, starts an image
 * upload and closes the screen at once, while postFeedback sends the form fields as a signed
 * request.
 */
package com.garmetro.jkbl.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.http.SignedApi;
import com.garmetro.jkbl.module.main.adapter.FeedBackImageAdapter;
import com.garmetro.jkbl.util.BosImageTask;
import com.garmetro.mylibrary.utils.AsyncUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.image.BitmapCompressor;
import com.garmetro.mylibrary.widget.CompatToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import rx.Observable;

/**
 * 意见反馈界面
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView titleView;
	private LinearLayout blankLayout;
	private TextView rightButton;
	EditText contentEdit;
	/**
	 * Sent as the "type" parameter; stays 1 unless the Intent carries extra_type.
	 */
	private int feedbackType = 1;

	TextView contentCountView;
	TextView contactCountView;

	private String titleText  = "意见反馈";

	private String extraValue;



	/**
	 * Intent extra keys read in initData: extraKey fills extraValue and extraTypeKey fills
	 * feedbackType.
	 */
	public static String extraKey = "extra";
	public static String extraTypeKey = "extra_type";
	ArrayList<String> uploadFiles;

	EditText contactEdit;
	/**
	 * Current picker selection; passed back to the picker so earlier choices stay ticked, and
	 * replaced wholesale when a non-empty result arrives.
	 */
	ArrayList<String> selectedPhotos = null;
	/**
	 * Handed to imageAdapter in initImageList, which must run after initData has created this
	 * list.
	 */
	List<String> imagePaths;

	TextView submitButton;

	private RecyclerView imageList;
	FeedBackImageAdapter imageAdapter;
	private TextView imageCountView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initViews();
		setListeners();
		initData();
	}

	@Override
	protected void initViews() {
		blankLayout = (LinearLayout) findViewById(R.id.ly_clickBlank);
		rightButton = (TextView) findViewById(R.id.tv_right);

		contentEdit = (EditText) findViewById(R.id.et_contentEditText);
		contactEdit = (EditText) findViewById(R.id.et_contactEditText);
		backButton = (ImageView) findViewById(R.id.iv_left_1);
		titleView = (TextView) findViewById(R.id.tv_title);
		contentCountView = (TextView) findViewById(R.id.tv_contentCountTextView);
		contactCountView = (TextView) findViewById(R.id.tv_contactCountTextView);
		submitButton = (TextView) findViewById(R.id.rbtv_submit);
		imageList = (RecyclerView) findViewById(R.id.rv_image);
		imageCountView = (TextView) findViewById(R.id.tv_image_count);
		imageCountView.setText("0/3");
	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		contactEdit.addTextChangedListener(new TitleTextWatcher(FeedBackActivity.this));
		contentEdit.addTextChangedListener(new ContentTextWatcher(FeedBackActivity.this));
	}

	@Override
	protected void initData() {
		extraValue = getIntent().getStringExtra(extraKey);
		feedbackType = getIntent().getIntExtra(extraTypeKey,1);
		titleView.setText(titleText);
		contentEdit.setFocusable(true);
		selectedPhotos = new ArrayList<>();
		imagePaths = new ArrayList<>();
		registRxBus(new RxEventHandler(this));
		// The contact is pre-filled only for a logged-in user with a non-empty mobile number;
		// otherwise it stays blank for the user to type.
		if (UserSession.isLoggedIn()){
			if (!StringUtils.isEmpty(UserSession.getMobileTel2())) {
				contactEdit.setText(UserSession.getMobileTel2());
			}
			}
		initImageList();
	}


	private void initImageList() {
		uploadFiles = new ArrayList<String>();
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		imageList.setLayoutManager(layoutManager);
		imageAdapter = new FeedBackImageAdapter(mContext, imagePaths);
		imageList.setAdapter(imageAdapter);
	}



	/**
	 * Opens the picker capped at three photos, with a camera option, pre-selecting selectedPhotos.
	 */
	final void openImagePicker() {
		PhotoPicker.builder()
				.setPhotoCount(3)
				.setShowCamera(true)
				.setSelected(selectedPhotos)
				.start(FeedBackActivity.this);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_left_1:
				animFinish();
				break;
			// The title-bar right button and the submit button share one path: both fields must be
			// non-blank after trimming, e.g. content of "   " trims to length 0 and shows the
			// prompt without submitting.
			case R.id.tv_right:
			case R.id.rbtv_submit:
				String content = contentEdit.getText().toString();
				String contact = contactEdit.getText().toString();

				if (content.trim().length() == 0) {
					String msg = "请输入您的宝贵建议";
					CompatToast.getInstance(this).show(msg);
					break;
				}
				if (contact.trim().length() == 0) {
					String msg = "请填写您的联系方式，\n便于我们与您及时联系";
					CompatToast.getInstance(this).show(msg);
					break;
				}
				// The keyboard is hidden before submitFeedback closes the screen.
				hideKeyboard(this, rightButton);
				submitFeedback();
		}
	}



	/**
	 * Stores contact, message and extraValue in AppState fields rather than passing them to the
	 * upload call, starts the upload of uploadFiles under "bos_fb" with ImageUploadObserver, then
	 * thanks the user and closes without waiting for the upload's result.
	 */
	private void submitFeedback() {
		String text = this.contentEdit.getText().toString();

		AppState.appName = contactEdit.getText().toString();
		AppState.appVersion = text;
		AppState.deviceId = extraValue;
		BosImageTask.uploadImages("bos_fb", uploadFiles, new ImageUploadObserver(this));
		CompatToast.getInstance(this).show("感谢您的反馈~");
		animFinish();
	}


	/**
	 * Builds the parameters in insertion order: contact, content, type, imgs, then extra only when
	 * fileName is non-empty; info is not sent but handed to FeedBackSubmitObserver.
	 */
	final void postFeedback(String contact, String text, String imagePaths, String fileName, String info) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

		params.put("contact", contact);
		params.put("content", text);
		params.put("type", StringUtils.toStr(feedbackType));
		params.put("imgs", imagePaths);
		if (!StringUtils.isEmpty(fileName)) {
			params.put("extra", fileName);
		}
		SignedApi.getSigned("https://api.drivingapp.example/feedback.php", params, true, new FeedBackSubmitObserver(FeedBackActivity.this, info));
	}
	/**
	 * Passes one file and the isLog flag to BosImageTask.publishPostImages, with
	 * ImageHandlerObserver receiving the outcome.
	 */
	void loadFile(String filePath, boolean isLog) {
		BosImageTask.publishPostImages(filePath, isLog, new ImageHandlerObserver(FeedBackActivity.this));
	}


	public void hideKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b;

		// The back key is consumed and closes with the same animFinish as the title-bar back
		// button; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			animFinish();
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// Multi-photo result: a missing list is reported as an error, an empty list leaves the
			// current selection untouched, and a non-empty list replaces selectedPhotos and is
			// turned into paths by ImagePathLoader, delivered to ImageListUpdater through
			// AsyncUtils.
			case 233:
				if (resultCode == RESULT_OK) {
					ArrayList<String> list = null;
					if (data != null) {
						list = data.getStringArrayListExtra("SELECTED_PHOTOS");
					}

					if (null == list) {
						CompatToast.getInstance(mContext).show(getString(R.string.get_pic_error));
						return;
					}

					if (list.size() > 0) {
						selectedPhotos.clear();
						selectedPhotos.addAll(list);
						AsyncUtils.subscribeAndObserve(Observable.create(new ImagePathLoader(this)), new ImageListUpdater(FeedBackActivity.this));
					}
				}
				break;
			// Single-image result: the Uri becomes a file path, is scaled into a cached copy and
			// appended to imagePaths; an empty path from the compressor shows a failure toast and
			// adds nothing.
			case 2:
				if(resultCode == RESULT_OK) {
					Uri uri = data.getData();
					if(uri != null) {
						String path = getPathFromUri(uri);
						path = BitmapCompressor.cacheScaledImage(path);
						if(!StringUtils.isEmpty(path)) {
							imagePaths.add(path);
							updateImageCount();
							imageAdapter.notifyDataSetChanged();
						}else{
							CompatToast.getInstance(mContext).show("获取图片信息失败");
						}
					}
				}
				break;
			default:
				break;
		}
	}


	void compressImages(List<String> images) {
		AsyncUtils.subscribeAndObserve(Observable.create(new ImageCompressor(this, images)), new ImageCompressSubscriber(FeedBackActivity.this));
	}

	final void updateImageCount() {
		// Shows e.g. "2/3" for two images; the 3 matches the picker's photo limit.
		imageCountView.setText(imagePaths.size() + "/3");
	}

	/**
	 * 获取图片路径 Uri.getPath()
	 *
	 * @param uri
	 * @return path
	 */
	private String getPathFromUri(Uri uri) {
		String path = "";
		String[] filePathColumn = {MediaStore.Images.Media.DATA};
		Cursor cursor = null;
		try{
			// Reads the MediaStore DATA column of the first row; any exception during the query or
			// read falls back to the Uri's own path.
			cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
			cursor.moveToFirst();
			path = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
		}catch (Exception e){
			path = uri.getPath();
		}finally {
			// The cursor is closed on both the success and the fallback path.
			if(cursor != null) cursor.close();
		}
		return path;
	}
}
