/*
 * Checks the driver's face before a course opens, in three steps. A tap on the button or the image
 * starts the camera into a new file. onActivityResult then turns the photo upright, rewrites the
 * file as JPEG and uploads it. compareFace sends the returned path with the driver id for
 * comparison. A result code of 0 opens CourseIntroduceActivity as bought, with the course id this
 * screen received, and closes this screen; any other code asks for a new photo. photoFile is
 * shared between the tap that creates it and the result that reads it.
 */
package com.welsalio.anquanle.pages.training;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.alibaba.fastjson.JSONObject;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseActivity;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.util.AppUtil;
import com.welsalio.anquanle.util.PopUtil;
import com.welsalio.anquanle.util.RxUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 人脸识别：before a course opens, a photo taken now is compared with the driver's registered face;
 * a match opens the course.
 */
public class FaceRecogniseActivity extends BaseActivity {
    /**
     * Request code for the camera, checked in onActivityResult so that other results are ignored.
     */
    private static final int REQUEST_TAKE_PHOTO = 0x6F;

    /**
     * File handed to the camera. Each new tap replaces it with a fresh file.
     */
    private File photoFile;
    private ImageView ivFace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the register-face layout, relabelling its button and showing a placeholder image.
        setContentView(R.layout.activity_register_face);
        setTitle("人脸识别");
        setBackButtonVisible(true);
        ivFace = findViewById(R.id.iv_quanlification);
        ivFace.setImageResource(R.mipmap.idcard_front);
        Button btnStart = findViewById(R.id.btn_complete);
        btnStart.setText("开始识别");
        btnStart.setOnClickListener(view -> photoFile = AppUtil.takePhoto(this, "FACE_", REQUEST_TAKE_PHOTO));
        ivFace.setOnClickListener(view -> photoFile = AppUtil.takePhoto(this, "FACE_", REQUEST_TAKE_PHOTO));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and results for other requests leave the screen unchanged.
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != Activity.RESULT_OK) {
            return;
        }
        // The JPEG rewrite below drops the EXIF orientation tag, so the EXIF angle is applied to
        // the pixels first to keep the saved image upright.
        Bitmap photo = rotateBitmap(BitmapFactory.decodeFile(photoFile.getPath()), readPictureDegree(photoFile.getPath()));
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            // Overwrites the same file at quality 90, so the upload sends the rotated image.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // If writing fails, the preview and upload are skipped.
            PopUtil.showToast("照片保存失败");
            return;
        }
        // Shows the photo that is about to be compared.
        ivFace.setImageBitmap(photo);
        // The file is sent as the multipart field "file" under its own file name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), photoFile);
        MyClient.getInstance().Api()
                .uploadFile(MultipartBody.Part.createFormData("file", photoFile.getName(), requestFile))
                .map(RxUtil.<String>handleHttpResult())
                .compose(RxUtil.<String>setThread())
                .subscribe(new HttpCallback<String>(this) {
                    @Override
                    public void onSuccess(String path) {
                        // The path the upload returns becomes faceUrl for the comparison.
                        compareFace(path);
                    }
                });
    }

    private void compareFace(String faceUrl) {
        Map<String, String> params = MyClient.newParams();
        params.put("token", MyClient.getToken());
        params.put("driverId", MyClient.getUser().getJsyid());
        params.put("faceUrl", faceUrl);
        MyClient.getInstance().Api().compareFace(params)
                .map(RxUtil.<JSONObject>handleHttpResult())
                .compose(RxUtil.<JSONObject>setThread())
                .subscribe(new HttpCallback<JSONObject>(this) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // In the comparison result, code 0 means a match.
                        if (result.getIntValue("code") == 0) {
                            PopUtil.showToast("人脸识别成功");
                            Intent intent = new Intent(FaceRecogniseActivity.this, CourseIntroduceActivity.class);
                            intent.putExtra(TrainingFragment.COURSEID, getIntent().getStringExtra(TrainingFragment.COURSEID));
                            // HASBUY true makes the course screen hide its buy button and let
                            // sections play.
                            intent.putExtra(TrainingFragment.HASBUY, true);
                            startActivity(intent);
                            // Finishing removes this screen, so going back from the course does
                            // not return to the face check.
                            finish();
                        } else {
                            PopUtil.showToast("人脸识别失败，请重新拍照");
                        }
                    }
                });
    }

    /**
     * The rotation in degrees that a photo's EXIF orientation asks for; 0 when it has none.
     */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are mapped. Mirrored and other orientations give 0,
            // and an unreadable file also gives 0 instead of throwing.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // A zero angle or a failed decode returns the input as it is, so null stays null.
        if (degree == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // For example, EXIF ROTATE_90 gives 90, which turns a 4000x3000 image into 3000x4000.
        matrix.postRotate(degree);
        // Returns a new bitmap with filtering on, which smooths the rotated pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
