/*
 * Lets the user pick an image from the gallery, preview it, upload it to Qiniu as base64, and save
 * the resulting URL as the profile head image. The steps run in a fixed order. Choosing a picture
 * fills the picture bytes in onActivityResult, and submit refuses to go on until they exist.
 * Submit then fetches an upload token and domain, upload sends the bytes with that token, and
 * modifyProtrait posts the domain plus the returned key to the profile service. The progress
 * dialog covers only the upload step, and requests tagged with this activity are cancelled in
 * onDestroy.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.nfc.utils.Commons;
import com.valsarix.zkzntravelapp.utils.MyDialog;
import com.valsarix.zkzntravelapp.utils.PostUtils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 修改头像：从相册选择图片，预览，上传七牛后保存到个人信息
 */
public class UserProtraitModifyActivity extends BaseActivity {
    /**
     * Request code checked in onActivityResult, so only the gallery pick result is handled.
     */
    private static final int CHOOSE_PICTURE = 100;
    //七牛base64上传，后接urlsafe base64编码的key
    private static final String QiNiuUpload = "https://img.example:9020/putb64/-1/key/";
    LinearLayout back;
    TextView titleName;
    LinearLayout choosePicture;
    ImageView IvUserProtrait;
    TextView submit;

    /**
     * JPEG bytes of the last successfully decoded pick; it stays null until one succeeds, and
     * submit checks exactly that.
     */
    private byte[] picture;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_protrait_modify);
        ButterKnife.bind(this);
        titleName.setText("修改头像");
        dialog = MyDialog.getInstance(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.choosePicture:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, CHOOSE_PICTURE);
                break;
            case R.id.submit:
                // Without a decoded picture there is nothing to upload, so no token is requested.
                if (picture == null) {
                    Toast.makeText(this, "请先选择头像", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The token reply must be a map carrying token and domain; both go straight into
                // upload.
                PostUtils.post(this, Urls.Get_QiNiuToken, new HashMap<String, Object>(), result -> {
                    Map map = (Map) result;
                    upload((String) map.get("token"), (String) map.get("domain"));
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or an intent without a URI leaves the current
        // preview and picture untouched.
        if (requestCode != CHOOSE_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode; throwing here sends that case
            // to the same toast as a read failure, and picture keeps its previous value.
            if (bitmap == null) throw new IOException("not an image");
            IvUserProtrait.setImageBitmap(bitmap);
            picture = toJpeg(bitmap);
        } catch (IOException e) {
            Toast.makeText(this, "图片读取失败，请重新选择", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Re-encodes the whole bitmap at JPEG quality 80 without scaling, so the upload size follows
     * the picked image's dimensions.
     */
    static byte[] toJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    private void upload(String token, final String domain) {
        // The key is unique per user and millisecond; for example, mLoginId 42 at time 1000 gives
        // protrait/42_1000.jpg.
        String key = "protrait/" + mLoginId + "_" + System.currentTimeMillis() + ".jpg";
        dialog.show();
        // The key travels in the path as URL-safe base64 without line breaks. The body is the JPEG
        // in standard base64, also unwrapped, and the UpToken header carries the token.
        OkGo.<String>post(QiNiuUpload + Base64.encodeToString(key.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP))
                .tag(this)
                .headers("Authorization", "UpToken " + token)
                .upString(Base64.encodeToString(picture, Base64.NO_WRAP))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dialog.dismiss();
                        // The upload reply is parsed as JSON and its key is appended to the domain
                        // from the token call with no separator added, so domain must already end
                        // with any separator it needs.
                        Map map = new Gson().fromJson(response.body(), Map.class);
                        modifyProtrait(domain + map.get("key"));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.dismiss();
                        Toast.makeText(UserProtraitModifyActivity.this, Commons.NetError, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void modifyProtrait(final String headImg) {
        Map<String, Object> params = new HashMap<>();
        params.put("headImg", headImg);
        PostUtils.post(this, Urls.ModifyInfo, params, result -> {
            // commit writes synchronously before the toast and finish, so the cached headImg in
            // logininfo is updated by the time this screen closes.
            getSharedPreferences("logininfo", MODE_PRIVATE).edit().putString("headImg", headImg).commit();
            Toast.makeText(this, "头像修改成功", Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity, which includes a pending upload, when
        // the screen is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
