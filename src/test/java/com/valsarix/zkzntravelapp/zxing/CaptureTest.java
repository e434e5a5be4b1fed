/*
 * Drives the QR scanner activity end to end under Robolectric. open() grants the camera
 * permission, builds the activity and fires the fake preview surface's surfaceCreated callbacks by
 * hand. show() renders a QR code into one NV21 preview frame and passes it to the shadow camera's
 * preview callback. Each test then waits for the scanner's reaction: either a toast with the
 * scanner still open, or the scanner finishing after it starts the next activity, whose extras are
 * checked. The last test uses neither helper and feeds a denied permission result straight into
 * the activity.
 */
package com.valsarix.zkzntravelapp.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valsarix.zkzntravelapp.AppTestSupport;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.activitys.IntelligentCabinetGoodsInfoActivity;
import com.valsarix.zkzntravelapp.activitys.WebViewActivity;
import com.valsarix.zkzntravelapp.zxing.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest extends AppTestSupport {

    /** The scanner as its callers open it: 扫一扫 with no extras, the captain evaluation page with comeFrom. */
    static CaptureActivity open(Intent intent) {
        // Granted before setup(), because setup() creates and resumes the activity inside that one
        // call.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity a = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        SurfaceView preview = a.findViewById(R.id.preview_view);
        // Robolectric's fake surface holder never reports a surface by itself, so each callback
        // the activity registered is told here that the surface exists.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        return a;
    }

    /** The camera sees a QR code of the text: one preview frame (NV21; its Y plane is the picture). */
    static void show(CaptureActivity a, String text) throws Exception {
        // Read by reflection from the activity's field named camera, so renaming that field makes
        // this line fail at runtime.
        Camera camera = ReflectionHelpers.getField(a, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Renders the code at exactly the preview size, so one matrix cell maps to one frame
        // pixel; a 640x480 preview gives a 640x480 matrix. The UTF-8 hint makes the Chinese plate
        // in the second test encode as UTF-8 bytes.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // NV21 holds width*height luma bytes followed by half as many chroma bytes, so 640x480
        // needs 307200 + 153600 = 460800 bytes; the chroma part is left at zero.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark cells become luma 0 and light cells 255, stored row by row at offset
                // y*width+x.
                frame[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        // The scanner may react after this call returns, so the tests poll with waitForToast and
        // waitFor instead of asserting straight away.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void scanOpensTheCabinetOrderAndIgnoresOtherCodes() throws Exception {
        CaptureActivity scanner = open(new Intent(context(), CaptureActivity.class));
        show(scanner, "hello");
        waitForToast("无法识别该二维码");
        // Text that is not an order link gets a toast, and the scanner stays open so the next
        // frame can still be scanned.
        assertFalse(scanner.isFinishing());

        String order = "https://travel-api.example:9020/zkcx_api/yunYin/orderList?orderID=C20240001";
        // The same instance scans again, which proves that the first failed scan did not stop it.
        show(scanner, order);
        waitFor(scanner::isFinishing);
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(IntelligentCabinetGoodsInfoActivity.class.getName(), next.getComponent().getClassName());
        // The scanned text is passed on unchanged as codedContent.
        assertEquals(order, next.getStringExtra("codedContent"));
    }

    @Test
    public void scanForTheCaptainEvaluationOpensItsPage() throws Exception {
        // When comeFrom names the evaluation page, a scanned bus link goes to the web view and not
        // to the cabinet page.
        CaptureActivity scanner = open(new Intent(context(), CaptureActivity.class).putExtra("comeFrom", "https://api.transit-app.example:9020/modular/rideEvaluate/index.html"));
        show(scanner, "https://api.transit-app.example:9020/bus?busNo=豫M12345&driverId=D007");
        waitFor(scanner::isFinishing);
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("车长评价", next.getStringExtra("item"));
        // Only the query after '?' reaches the page, here busNo and driverId, and the Chinese
        // plate stays unescaped.
        assertEquals("busNo=豫M12345&driverId=D007", next.getStringExtra("content"));
    }

    @Test
    public void withoutTheCameraPermissionTheScannerCloses() {
        // Built without the grant. The denial, with request code 100, is then handed straight to
        // the permission callback.
        CaptureActivity a = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        a.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请开启相机权限后再扫码", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
