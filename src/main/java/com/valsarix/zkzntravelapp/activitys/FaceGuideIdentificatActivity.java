/*
 * Shows whether the user's face has been registered, and lets the user start registration with a
 * switch. On every resume it posts the phone number from the "logininfo" preferences to
 * Urls.Face_HasBandFace. It then maps the reply's code onto a message for mHandler. The handler
 * updates the switch, the success panel and the hasFace and isNeedModify flags. Turning the switch
 * on while hasFace is false opens FaceIdentificatCameraActivity. The switch starts disabled and is
 * enabled only by a HaveFace, NoFace or NotPass message.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.suke.widget.SwitchButton;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.Map;

public class FaceGuideIdentificatActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_faceprotcol;
    private SwitchButton switchButton;
    private LinearLayout faceindefiticat_success;
    private SharedPreferences user_data;
    private String phone;
    /**
     * Never read or written after this line.
     */
    private boolean hasOpenFaceIdentifict=false;
    /**
     * The four what-codes sent to mHandler. Each one picks a branch in handleMessage that sets the
     * switch and the success panel.
     */
    private static final int HaveFace = 1111;
    private static final int NoFace = 1112;
    private static final int NotPass = 1113;
    private static final int ResException = 1114;
    private boolean hasFace=false;
    private boolean isNeedModify=false;

    /**
     * Created on the main thread when the activity is built, so handleMessage runs there and may
     * touch views. In HaveFace, hasFace is set before setChecked(true), so the listener sees
     * hasFace true and does not open the camera screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HaveFace:
                    switchButton.setEnabled(true);
                    hasFace = true;
                    switchButton.setChecked(true);
                    Log.i("camera", "handleMessage: 已录入人脸");
                    faceindefiticat_success.setVisibility(View.VISIBLE);
                    break;
                case NoFace:
                    faceindefiticat_success.setVisibility(View.GONE);
                    switchButton.setEnabled(true);
                    hasFace = false;
                    switchButton.setChecked(false);
                    Log.i("camera", "handleMessage: 未录入人脸");
                    break;
                case NotPass:
                    faceindefiticat_success.setVisibility(View.GONE);
                    switchButton.setEnabled(true);
                    hasFace = false;
                    // Once a rejection is seen, this stays true for the life of the activity and
                    // is sent to the camera screen on the next switch-on.
                    isNeedModify=true;
                    switchButton.setChecked(false);
                    Log.i("camera", "handleMessage: 未录入人脸");
                    break;
                case ResException:
                    faceindefiticat_success.setVisibility(View.GONE);
                    showAlertDialog("服务器异常，请稍后再试",true);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Holds the most recently created instance and is cleared only by that same instance in
     * onDestroy.
     */
    static   FaceGuideIdentificatActivity faceGuideIdentificatActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faceguideindefiticat);
        faceGuideIdentificatActivity=this;
        getApplicationContext();
        user_data = getSharedPreferences("logininfo", Context.MODE_PRIVATE);
        // An empty string is used when no phone is stored, and it is still sent to the server.
        phone = user_data.getString("phone", "");
        iv_back = findViewById(R.id.iv_back);
        tv_faceprotcol = findViewById(R.id.tv_faceprotcol);
        switchButton = findViewById(R.id.switch_button);
        faceindefiticat_success = findViewById(R.id.ll_faceindefiticat_success);
        iv_back.setOnClickListener(this);
        tv_faceprotcol.setOnClickListener(this);
        // These calls run before the listener is attached, so they cannot launch the camera
        // screen. The switch ends up off and disabled until the server replies.
        switchButton.toggle();
        switchButton.setChecked(false);
        switchButton.setShadowEffect(true);
        switchButton.setEnabled(false);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    Log.i("camera", "onCheckedChanged: " + isChecked);
                    // Only the off-to-on change opens the camera screen, and only when no face is
                    // on record. Switching off just logs.
                    if (!hasFace) {
                        Intent intent = new Intent(FaceGuideIdentificatActivity.this, FaceIdentificatCameraActivity.class);
                        Log.i("face", "onCheckedChanged: isNeedModify"+isNeedModify);
                        intent.putExtra("isNeedModify",isNeedModify);
                        startActivity(intent);
                    }
                } else {
                    Log.i("camera", "onCheckedChanged: " + isChecked);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

            // Runs on every resume, so coming back from the camera screen reloads the status.
            checkhasFaceIdentifict();

    }

    private void checkhasFaceIdentifict() {
        PostRequest<String> stringPostRequest = OkGo.<String>post(Urls.Face_HasBandFace)
                .tag(this)
                .params("phone", phone);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson=new Gson();
                // Gson reads plain JSON numbers in an untyped Map as Double. The string checks
                // below therefore match a code sent as "0", while a numeric 0 becomes "0.0" and
                // falls to the last branch. A missing code becomes "null" and also falls there.
                Map resmap = gson.fromJson(response.body(), Map.class);
              final   String code = String.valueOf(resmap.get("code"));
               final String message = String.valueOf(resmap.get("msg"));
                Log.i("camera", "onSuccess: "+code+"<---->"+message);
                // Codes 0 and 2 both count as registered, and 1 and 4 as not registered. Code 1
                // also shows msg in a toast.
                if ("0".equals(code)) {
                    mHandler.sendEmptyMessage(HaveFace);

                }else if (TextUtils.equals("1", code)){
                    mHandler.sendEmptyMessage(NoFace);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(FaceGuideIdentificatActivity.this,message,Toast.LENGTH_SHORT).show();
                        }
                    });
                }else if (TextUtils.equals("2", code)){
                    mHandler.sendEmptyMessage(HaveFace);
                }else if (TextUtils.equals("3", code)){
                    // For code 3, msg must be numeric text. -99 means the submission is still
                    // under review and leaves the switch disabled. Any other number means it was
                    // rejected, which sends NotPass.
                    if (-99.0==Double.parseDouble(message)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(FaceGuideIdentificatActivity.this,"审核中",Toast.LENGTH_SHORT).show();
                                showAlertDialog("审核中，请稍后再次查询",true);
                            }
                        });
                        //审核中
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(FaceGuideIdentificatActivity.this,"审核未通过，请重新提交",Toast.LENGTH_SHORT).show();
                                showAlertDialog("审核未通过，请重新提交");
                            }
                        });
                        mHandler.sendEmptyMessage(NotPass);
                    }

                }else if (TextUtils.equals("4", code)){
                    mHandler.sendEmptyMessage(NoFace);
                }else if (TextUtils.equals("5", code)){
                    // Code 5 only shows msg in a toast and a dialog. No handler message is sent,
                    // so the switch stays disabled.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(FaceGuideIdentificatActivity.this,message,Toast.LENGTH_SHORT).show();
                            showAlertDialog(message,true);
                        }
                    });

                }else {
                    // Any other code shows msg, and ResException then hides the success panel and
                    // shows a server-error dialog on top.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(FaceGuideIdentificatActivity.this,message,Toast.LENGTH_SHORT).show();
                            showAlertDialog(message,true);
                        }
                    });
                    //未知状态
                    mHandler.sendEmptyMessage(ResException);
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FaceGuideIdentificatActivity.this,"网络异常，请稍后再试",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_faceprotcol:
                // Opens the web view with a type extra of 5. How XieYiWebViewActivity reads that
                // value is up to that activity.
                startActivity(new Intent(this, XieYiWebViewActivity.class).putExtra("type",5));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps a newer instance's reference if that instance was created before this
        // one is destroyed.
        if (faceGuideIdentificatActivity == this) faceGuideIdentificatActivity = null;
    }
}
