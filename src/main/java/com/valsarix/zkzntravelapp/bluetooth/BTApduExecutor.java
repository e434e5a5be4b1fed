/*
 * Sends card APDU commands through a Bluetooth serial reader and returns the card's replies,
 * acting as the ApduExecutor that ApduRequest objects run against. One static instance per reader
 * address is shared between screens: run replaces it when the address changes, and disconnect
 * tears it down. Each request runs on a single worker thread, which connects on first use, lets
 * the request call execute or executeNotCheck any number of times, and posts the outcome to the
 * main thread. A failed connection or broken link closes the socket, so the next request
 * reconnects.
 */
package com.valsarix.zkzntravelapp.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;

import com.valsarix.zkzntravelapp.nfc.exception.ApduException;
import com.valsarix.zkzntravelapp.nfc.tech.ApduExecutor;
import com.valsarix.zkzntravelapp.nfc.tech.ApduRequest;
import com.valsarix.zkzntravelapp.nfc.tech.ApduResponse;
import com.valsarix.zkzntravelapp.nfc.tech.NFCApduExecutor;
import com.valsarix.zkzntravelapp.nfc.utils.CharUtils;
import com.valsarix.zkzntravelapp.nfc.utils.L;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 通过蓝牙读卡器（串口SPP）与读卡器上的卡片通讯：每条APDU按 长度(2字节)+指令 发给读卡器，
 * 读卡器按同样格式回送卡片应答，读卡器上没有卡片时回送空应答。
 * 连接在页面之间共用；连接和收发都在连接线程中执行，结果回到主线程。
 */
public class BTApduExecutor implements ApduExecutor {

    private static final String TAG = "BTApduExecutor";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * The one shared executor, read and replaced only inside the class-synchronized run and
     * disconnect.
     */
    private static BTApduExecutor current;

    public interface Callback {
        void onCompleted(ApduResponse response);

        void onFailed(Exception e);
    }

    private final String mAddress;
    /**
     * One thread means commands from different requests never interleave on the socket and run in
     * submission order.
     */
    private final ExecutorService mWorker = Executors.newSingleThreadExecutor();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null means not connected: submit connects whenever it finds null, and close resets it to
     * null.
     */
    private BluetoothSocket mSocket;
    private DataInputStream mIn;
    private OutputStream mOut;

    private BTApduExecutor(String address) {
        mAddress = address;
    }

    /**
     * 在地址为address的读卡器上执行请求，未连接时先连接
     */
    public static synchronized void run(String address, ApduRequest request, Callback callback) {
        // A different address, or no instance yet, drops the old connection before creating a new
        // one; the same address reuses the open socket.
        if (current == null || !current.mAddress.equals(address)) {
            disconnect();
            current = new BTApduExecutor(address);
        }
        current.submit(request, callback);
    }

    /**
     * 断开当前连接的读卡器
     */
    public static synchronized void disconnect() {
        if (current != null) {
            // shutdown stops the worker from accepting new tasks before the socket is closed from
            // the calling thread.
            current.mWorker.shutdown();
            current.close();
            current = null;
        }
    }

    private void submit(final ApduRequest request, final Callback callback) {
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                ApduResponse response = null;
                Exception error = null;
                try {
                    // Connecting here, on the worker, keeps the blocking connect off the main
                    // thread and reconnects after any earlier close.
                    if (mSocket == null) {
                        connect();
                    }
                    // The request calls back into execute or executeNotCheck on this same worker
                    // thread.
                    response = request.run(BTApduExecutor.this);
                } catch (Exception e) {
                    error = e;
                }
                // Copied into finals so the main-thread runnable delivers exactly one of
                // onCompleted or onFailed.
                final ApduResponse result = response;
                final Exception failure = error;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callback.onCompleted(result);
                        } else {
                            callback.onFailed(failure);
                        }
                    }
                });
            }
        });
    }

    private void connect() throws ApduException {
        try {
            // Uses the standard Serial Port Profile UUID over RFCOMM; connect blocks until the
            // reader accepts or fails.
            mSocket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mAddress).createRfcommSocketToServiceRecord(SPP_UUID);
            mSocket.connect();
            mIn = new DataInputStream(mSocket.getInputStream());
            mOut = mSocket.getOutputStream();
        } catch (IOException e) {
            // Closing on failure leaves mSocket null, so the next request tries a fresh
            // connection.
            close();
            throw new ApduException("读卡器连接失败，请打开读卡器后重试");
        }
    }

    private void close() {
        try {
            if (mSocket != null) {
                mSocket.close();
            }
        } catch (IOException e) {
            L.i(TAG, "close: " + e.getMessage());
        }
        mSocket = null;
    }

    @Override
    public byte[] execute(String apdu) throws Exception {
        // The reply from executeNotCheck is passed through NFCApduExecutor.checkSw, whereas
        // executeNotCheck returns it as received.
        return NFCApduExecutor.checkSw(executeNotCheck(apdu));
    }

    @Override
    public byte[] executeNotCheck(String apdu) throws Exception {
        byte[] command = CharUtils.hexStringToBytes(apdu);
        byte[] frame = new byte[command.length + 2];
        // The length is written big-endian in two bytes. For example, 00A40400 is 4 bytes and
        // becomes the frame 00 04 00 A4 04 00. Commands longer than 65535 bytes do not fit this
        // header.
        frame[0] = (byte) (command.length >> 8);
        frame[1] = (byte) command.length;
        System.arraycopy(command, 0, frame, 2, command.length);
        byte[] response;
        try {
            mOut.write(frame);
            mOut.flush();
            // The reply uses the same framing: readUnsignedShort reads the big-endian length, then
            // readFully blocks until that many bytes arrive.
            response = new byte[mIn.readUnsignedShort()];
            mIn.readFully(response);
        } catch (IOException e) {
            // Any read or write failure drops the socket, so the following request reconnects
            // instead of reusing a dead stream.
            close();
            throw new ApduException("读卡器连接已断开，请重新连接读卡器");
        }
        L.i(TAG, apdu + " -> " + CharUtils.bytesToHexString(response));
        // A zero-length reply is the reader's signal that no card is present.
        if (response.length == 0) {
            throw new ApduException("未检测到卡片，请将卡片放在读卡器上");
        }
        return response;
    }
}
