/*
 * Captures a front-camera photo and uploads it in two chained steps. The first request goes to a
 * quality-check endpoint. Only if that answers with code "0" is the same image posted again, to
 * the modify endpoint when the isNeedModify extra is true and to the register endpoint otherwise.
 * The photo is shown, JPEG-encoded through UserProtraitModifyActivity.toJpeg and Base64-encoded
 * once, and that one string is reused by both requests. postFace owns the loading dialog and takes
 * a Runnable, so each step starts only after the previous one succeeds. Requests are tagged with
 * the activity and cancelled in onDestroy.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.MyDialog;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.Map;

/**
 * 人脸录入：前置摄像头拍照，检测照片质量后注册人脸(审核未通过时isNeedModify为true，改为更新照片)
 */
public class FaceIdentificatCameraActivity extends BaseActivity {
    /**
     * Request code checked in onActivityResult so results for other requests are ignored.
     */
    private static final int TAKE_PHOTO = 200;
    private ImageView ivFace;
    private Dialog dialog;
    /**
     * Read from the launching intent; when the extra is absent it is false and the photo is
     * registered rather than updated.
     */
    private boolean isNeedModify;
    /**
     * Sent with every upload; it is the phone saved in "logininfo" by
     * LoginEntryActivity.loginSuccess, or "" if none is stored.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_camera);
        ((TextView) findViewById(R.id.title_name)).setText("人脸录入");
        ivFace = findViewById(R.id.iv_face);
        dialog = MyDialog.getInstance(this);
        isNeedModify = getIntent().getBooleanExtra("isNeedModify", false);
        phone = getSharedPreferences("logininfo", MODE_PRIVATE).getString("phone", "");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_take).setOnClickListener(v -> {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Extra asking the camera app to open the front camera (value 1); a camera app may
            // ignore it.
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            startActivityForResult(intent, TAKE_PHOTO);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, a foreign request code or a result without extras all stop here,
        // and nothing is uploaded.
        if (requestCode != TAKE_PHOTO || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        // With no output file given, the camera returns only a small thumbnail Bitmap under
        // "data".
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        if (photo == null) return;
        ivFace.setImageBitmap(photo);
        // NO_WRAP keeps the Base64 text on one line so it travels as a single form parameter.
        final String image = Base64.encodeToString(UserProtraitModifyActivity.toJpeg(photo), Base64.NO_WRAP);
        //先检测照片质量，通过后注册或更新人脸
        postFace(Urls.Face_Quality, image, () -> postFace(isNeedModify ? Urls.Face_Modify : Urls.Face_Register, image, () -> {
            Toast.makeText(this, "人脸录入成功", Toast.LENGTH_SHORT).show();
            finish();
        }));
    }

    /**
     * Posts phone and image as form parameters. The dialog is dismissed first on both success and
     * error. On success the body is parsed as JSON, and next runs only for code "0"; any other
     * code shows the server's "msg" in a toast.
     */
    private void postFace(String url, String image, final Runnable next) {
        dialog.show();
        OkGo.<String>post(url).tag(this)
                .params("phone", phone)
                .params("image", image)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dialog.dismiss();
                        Log.i("face", "onSuccess: " + response.body());
                        Map map = new Gson().fromJson(response.body(), Map.class);
                        // String.valueOf turns a missing "code" into "null", which fails the
                        // comparison and falls through to the message toast.
                        if ("0".equals(String.valueOf(map.get("code")))) {
                            next.run();
                        } else {
                            Toast.makeText(FaceIdentificatCameraActivity.this, String.valueOf(map.get("msg")), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.dismiss();
                        Toast.makeText(FaceIdentificatCameraActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops callbacks from showing toasts or calling finish after the
        // activity is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
