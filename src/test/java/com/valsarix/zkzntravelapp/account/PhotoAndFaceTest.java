/*
 * Robolectric tests that drive the nickname, avatar and face-enrolment screens against the fake
 * `server` from the support base class. Each test checks both what the screen shows and what the
 * server and the login preferences recorded. `picture()` supplies an image with a drawn shape,
 * which the flow accepts as a face, while an empty bitmap is turned away. `answer()` stands in for
 * the system picker or camera by returning a result for the request the last click queued. A click
 * must therefore come before each `answer` or `next`, which read and consume that pending request.
 */
package com.valsarix.zkzntravelapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.suke.widget.SwitchButton;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.activitys.FaceGuideIdentificatActivity;
import com.valsarix.zkzntravelapp.activitys.FaceIdentificatCameraActivity;
import com.valsarix.zkzntravelapp.activitys.UserInfoActivity;
import com.valsarix.zkzntravelapp.activitys.UserProtraitModifyActivity;
import com.valsarix.zkzntravelapp.activitys.XieYiWebViewActivity;

import apiserver.FaceApi;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoAndFaceTest extends AccountTestSupport {

    /** A picture with something in it (a face-like circle on a light ground). */
    private static Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(230, 220, 200));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(120, 80, 60));
        canvas.drawCircle(80, 60, 40, paint);
        return bitmap;
    }

    /** A tap on the switch (it takes touches, not clicks). */
    private static void tap(View view) {
        // Both events share the down time `t`, and the UP event is stamped 50 ms later, so the
        // switch gets a short press at (10, 10) inside its bounds.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        waitFor(() -> true);
    }

    /** Answers the activity's last request for a result as the system's picker or camera app would. */
    private static Intent answer(Activity a, String action, Intent data) {
        // `getNextStartedActivity` removes the request it returns, so it must be the one the
        // preceding click queued; the action check makes sure the test answers the expected picker
        // or camera request.
        Intent request = shadowOf(a).getNextStartedActivity();
        assertEquals(action, request.getAction());
        // The result is always `RESULT_OK`, so these tests cover only the paths where the user
        // completed the pick or the capture.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, data);
        return request;
    }

    @Test
    public void userInfoShowsDetailsAndChangesNameAndAvatar() throws Exception {
        UserInfoActivity info = start(UserInfoActivity.class);
        // The nickname is filled in from the server after start, so the test waits for it rather
        // than asserting at once; the phone number is shown masked.
        waitFor(() -> "出行用户8000".equals(text(info, R.id.tv_nickname)));
        assertEquals("138****8000", text(info, R.id.tv_phone));
        click(info, R.id.ll_nickname);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("小明");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("修改成功");
        waitFor(() -> "小明".equals(text(info, R.id.tv_nickname)));
        // The new nickname must reach both the fake server's first user and the `nickName` key of
        // the login preferences.
        assertEquals("小明", server.users.get(0).nickName);
        assertEquals("小明", logininfo().getString("nickName", ""));

        click(info, R.id.ll_protrait);
        UserProtraitModifyActivity modify = start(UserProtraitModifyActivity.class, next(info, UserProtraitModifyActivity.class));
        // Submitting with no picture chosen only shows a toast, and the toast is shown
        // synchronously, so the latest-toast check works without waiting.
        click(modify, R.id.submit);
        assertEquals("请先选择头像", ShadowToast.getTextOfLatestToast());
        // The PNG is written to the cache directory so that `Uri.fromFile` points at real bytes
        // the screen can decode.
        File file = new File(context().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(modify, R.id.choosePicture);
        answer(modify, Intent.ACTION_PICK, new Intent().setData(Uri.fromFile(file)));
        assertNotNull(((ImageView) modify.findViewById(R.id.IvUserProtrait)).getDrawable());
        click(modify, R.id.submit);
        waitForToast("头像修改成功");
        assertTrue(modify.isFinishing());
        String headImg = server.users.get(0).headImg;
        // The uploaded image URL carries the user id as a prefix, followed by a generated suffix.
        assertTrue(headImg.startsWith("https://img.example:9020/qiniu/protrait/U10001_"));
        assertEquals(headImg, logininfo().getString("headImg", ""));
        // Stripping the base URL leaves the storage key, and the fake store must hold non-empty
        // bytes under it.
        assertTrue(server.qiniu.files.get(headImg.substring("https://img.example:9020/qiniu/".length())).length > 0);
    }

    @Test
    public void faceGuideEnrolsAFaceThroughTheCamera() {
        ActivityController<FaceGuideIdentificatActivity> controller = Robolectric.buildActivity(FaceGuideIdentificatActivity.class).setup();
        FaceGuideIdentificatActivity guide = controller.get();
        SwitchButton switchButton = guide.findViewById(R.id.switch_button);
        // With no face on the server, the screen reports that no face is enrolled, enables the
        // switch once the status is known, and leaves it unchecked.
        waitForToast("您还未录入人脸");
        waitFor(switchButton::isEnabled);
        assertFalse(switchButton.isChecked());
        click(guide, R.id.tv_faceprotcol);
        assertEquals(5, next(guide, XieYiWebViewActivity.class).getIntExtra("type", 0));

        tap(switchButton);
        Intent toCamera = next(guide, FaceIdentificatCameraActivity.class);
        assertFalse(toCamera.getBooleanExtra("isNeedModify", true));
        FaceIdentificatCameraActivity camera = start(FaceIdentificatCameraActivity.class, toCamera);
        click(camera, R.id.btn_take);
        // An empty bitmap yields the "no face detected" toast, and nothing is stored for `PHONE`.
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888));
        answer(camera, MediaStore.ACTION_IMAGE_CAPTURE, data);
        waitForToast("未检测到人脸，请重新拍摄");
        assertFalse(server.face.faces.containsKey(PHONE));
        click(camera, R.id.btn_take);
        answer(camera, MediaStore.ACTION_IMAGE_CAPTURE, new Intent().putExtra("data", picture()));
        waitForToast("人脸录入成功");
        assertTrue(camera.isFinishing());
        assertEquals("0", server.face.faces.get(PHONE).code);

        // After resume the screen queries the server again, shows the success panel and turns the
        // switch on.
        controller.pause().resume();
        waitFor(() -> guide.findViewById(R.id.ll_faceindefiticat_success).getVisibility() == View.VISIBLE);
        assertTrue(switchButton.isChecked());
    }

    @Test
    public void faceGuideHandlesReviewAndRejection() {
        // The seeded record (code "3", msg "-99") makes the screen show a review-pending toast and
        // dialog and keep the switch disabled.
        FaceApi.Face face = new FaceApi.Face();
        face.code = "3";
        face.msg = "-99";
        server.face.faces.put(PHONE, face);
        FaceGuideIdentificatActivity guide = start(FaceGuideIdentificatActivity.class);
        waitForToast("审核中");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("审核中，请稍后再次查询", shadowOf(dialog).getMessage().toString());
        assertFalse(guide.findViewById(R.id.switch_button).isEnabled());
        // Confirming the pending-review dialog closes the guide screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertTrue(guide.isFinishing());

        // The same object stays in the server map, so changing `msg` to "1" makes the next start
        // report a rejection and re-enable the switch.
        face.msg = "1";
        guide = start(FaceGuideIdentificatActivity.class);
        waitForToast("审核未通过，请重新提交");
        SwitchButton switchButton = guide.findViewById(R.id.switch_button);
        waitFor(switchButton::isEnabled);
        tap(switchButton);
        Intent toCamera = next(guide, FaceIdentificatCameraActivity.class);
        assertTrue(toCamera.getBooleanExtra("isNeedModify", false));
        FaceIdentificatCameraActivity camera = start(FaceIdentificatCameraActivity.class, toCamera);
        click(camera, R.id.btn_take);
        answer(camera, MediaStore.ACTION_IMAGE_CAPTURE, new Intent().putExtra("data", picture()));
        waitForToast("人脸录入成功");
        assertEquals("0", server.face.faces.get(PHONE).code);
    }
}
