/*
 * Scans QR codes from the camera preview. The camera opens only when the permission is granted and
 * the preview surface exists; onResume, surfaceCreated and the permission result each try, and
 * openCamera ignores repeat calls. Each preview frame is decoded on a new worker thread unless an
 * earlier frame is still being decoded. The result comes back to the UI thread, where handleDecode
 * either resumes scanning or closes the camera and opens the screen that comeFrom selects.
 */
package com.valsarix.zkzntravelapp.zxing.android;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.activitys.IntelligentCabinetGoodsInfoActivity;
import com.valsarix.zkzntravelapp.activitys.WebViewActivity;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：相机预览帧交给zxing解码。
 * "comeFrom" 不为空时来自车长评价页面，扫描结果交给车长评价页面；否则为智能柜订单，交给智能柜下单页面("codedContent")
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "CaptureActivity";
    /**
     * Matched in onRequestPermissionsResult so that results for other request codes are ignored.
     */
    private static final int REQUEST_CAMERA = 100;

    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * Set while the preview surface exists; setPreviewDisplay needs a live surface, so openCamera
     * is only called when this is true.
     */
    private boolean hasSurface;
    /**
     * True from the moment a frame goes to a worker until that frame yields nothing or a rejected
     * text. It is written from the preview callback and from UI-thread runnables; volatile makes
     * each write visible to the next frame check.
     */
    private volatile boolean decoding;
    private String comeFrom;
    /**
     * One reader is shared by all workers; the decoding flag keeps it to one decode at a time.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ((TextView) findViewById(R.id.title_name)).setText("扫一扫");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        comeFrom = getIntent().getStringExtra("comeFrom");
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Restricting the reader to QR codes and UTF-8 text stops it from trying other barcode
        // formats on each frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        // surfaceCreated may arrive after onResume, so opening the camera also waits for this
        // callback.
        surfaceHolder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With the permission missing, opening is left to onRequestPermissionsResult; without a
        // surface yet, it is left to surfaceCreated.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } else if (hasSurface) {
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty grantResults, as when the request is interrupted, counts as a denial, so the
        // screen closes.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (hasSurface) {
                openCamera();
            }
        } else {
            Toast.makeText(this, "请开启相机权限后再扫码", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Camera.open holds the device until release, so it is given up on every pause and
        // reopened in onResume.
        closeCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        // Checks the permission again because the request from onResume may still be pending when
        // the surface appears.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void openCamera() {
        // Makes the method idempotent, since onResume and surfaceCreated can both reach it for the
        // same session.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            // Rotates only the on-screen preview for portrait; the frame bytes given to
            // onPreviewFrame keep the sensor orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "openCamera: ", e);
            // Releases a partly opened camera and leaves the field null, so a later onResume or
            // surfaceCreated can retry.
            closeCamera();
            Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame is delivered for
            // a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 每一帧预览图：上一帧还在解码时跳过，否则在子线程中解码
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (decoding) {
            return;
        }
        decoding = true;
        // The size is read here while the camera is open; the worker uses only this size and the
        // frame bytes, so it never touches the camera that onPause may release meanwhile.
        final Camera.Size size = cam.getParameters().getPreviewSize();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // No result frees the flag, so the next preview frame starts a new decode.
                        if (text == null) {
                            decoding = false;
                        } else {
                            // A result keeps decoding true, so no later frame starts a decode;
                            // handleDecode clears it again only when it rejects the text.
                            handleDecode(text);
                        }
                    }
                });
            }
        }).start();
    }

    private String decode(byte[] data, int width, int height) {
        // The first width*height bytes of a preview frame are its luminance plane; the crop covers
        // the whole frame and the image is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Resets the reader after every attempt, successful or not, so the next frame starts
            // fresh.
            reader.reset();
        }
    }

    /**
     * 扫描结果
     */
    private void handleDecode(String codedContent) {
        Log.i(TAG, "handleDecode: " + codedContent);
        // Without comeFrom, only text starting with "http" is accepted; anything else, such as
        // "ABC123", shows a toast and clears decoding so scanning continues.
        if (comeFrom == null && !codedContent.startsWith("http")) {
            //智能柜订单二维码为订单地址，其他内容继续扫描
            Toast.makeText(this, "无法识别该二维码", Toast.LENGTH_SHORT).show();
            decoding = false;
            return;
        }
        // The camera is released before the next screen opens rather than waiting for onPause.
        closeCamera();
        if (comeFrom != null) {
            //车长评价：二维码中的参数拼到评价页面
            int index = codedContent.indexOf('?');
            startActivity(new Intent(this, WebViewActivity.class)
                    .putExtra("item", "车长评价")
                    .putExtra("content", index >= 0 ? codedContent.substring(index + 1) : codedContent));
        } else {
            startActivity(new Intent(this, IntelligentCabinetGoodsInfoActivity.class)
                    .putExtra("codedContent", codedContent));
        }
        // Finishing keeps Back from returning to a scanner whose camera is already closed.
        finish();
    }
}
