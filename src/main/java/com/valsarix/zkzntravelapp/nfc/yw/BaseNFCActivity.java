/*
 * Base for the NFC screens. While the activity is resumed, it asks the adapter to deliver IsoDep
 * tech-discovered intents to it, and it also checks the intent that launched it. Either path hands
 * the Tag to the activity's NFCApduExecutor and then calls onCardTouch, where subclasses start a
 * connection. The other abstract callbacks take the executor's progress, results and failures.
 */
package com.valsarix.zkzntravelapp.nfc.yw;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.widget.Toast;

import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.nfc.tech.ApduResponse;
import com.valsarix.zkzntravelapp.nfc.tech.NFCApduExecutor;

/**
 * NFC页面基类：页面在前台时接收贴卡（前台分发），贴卡后调用 onCardTouch；
 * 子类用 mNFCApduExecutor 连接卡片、执行请求，结果回调在主线程。
 */
public abstract class BaseNFCActivity extends BaseActivity {

    protected Context mContext;
    protected NFCApduExecutor mNFCApduExecutor;
    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The executor is built before the adapter check, so subclasses can use it even on devices
        // without NFC.
        mNFCApduExecutor = new NFCApduExecutor(this);
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Without an adapter the page still opens: only a toast shows, and onResume and onPause
        // skip dispatch.
        if (mNfcAdapter == null) {
            Toast.makeText(this, "当前设备不支持NFC", Toast.LENGTH_SHORT).show();
        }
        // SINGLE_TOP with the concrete getClass() sends a tag read while this page is on top to
        // onNewIntent instead of starting a new instance.
        mPendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // This runs after the subclass onCreate has set its layout, so onCardTouch can use views.
        super.onPostCreate(savedInstanceState);
        // 由贴卡直接打开的页面
        onTag(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNfcAdapter != null) {
            // Only intents whose tag supports IsoDep reach this page.
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent,
                    new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)},
                    new String[][]{{IsoDep.class.getName()}});
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mNfcAdapter != null) {
            // Dispatch is turned off before the activity leaves the foreground.
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onTag(intent);
    }

    private void onTag(Intent intent) {
        // A normal launch has no EXTRA_TAG, so tag is null and nothing happens.
        Tag tag = intent == null ? null : (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            // The tag is set first because onCardTouch implementations connect at once.
            mNFCApduExecutor.setTag(tag);
            onCardTouch();
        }
    }

    /**
     * 卡片贴近手机
     */
    protected abstract void onCardTouch();

    /**
     * 操作开始
     */
    public abstract void onStart(int requestCode);

    /**
     * 通道已打开，可执行请求
     */
    public abstract void onConnected(int requestCode);

    public abstract void onCompleted(ApduResponse response);

    public abstract void onNFCFailed(Exception e);
}
