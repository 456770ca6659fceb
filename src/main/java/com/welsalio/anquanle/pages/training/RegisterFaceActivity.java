/*
 * Lets a user take a face photo, upload it and register it for the current user's driver id, then
 * moves on to a course introduction page. Tapping the image starts the camera, which writes into a
 * temp file. onActivityResult then turns the photo upright, recompresses it into a second temp
 * file, deletes the first and uploads the second. The path the upload returns is kept in
 * responsePath and shown in the image view, and the complete button sends that path to the
 * registration API. When started with showback true the page only displays the given photo:
 * capture is ignored and the complete button is hidden.
 */
package com.welsalio.anquanle.pages.training;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseActivity;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.net.HttpException;
import com.welsalio.anquanle.util.PopUtil;
import com.welsalio.anquanle.util.RxUtil;
import com.welsalio.anquanle.util.StringUtil;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RegisterFaceActivity extends BaseActivity {


    /**
     * Image URL shown in ivQuanlification. It starts as the launching intent's "qualification"
     * extra and is replaced by a full URL after each successful upload; the complete button checks
     * only that it is non-blank.
     */
    private String qualificationPath;
    /**
     * Absolute path of the file the camera writes to; createImagePath sets it before capture and
     * onActivityResult reads it back.
     */
    private String mCurrentPhotoPath;
    private static final int PICKER_QUALIFICATION = 0x65;
    /**
     * Request code that routes the camera result to the REQUEST_TAKE_PHOTO branch of
     * onActivityResult.
     */
    private static final int REQUEST_TAKE_PHOTO = 0x6F;
    @BindView(R.id.iv_quanlification)
    ImageView ivQuanlification;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    /**
     * Server path returned by the upload; registerFace sends it as faceUrl.
     */
    private String responsePath;
    /**
     * Path of the rotated, recompressed copy that is uploaded; the upload callbacks delete it
     * whether the upload succeeds or fails.
     */
    private String mRoatedPhotoPath;

    /**
     * View-only mode flag read from the intent extras; it hides the complete button and blocks
     * capture.
     */
    private boolean showback = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_face);
        ButterKnife.bind(this);
        initView();
        // Camera permission is requested as soon as the page opens. A denial only shows an alert,
        // so the page stays usable and capture can still be attempted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            new AlertDialog.Builder(RegisterFaceActivity.this)
                                    .setTitle("提示")
                                    .setMessage("请在系统设置中为App开启摄像头权限后重试")
                                    .setPositiveButton("确定", null)
                                    .show();
                        }
                    }
                });
    }

    private void initView() {
        setBackButtonVisible(true);
        setTitle("人脸识别注册");
        // Without extras the image keeps its layout default and showback stays false, so capture
        // stays enabled.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            qualificationPath = extras.getString("qualification");
            showback = extras.getBoolean("showback");
            // The same mipmap is used as both placeholder and error image, so a failing URL still
            // shows a picture.
            Picasso.get()
                    .load(qualificationPath)
                    .placeholder(R.mipmap.idcard_front)
                    .error(R.mipmap.idcard_front)
                    .into(ivQuanlification);
        }
        if (showback) {
            btnComplete.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no app can handle image capture or the output file can't be created;
     * otherwise the camera writes straight to the file whose path createImagePath stored.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
// Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImagePath();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The file is handed over as a content URI from the FileProvider with this
                // authority, which must match a provider the app declares; the write grant lets
                // the camera app write to that URI.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(this, "com.welsalio.anquanle.fileProvider", photoFile));
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                try {
                    // A failure to launch the camera is reported by a toast asking the user to
                    // grant camera permission, instead of crashing.
                    startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
                } catch (Exception e) {
                    PopUtil.showToast("请在系统设置中为App开启摄像头权限后重试");
                }
            }
        }
    }

    /**
     * Creates an empty, uniquely named .jpg in the app's external Pictures directory, of the form
     * JPEG_<yyyyMMdd_HHmmss>_<random>.jpg, and records its path in mCurrentPhotoPath as a side
     * effect.
     */
    private File createImagePath() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,
                /* prefix */
                ".jpg",
                /* suffix */
                storageDir
                /* directory */
        );
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Sends the token, the current user's driver id and the uploaded face path. On code 0 it
     * toasts success and moves on to the course introduction; any other code asks the user to
     * upload again, and a null body does nothing.
     */
    private void registerFace() {
        Map<String, String> params = MyClient.newParams();
        params.put("token", MyClient.getToken());
        params.put("driverId", MyClient.getUser().getJsyid());
        params.put("faceUrl", responsePath);
        MyClient.getInstance().Api()
                .registerFace(params)
                .map(RxUtil.<JSONObject>handleHttpResult())
                .compose(RxUtil.<JSONObject>setThread())
                .subscribe(new HttpCallback<JSONObject>(this) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (data != null) {
                            int code = data.getIntValue("code");
                            if (code == 0) {
                                PopUtil.showToast("人脸注册成功");
                                navigatorToCoursIntroduce();
                            }else{
                                PopUtil.showToast("注册失败，请重新上传");
                            }
                        }
                    }
                });
    }

    /**
     * Passes on the kcid this page was started with, plus sfgm true, and finishes so that back
     * does not return here.
     */
    private void navigatorToCoursIntroduce() {
        String kcid = getIntent().getStringExtra("kcid");
        Intent intent = new Intent(this,CourseIntroduceActivity.class);
        intent.putExtra("kcid",kcid);
        intent.putExtra("sfgm", true);
        startActivity(intent);
        finish();
    }

    /**
     * Clicks on both the photo and the complete button arrive here through the binding's click
     * listeners.
     */
    @OnClick({R.id.iv_quanlification, R.id.btn_complete})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_complete:
                if (StringUtil.isBlank(qualificationPath)) {
                    PopUtil.showToast("先上传照片");
                } else {
                    registerFace();
                }
                break;
            case R.id.iv_quanlification:
                // In view-only mode, taps on the photo are ignored.
                if (!showback) {
                    dispatchTakePictureIntent();
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture changes nothing on the page.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                // The captured file is decoded, then rotated by the angle
                // FaceRecogniseActivity.readPictureDegree reports for it.
                Bitmap roatedBitmap = BitmapFactory.decodeFile(mCurrentPhotoPath);
                int degree = FaceRecogniseActivity.readPictureDegree(mCurrentPhotoPath);
                roatedBitmap = FaceRecogniseActivity.rotateBitmap(roatedBitmap, degree);
                // Create an image file name
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String imageFileName = "JPEG_" + timeStamp + "_";
                // A second temp file, named the same way as in createImagePath, receives the
                // rotated copy so the original can be deleted.
                File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    File image = File.createTempFile(
                            imageFileName,
                            /* prefix */
                            ".jpg",
                            /* suffix */
                            storageDir
                            /* directory */
                    );
                    mRoatedPhotoPath = image.getAbsolutePath();
                    // compressImage lowers the JPEG quality until the data is about 500 KB or
                    // less; its decoded result is then written to the file at quality 100.
                    Bitmap bitmap2 = compressImage(roatedBitmap);
                    FileOutputStream fos = new FileOutputStream(image);
                    bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                    // The original capture is removed only after the new file is written; the
                    // rotated copy is deleted later, in upload's callbacks.
                    deleteImgFile(mCurrentPhotoPath);
                    upload(mRoatedPhotoPath);
                } catch (Exception e) {

                }
                break;
        }
    }

    // 图片质量压缩
    private Bitmap compressImage(Bitmap image) {
        // Trace: if the first encode at quality 100 gives 900 KB, the loop runs. Each pass encodes
        // at the current options and then lowers it by 10, so passes run at 100, 90, 80 and so on.
        // The loop stops at the first result whose byte count divided by 1024 is 500 or less
        // (integer division, so up to 513,023 bytes passes), or after the pass at 10 leaves
        // options at 0.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > 500 && options > 0) { // 循环判断如果压缩后图片是否大于500kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * Posts the file as multipart part "file" under its own name. On success the returned string
     * becomes responsePath and, appended to a fixed file-server base, the new qualificationPath
     * shown in the view.
     */
    private void upload(String path) {
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        MyClient.getInstance().Api()
                .uploadFile(body)
                .map(RxUtil.<String>handleHttpResult())
                .compose(RxUtil.<String>setThread())
                .subscribe(new HttpCallback<String>(this) {

                    @Override
                    public void onSuccess(String data) {
                        // The local copy is dropped on both outcomes, so a retry needs a new
                        // capture.
                        deleteImgFile(mRoatedPhotoPath);
                        responsePath = data;
                        qualificationPath = "http://files.example/DSFApp//" + data;
                        Picasso.get()
                                .load(qualificationPath)
                                .into(ivQuanlification);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        deleteImgFile(mRoatedPhotoPath);
                        // Only HttpException errors get a detail toast here; other errors show
                        // nothing further in this callback.
                        if (e instanceof HttpException) {
                            PopUtil.showToast(((HttpException) e).getDetailMessage());
                        }
                    }
                });
    }

    /**
     * 删除单个文件
     */
    private void deleteImgFile(final String filePath) {
        // Missing paths and directories are skipped; a failed delete is silent and only a success
        // is printed.
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                System.out.println("删除单个文件" + filePath + "成功！");
            }
        }
    }
}
