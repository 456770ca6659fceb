/*
 * Shows a single qualification image supplied by the caller and returns its address as an activity
 * result. Extras give the starting path and a showback flag. When showback is true, the confirm
 * button is hidden and the label text changes, so the screen only displays the image. The confirm
 * click refuses a blank path with a toast; otherwise it returns the path under "qualification" and
 * finishes. upload() posts a file as multipart and, on success, stores the returned server path
 * behind a fixed base address and displays it.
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

public class UploadQualificationActivity extends BaseActivity {
	private static final int PICKER_QUALIFICATION = 101;

	@BindView(R.id.tv_front_label)
	TextView tvFrontLabel;
	@BindView(R.id.iv_quanlification)
	ImageView ivQuanlification;
	@BindView(R.id.btn_complete)
	Button btnComplete;
	/**
	 * Starts null and stays so when no extras are passed, until an upload succeeds.
	 */
	private String qualificationPath;
	private boolean showback = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_qualification);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		setBackButtonVisible(true);
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			qualificationPath = extras.getString("qualification");
			showback = extras.getBoolean("showback");
			Picasso.get().load(qualificationPath).placeholder(R.mipmap.idcard_front).error(R.mipmap.idcard_front).into(ivQuanlification);
		}
		// Sits outside the extras check: with no extras showback stays false, so the button stays
		// visible.
		if(showback){
			btnComplete.setVisibility(View.GONE);
			tvFrontLabel.setText("资格证");
		}
	}

	@OnClick({R.id.iv_quanlification, R.id.btn_complete})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_quanlification:
				// image picking is not wired up here
				break;
			case R.id.btn_complete:
				// Without a path nothing is returned; the screen stays open after the toast.
				if(StringUtil.isBlank(qualificationPath)){
					PopUtil.showToast("先上传资格证");
					return;
				}

				Intent intent=new Intent(UploadQualificationActivity.this,RegisteActivity.class);
				intent.putExtra("qualification",qualificationPath);
				// The extra goes back to the activity that started this one for a result; the
				// class named in the intent does not launch anything.
				setResult(Activity.RESULT_OK,intent);
				finish();
				break;
		}
	}

	private void upload(String filePath) {
		File file = new File(filePath);
		RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
		MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
		MyClient.getInstance().Api()
                .uploadFile(body)
				.map(RxUtil.<String>handleHttpResult())
				.compose(RxUtil.<String>setThread())
				.subscribe(new HttpCallback<String>(this) {
					@Override
					public void onSuccess(String path) {
						// Each successful upload replaces any earlier path, so confirm returns
						// only the latest image.
						qualificationPath = "http://files.example/DSFApp//"+path;
						Picasso.get().load(qualificationPath).into(ivQuanlification);
					}

					@Override
					public void onError(Throwable e) {
						// The base callback runs first; only an HttpException additionally shows
						// its detail message.
						super.onError(e);
						if (e instanceof HttpException) {
							PopUtil.showToast(((HttpException) e).getDetailMessage());
						}
					}
				});
	}
}
