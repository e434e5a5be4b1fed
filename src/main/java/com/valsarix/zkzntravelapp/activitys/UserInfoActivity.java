/*
 * Shows the user's avatar, nickname and masked phone number, fetched again on each onResume.
 * getUserInfo saves the nickname and avatar URL to the logininfo preferences, fills the texts, and
 * loads the avatar image through OkGo under this activity's tag. Tapping the avatar row opens
 * UserProtraitModifyActivity. The nickname row opens a dialog whose confirmed text goes to
 * modifyNickName, which posts it and then calls getUserInfo again, so the screen and the saved
 * values update together.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.PostUtils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息：头像、昵称、手机号
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivProtrait;
    private TextView tvNickname, tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ((TextView) findViewById(R.id.title_name)).setText("个人信息");
        ivProtrait = findViewById(R.id.iv_protrait);
        tvNickname = findViewById(R.id.tv_nickname);
        tvPhone = findViewById(R.id.tv_phone);
        for (int id : new int[]{R.id.back, R.id.ll_protrait, R.id.ll_nickname}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetching on every resume picks up an avatar changed in UserProtraitModifyActivity.
        getUserInfo();
    }

    private void getUserInfo() {
        PostUtils.post(this, Urls.GetUserInfo, new HashMap<String, Object>(), result -> {
            Map map = (Map) result;
            String nickName = (String) map.get("nickName");
            String headImg = (String) map.get("headImg");
            String phone = (String) map.get("phone");
            // Saved before the views are filled, so the stored values match what this page shows.
            saveUserInfo(this, nickName, headImg);
            tvNickname.setText(nickName);
            // Masks the middle four of eleven consecutive digits, e.g. 13812345678 becomes
            // 138****5678. Text without such a run is shown unchanged.
            tvPhone.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            // No image request is made for an empty avatar URL; the view keeps its current image.
            if (!TextUtils.isEmpty(headImg)) {
                // Tagged with this activity, so onDestroy cancels a download that has not
                // finished.
                OkGo.<Bitmap>get(headImg).tag(this).execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Response<Bitmap> response) {
                        ivProtrait.setImageBitmap(response.body());
                    }
                });
            }
        });
    }

    /**
     * 我的页面从logininfo读取昵称与头像
     */
    static void saveUserInfo(BaseActivity activity, String nickName, String headImg) {
        // commit writes synchronously on the calling thread, and its boolean result is not
        // checked.
        activity.getSharedPreferences("logininfo", MODE_PRIVATE).edit()
                .putString("nickName", nickName).putString("headImg", headImg).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_protrait:
                startActivity(new Intent(this, UserProtraitModifyActivity.class));
                break;
            case R.id.ll_nickname:
                final EditText editText = new EditText(this);
                // Prefills the dialog with the nickname currently shown.
                editText.setText(tvNickname.getText());
                new AlertDialog.Builder(this)
                        .setTitle("修改昵称")
                        .setView(editText)
                        .setPositiveButton("确定", (dialog, which) -> modifyNickName(editText.getText().toString().trim()))
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }

    private void modifyNickName(String nickName) {
        // Empty input is rejected locally with a toast, and no request is sent.
        if (TextUtils.isEmpty(nickName)) {
            Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("nickName", nickName);
        PostUtils.post(this, Urls.ModifyInfo, params, result -> {
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            // Reloads from the server rather than setting the text locally, which also rewrites
            // the saved nickname.
            getUserInfo();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the avatar download and other requests tagged with this activity once the page
        // is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
