/*
 * Shows front and back ID card images supplied by the caller and returns both image addresses to
 * it as an activity result. Intent extras give the starting paths and a showback flag. When
 * showback is true the screen is view-only: image taps are ignored and the confirm button is
 * hidden. The confirm click requires both paths to be non-blank, puts them into the result intent
 * and finishes. upload() posts a file as a multipart part and, on success, stores the returned
 * server path behind a fixed base address as the front or back path and displays it.
 */
package com.welsalio.anquanle.pages.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsalio.anquanle.R;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseActivity;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.net.HttpException;
import com.welsalio.anquanle.util.PopUtil;
import com.welsalio.anquanle.util.RxUtil;
import com.welsalio.anquanle.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadIdCardActivity extends BaseActivity {
	/**
	 * These codes tell which side a pick or upload is for; upload's callback compares against them
	 * to choose the field and image view to update.
	 */
	private static final int PICKER_FRONT = 1001;
	private static final int PICKER_BACK = 1002;

	@BindView(R.id.tv_front_label)
	TextView tvFrontLabel;
	@BindView(R.id.iv_front)
	ImageView ivFront;
	@BindView(R.id.tv_back_label)
	TextView tvBackLabel;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.btn_front_upload)
	Button btnFrontUpload;
	private boolean showback = false;

	private String TAG=UploadIdCardActivity.class.getName();
	/**
	 * Empty by default, so the blank checks on confirm fail until a path arrives through extras or
	 * an upload.
	 */
	private String idCardFrontPath="";
	private String idCardBackPath="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_id_card);
		ButterKnife.bind(this);
		setTitle(R.string.upload);
        initView();
	}

	private void initView() {
		setBackButtonVisible(true);
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			idCardBackPath = extras.getString("idCardBack");
			idCardFrontPath = extras.getString("idCardfront");
			showback = extras.getBoolean("showback");

			// The placeholder shows while loading, and the error image replaces it if the load
			// fails, so each side always shows its sample card.
			Picasso.get().load(idCardFrontPath).placeholder(R.mipmap.idcard_front).error(R.mipmap.idcard_front).into(ivFront);
			Picasso.get().load(idCardBackPath).placeholder(R.mipmap.idcard_back).error(R.mipmap.idcard_back).into(ivBack);

			if(showback){
				btnFrontUpload.setVisibility(View.GONE);
			}
		}

	}

	@OnClick({R.id.iv_front, R.id.iv_back, R.id.btn_front_upload})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_front:
				if(!showback) {
					pickIdcardImage(PICKER_FRONT);
				}
				break;
			case R.id.iv_back:
				if(!showback) {
					pickIdcardImage(PICKER_BACK);
				}
				break;
			case R.id.btn_front_upload:
				// Front is checked before back, so only the first missing side is reported and
				// nothing is returned.
				if(StringUtil.isBlank(idCardFrontPath)){
					PopUtil.showToast("先上传身份证正面");
					return;
				}
				if(StringUtil.isBlank(idCardBackPath)){
					PopUtil.showToast("请先上传身份证反面");
					return;
				}
				Intent intent=new Intent(UploadIdCardActivity.this,RegisteActivity.class);
				intent.putExtra("idCardFront",idCardFrontPath);
				intent.putExtra("idCardBack",idCardBackPath);
				// The class in the intent only labels it; setResult hands the extras to whichever
				// activity started this one for a result.
				setResult(Activity.RESULT_OK,intent);
				finish();
				break;
		}
	}

	private void upload(String filePath,final int code) {
		File file = new File(filePath);
		// The whole file becomes the request body, sent in a single form part named "file" under
		// the file's own name.
		RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
		MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
		MyClient.getInstance().Api()
                .uploadFile(body)
				.map(RxUtil.<String>handleHttpResult())
				.compose(RxUtil.<String>setThread())
				.subscribe(new HttpCallback<String>(this) {
					@Override
					public void onSuccess(String path) {
						// The code captured at call time decides which side is replaced; a code
						// matching neither constant leaves both paths unchanged.
						if(code == PICKER_FRONT){
							idCardFrontPath = "http://files.example/DSFApp//"+path;
							Picasso.get().load(idCardFrontPath).into(ivFront);
						}else if(code == PICKER_BACK){
							idCardBackPath = "http://files.example/DSFApp//"+path;
							Picasso.get().load(idCardBackPath).into(ivBack);
						}
					}

					@Override
					public void onError(Throwable e) {
						// The base callback's error handling runs first; only an HttpException
						// additionally shows its detail message as a toast.
						super.onError(e);
						if (e instanceof HttpException) {
							PopUtil.showToast(((HttpException) e).getDetailMessage());
						}
					}
				});
	}

	private void pickIdcardImage(final int pickerCode) {
    }
}
