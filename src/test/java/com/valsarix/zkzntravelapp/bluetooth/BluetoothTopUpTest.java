/*
 * Drives the Bluetooth card-reader top-up end to end under Robolectric, with a simulated
 * CardReader answering over the shadow RFCOMM socket. Setup switches Bluetooth on and wires the
 * reader to the socket before any screen opens. The scan, pay and pick helpers then place a card,
 * report the reader as found, tap it on JzScanDeviceActivity and choose an amount row. Each test
 * checks which payment and receipt screens follow. It also checks the card's balance in hundredths
 * of a yuan, the fake server's last order and the texts the user sees.
 */
package com.valsarix.zkzntravelapp.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.activitys.LoginEntryActivity;
import com.valsarix.zkzntravelapp.activitys.TransitMainActivity;
import com.valsarix.zkzntravelapp.nfc.NfcTestSupport;

import apiserver.NfcApi;
import devices.bluetooth.CardReader;
import devices.nfc.TransitCard;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowToast;

/** Bluetooth card-reader top-up: the scan screen as the router opens it, the payment screens and the receipts. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothTopUpTest extends NfcTestSupport {
    /**
     * JZ and XY are the card numbers given to TransitCard. The tests expect a JZ card to lead to
     * BTPayMentActivity and an XY card to XyBTPayMentNewActivity.
     */
    private static final String JZ = "04108000000000000004", XY = "04115000000000000003";
    private CardReader reader;

    @Before
    public void switchOnTheReader() throws Exception {
        // Bluetooth is on for every test by default. The first test turns it off again to check
        // that the scan screen switches it on itself.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The name and address are what the scan list shows, joined by a newline, and what the
        // payment screen receives as extras.
        reader = new CardReader("ZK-BT-01", "00:11:22:33:44:55");
        // the phone's serial link (one for every device under Robolectric) reaches this reader
        ShadowBluetoothSocket link = shadowOf(device(reader.address, reader.name)
                .createRfcommSocketToServiceRecord(UUID.randomUUID()));
        // The reader receives what the app writes to the socket and feeds its replies into the
        // socket's input. The card a test places with put is therefore what the app reads and
        // writes over this link.
        reader.serve(link.getOutputStreamSink(), link.getInputStreamFeeder());
    }

    /**
     * Looks up the remote device by address and sets its name through the shadow, so the same
     * helper builds both the reader and an unrelated device.
     */
    private static BluetoothDevice device(String address, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    /** Bluetooth discovery finds a device: the broadcast Android sends. */
    private static void found(BluetoothDevice device) {
        context().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        // The condition already holds, so the call only gives waitFor its one pass before
        // returning, the same step the back-button check relies on.
        waitFor(() -> true);
    }

    /**
     * The scan screen opens with an empty Intent, and then the reader is reported found. It
     * therefore sits in row 0 of lv_device for the callers that tap it.
     */
    private ActivityController<JzScanDeviceActivity> scan() {
        ActivityController<JzScanDeviceActivity> scan = open(JzScanDeviceActivity.class, new Intent());
        found(device(reader.address, reader.name));
        return scan;
    }

    /** The card on the reader, the reader picked on the scan screen, and the payment screen it opens. */
    private <T extends Activity> T pay(TransitCard card, Class<T> payment) {
        // The card must be on the reader before the row is tapped. With no card, the scan screen
        // shows a dialog and starts nothing, as the last test shows.
        reader.put(card);
        ActivityController<JzScanDeviceActivity> scan = scan();
        ((ListView) scan.get().findViewById(R.id.lv_device)).performItemClick(null, 0, 0);
        // The type parameter states which payment screen the card is expected to open. next fails
        // the test if the scan screen started another one.
        return next(scan.get(), payment).get();
    }

    /**
     * The amount rows seen here are row 0 for 10 yuan, row 1 for 20 and row 2 for 30. For example,
     * a 500 balance plus row 1 becomes 2500.
     */
    private static void pick(Activity payment, int row) {
        ((ListView) payment.findViewById(R.id.lv_order)).performItemClick(null, row, row);
    }

    private NfcApi.Order lastOrder() {
        // Takes the most recent order on the fake server. With no orders, the index is -1 and
        // List.get throws.
        return server.nfc.orders.get(server.nfc.orders.size() - 1);
    }

    @Test
    public void listsTheReadersBluetoothFindsAndConnectsToThePickedOne() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        reader.put(new TransitCard("4910", JZ, 500));
        ActivityController<JzScanDeviceActivity> scan = scan();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled()); // switched on, as checkBlePermission does
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        // scan() already reported the reader once. It is reported again after the headset, yet the
        // list holds 2 rows, so a repeated device adds no row and the reader stays in row 0.
        found(device("66:77:88:99:AA:BB", "耳机"));
        found(device(reader.address, reader.name));
        ListView list = scan.get().findViewById(R.id.lv_device);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("ZK-BT-01\n00:11:22:33:44:55", list.getAdapter().getItem(0));

        list.performItemClick(null, 0, 0);
        BTPayMentActivity payment = next(scan.get(), BTPayMentActivity.class).get();
        assertEquals("ZK-BT-01", payment.getIntent().getStringExtra("DEVICE_NAME"));
        assertEquals("00:11:22:33:44:55", payment.getIntent().getStringExtra("DEVICE_ADDRESS"));
        // Choosing a reader stops discovery and finishes the scan screen, so Back from payment
        // does not return to it.
        assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        assertTrue(scan.get().isFinishing());
        assertEquals("蓝牙充值", text(payment, R.id.tv_title));
        // The payment screen lists 6 amount rows.
        assertEquals(6, payment.lvOrder.getAdapter().getCount());
        payment.findViewById(R.id.iv_back).performClick();
        waitFor(() -> true); // ButterKnife's click debouncing clears on the main looper
        assertTrue(payment.isFinishing());
    }

    @Test
    public void aJiaozuoCardIsPaidWrittenAndTheReceiptLeadsToTheTransitHub() {
        // Starting at 500, row 1 adds 2000, leaving 2500. The receipt shows this as "25.0元", with
        // "充值成功20.0元" for the amount.
        TransitCard card = new TransitCard("4910", JZ, 500);
        BTPayMentActivity payment = pay(card, BTPayMentActivity.class);
        alipayPays();
        pick(payment, 1);
        CompleteActivity receipt = next(payment, CompleteActivity.class).get();
        assertTrue(payment.isFinishing());
        assertEquals(2500, card.balance());
        // Status 6 is the order's value once the card has been written; an order left unpaid stays
        // at 1.
        assertEquals(6, lastOrder().status);
        assertEquals("充值成功20.0元", text(receipt, R.id.tv_complete));
        assertEquals(lastOrder().orderId, text(receipt, R.id.tv_order_id));
        assertEquals(JZ, text(receipt, R.id.tv_card_id));
        assertEquals("支付宝", text(receipt, R.id.tv_pay_type));
        assertEquals("25.0元", text(receipt, R.id.tv_balance));

        // Three ways out of the receipt each lead to TransitMainActivity: back-home, the volume-up
        // key and tv_rechargesuc_btn. The receipt is reopened with its own Intent before each one.
        receipt.findViewById(R.id.tv_back_home).performClick();
        next(receipt, TransitMainActivity.class);
        assertTrue(receipt.isFinishing());
        CompleteActivity again = open(CompleteActivity.class, receipt.getIntent()).get();
        again.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        next(again, TransitMainActivity.class);
        CompleteActivity done = open(CompleteActivity.class, receipt.getIntent()).get();
        done.findViewById(R.id.tv_rechargesuc_btn).performClick();
        next(done, TransitMainActivity.class);
        assertTrue(done.isFinishing());
    }

    @Test
    public void anotherCitysCardReturnsFromTheReceiptToPayAgainOnTheNewBalance() {
        // Starting at 1000, row 0 adds 1000, so the receipt reads "20.0元". A second top-up of row
        // 1 adds 2000, reaching 4000, shown as "40.0元".
        TransitCard card = new TransitCard("5050", SMX, 1000);
        BTPayMentNewActivity payment = pay(card, BTPayMentNewActivity.class);
        alipayPays();
        pick(payment, 0);
        CompleteDeviceActivity receipt = next(payment, CompleteDeviceActivity.class).get();
        assertEquals("充值成功10.0元", text(receipt, R.id.tv_complete));
        assertEquals("20.0元", text(receipt, R.id.tv_balance));
        // iv_back closes only the receipt. The payment screen stays open, so a second amount is
        // picked on it without scanning again.
        receipt.findViewById(R.id.iv_back).performClick();
        assertTrue(receipt.isFinishing());
        assertFalse(payment.isFinishing());

        pick(payment, 1);
        receipt = next(payment, CompleteDeviceActivity.class).get();
        assertEquals("40.0元", text(receipt, R.id.tv_balance));
        assertEquals(4000, card.balance());
        receipt.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(receipt.isFinishing());
    }

    @Test
    public void aXinyangCardIsOrderedThroughTheAppsServerForTheLoggedInUser() {
        TransitCard card = new TransitCard("4950", XY, 500);
        XyBTPayMentNewActivity payment = pay(card, XyBTPayMentNewActivity.class);
        alipayPays();
        pick(payment, 2);
        waitForToast("登录已失效，请重新登录"); // not logged in: the app's server answers 109
        assertEquals(LoginEntryActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, server.nfc.orders.size());

        // The ticket is registered on the fake server first so that the login is accepted. The
        // repeated pick then goes through.
        server.tickets.put("U10001", "t");
        login("U10001", "t");
        pick(payment, 2);
        CompleteDeviceActivity receipt = next(payment, CompleteDeviceActivity.class).get();
        assertEquals("充值成功30.0元", text(receipt, R.id.tv_complete));
        assertEquals(XY, lastOrder().cardNo);
        assertEquals(6, lastOrder().status);
        assertEquals(3500, card.balance());
    }

    @Test
    public void unpaidOrdersWriteNothingAndAFailedWriteIsTriedAgain() {
        TransitCard card = new TransitCard("4910", JZ, 500);
        BTPayMentActivity payment = pay(card, BTPayMentActivity.class);
        pick(payment, 0); // Alipay left unpaid
        waitForToast("支付未完成");
        // Status 1 marks the unpaid order, and no receipt screen is started.
        assertEquals(1, lastOrder().status);
        assertNull(shadowOf(payment).getNextStartedActivity());

        alipayPays();
        reader.put(null); // the card taken off the reader
        pick(payment, 0);
        // The missing-card dialog appears later, so the test waits until it is showing rather than
        // reading it right away.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未检测到卡片，请将卡片放在读卡器上", shadowOf(failed).getMessage().toString());
        // The failed write leaves the balance at 500.
        assertEquals(500, card.balance());

        // With the card back on the reader, the dialog's positive button tries the write again:
        // 500 plus row 0's 1000 gives 1500.
        reader.put(card);
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(payment, CompleteActivity.class);
        assertEquals(1500, card.balance());
        assertEquals(6, lastOrder().status);
    }

    @Test
    public void noCardOnTheReaderOrNoBluetoothKeepsTheUserOffThePaymentScreens() {
        // No card was put on the reader in this test, so tapping the reader only shows the dialog,
        // which confirm dismisses.
        ActivityController<JzScanDeviceActivity> scan = scan();
        ((ListView) scan.get().findViewById(R.id.lv_device)).performItemClick(null, 0, 0);
        confirm("未检测到卡片，请将卡片放在读卡器上");
        assertNull(shadowOf(scan.get()).getNextStartedActivity());
        assertFalse(scan.get().isFinishing());

        // With Bluetooth reported as unsupported, the scan screen toasts and finishes itself as it
        // opens.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        JzScanDeviceActivity none = open(JzScanDeviceActivity.class, new Intent()).get();
        assertEquals("当前设备不支持蓝牙", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }
}
