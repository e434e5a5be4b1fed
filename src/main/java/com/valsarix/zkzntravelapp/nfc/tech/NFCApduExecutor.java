package com.valsarix.zkzntravelapp.nfc.tech;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Handler;
import android.os.Looper;

import com.valsarix.zkzntravelapp.nfc.exception.ApduException;
import com.valsarix.zkzntravelapp.nfc.exception.CardInfoException;
import com.valsarix.zkzntravelapp.nfc.exception.OpenChannelException;
import com.valsarix.zkzntravelapp.nfc.utils.ApduParseUtils;
import com.valsarix.zkzntravelapp.nfc.utils.CharUtils;
import com.valsarix.zkzntravelapp.nfc.utils.L;
import com.valsarix.zkzntravelapp.nfc.utils.Utils;
import com.valsarix.zkzntravelapp.nfc.yw.BaseNFCActivity;

import java.io.IOException;

/**
 * 通过 IsoDep 与贴在手机上的卡片通讯。connect 在主线程打开通道并回调 onStart、onConnected；
 * runApdu 在子线程执行请求（其中有网络请求），结果回到主线程的 onCompleted 或 onNFCFailed。
 */
public class NFCApduExecutor implements ApduExecutor {

    private static final String TAG = "ApduExecutor";
    private final BaseNFCActivity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Tag mTag;
    private IsoDep mIsoDep;

    public NFCApduExecutor(BaseNFCActivity activity) {
        mActivity = activity;
    }

    public void setTag(Tag tag) {
        mTag = tag;
    }

    public void connect(int requestCode) throws OpenChannelException {
        if (mTag == null) {
            throw new OpenChannelException("未检测到卡片");
        }
        mIsoDep = IsoDep.get(mTag);
        if (mIsoDep == null) {
            throw new OpenChannelException("不支持的卡片类型");
        }
        mActivity.onStart(requestCode);
        try {
            mIsoDep.connect();
        } catch (IOException e) {
            throw new OpenChannelException("卡片连接失败");
        }
        mActivity.onConnected(requestCode);
    }

    public void runApdu(final ApduRequest request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final ApduResponse response = request.run(NFCApduExecutor.this);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.onCompleted(response);
                        }
                    });
                } catch (final Exception e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.onNFCFailed(e);
                        }
                    });
                } finally {
                    close();
                }
            }
        }).start();
    }

    private void close() {
        try {
            mIsoDep.close();
        } catch (IOException e) {
            L.i(TAG, "close: " + e.getMessage());
        }
    }

    @Override
    public byte[] execute(String apdu) throws Exception {
        byte[] response = executeNotCheck(apdu);
        if (Utils.getSW1SW2(response) != 0x9000) {
            throw new ApduException("卡片指令执行失败(" + ApduParseUtils.getSw1Sw2(response) + ")");
        }
        return response;
    }

    @Override
    public byte[] executeNotCheck(String apdu) throws Exception {
        try {
            byte[] response = mIsoDep.transceive(CharUtils.hexStringToBytes(apdu));
            L.i(TAG, apdu + " -> " + CharUtils.bytesToHexString(response));
            return response;
        } catch (IOException e) {
            throw new CardInfoException(CardInfoException.CARD_LOST);
        }
    }
}
