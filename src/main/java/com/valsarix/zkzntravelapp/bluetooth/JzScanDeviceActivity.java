/*
 * Searches for Bluetooth card readers, reads the card on the reader the user taps, and opens the
 * recharge page that matches the card's issuing area. onCreate drops any earlier reader
 * connection, registers mReceiver and starts discovery. Found devices go into mDevices and, in the
 * same order, into the list adapter, so a list position indexes mDevices. On success the card info
 * is stored in ContentManager for the recharge page to read. The receiver is registered only once
 * a Bluetooth adapter exists, and onDestroy unregisters it under the same check.
 */
package com.valsarix.zkzntravelapp.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.nfc.common.ContentManager;
import com.valsarix.zkzntravelapp.nfc.tech.ApduResponse;
import com.valsarix.zkzntravelapp.nfc.tech.CardBaseInfoResponse;
import com.valsarix.zkzntravelapp.nfc.tech.SmxNFCCardBaseInfoRequest;
import com.valsarix.zkzntravelapp.views.WheelProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 焦作蓝牙充值：搜索蓝牙读卡器，连接用户选中的读卡器并读取读卡器上的卡片，
 * 按卡号中的地区代码打开充值页面（DEVICE_NAME、DEVICE_ADDRESS）
 */
public class JzScanDeviceActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Kept in step with mAdapter: each found device is appended to both, and none is ever removed.
     */
    private final List<BluetoothDevice> mDevices = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView tvScanState;
    private WheelProgressDialog mProgressDialog;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Discovery can report the same device more than once; the contains check keeps
                // one row per device.
                if (device != null && !mDevices.contains(device)) {
                    mDevices.add(device);
                    mAdapter.add((device.getName() == null ? "未知设备" : device.getName()) + "\n" + device.getAddress());
                    tvScanState.setText("请选择要连接的读卡器");
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Shows the empty message only if nothing was found; otherwise the prompt to
                // choose a reader stays.
                if (mDevices.isEmpty()) {
                    tvScanState.setText("未搜索到读卡器，请打开读卡器后重新搜索");
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)
                    && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
                scan();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jz_scan_device);
        ((TextView) findViewById(R.id.tv_title)).setText("连接读卡器");
        tvScanState = (TextView) findViewById(R.id.tv_scan_state);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_rescan).setOnClickListener(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView lvDevice = (ListView) findViewById(R.id.lv_device);
        lvDevice.setAdapter(mAdapter);
        lvDevice.setOnItemClickListener(this);

        //重新搜索前断开已连接的读卡器
        BTApduExecutor.disconnect();
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "当前设备不支持蓝牙", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered before enable() so that the STATE_ON broadcast that follows is received.
        registerReceiver(mReceiver, filter);
        if (!mBluetoothAdapter.isEnabled()) {
            //如果蓝牙没有打开，则申请开启，打开后开始搜索
            if (!mBluetoothAdapter.enable()) {
                Toast.makeText(this, "蓝牙打开失败，请在设置中打开蓝牙", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        scan();
    }

    private void scan() {
        // Cancels first so that a rescan restarts discovery from the beginning.
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        // The status text changes only if discovery actually started.
        if (mBluetoothAdapter.startDiscovery()) {
            tvScanState.setText("正在搜索读卡器...");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rescan:
                scan();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final BluetoothDevice device = mDevices.get(position);
        // Discovery is stopped before connecting to the reader, because an ongoing discovery slows
        // Bluetooth connections.
        mBluetoothAdapter.cancelDiscovery();
        mProgressDialog = new WheelProgressDialog(this, "正在连接读卡器...", false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        BTApduExecutor.run(device.getAddress(), new SmxNFCCardBaseInfoRequest(), new BTApduExecutor.Callback() {
            @Override
            public void onCompleted(ApduResponse response) {
                mProgressDialog.dismiss();
                CardBaseInfoResponse cardInfo = (CardBaseInfoResponse) response;
                ContentManager.getInstance().setNFCCardBaseInfo(cardInfo);
                //卡号第2至7位是发卡地区代码：焦作卡、信阳卡各有充值页面，其他地区的卡走通用充值页面
                String area = cardInfo.getCeardBean().getAPPSID().substring(1, 7);
                Class<?> payMent = "410800".equals(area) ? BTPayMentActivity.class
                        : "411500".equals(area) ? XyBTPayMentNewActivity.class : BTPayMentNewActivity.class;
                Intent intent = new Intent(JzScanDeviceActivity.this, payMent);
                intent.putExtra("DEVICE_NAME", device.getName());
                intent.putExtra("DEVICE_ADDRESS", device.getAddress());
                startActivity(intent);
                // Finishes so that going back from the recharge page does not return to the scan
                // list.
                finish();
            }

            @Override
            public void onFailed(Exception e) {
                mProgressDialog.dismiss();
                showAlertDialog(e.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.cancelDiscovery();
            unregisterReceiver(mReceiver);
        }
    }
}
