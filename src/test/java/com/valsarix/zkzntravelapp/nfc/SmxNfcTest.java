/*
 * Drives the card screens the way a user would: a tap on the read screen opens the card screen,
 * recharge opens the top-up screen, payment opens the write screen, and a tap there writes the
 * card and opens the success screen. Each step is followed through the intent the previous screen
 * started and opened with that same intent, so extras such as order_id and cardFee arrive as the
 * app passes them. The card object keeps its balance across screens, while the server's orders and
 * its down flag are the shared state the tests set and check. Balances are held in cents and shown
 * in yuan with two decimals.
 */
package com.valsarix.zkzntravelapp.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.nfc.yw.smx.SmxNFCCardInfoActivity;
import com.valsarix.zkzntravelapp.nfc.yw.smx.SmxNFCChongZhiActivity;
import com.valsarix.zkzntravelapp.nfc.yw.smx.SmxNFCChongZhiActivityTest;
import com.valsarix.zkzntravelapp.nfc.yw.smx.SmxNFCPayMentActivity;
import com.valsarix.zkzntravelapp.nfc.yw.smx.SmxNFCReadCardActivity;
import com.valsarix.zkzntravelapp.nfc.yw.smx.SmxNFCRechargeSuccActivity;
import com.valsarix.zkzntravelapp.nfc.yw.smx.SmxNFCWriteCardActivity;
import com.valsarix.zkzntravelapp.nfc.yw.smx.SmxNFCWriteCardActivityTest;

import devices.nfc.TransitCard;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Sanmenxia, the live path: read, top up and write, against the card and the NFC server stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
public class SmxNfcTest extends NfcTestSupport {
    /**
     * Used by aPaidOrderGoesStraightToTheWriteAndOnlyItsCardIsWritten, where the recharge press
     * leads to a confirm dialog and then straight to the write screen instead of the top-up
     * screen.
     */
    private static final String PAID = "04112000000000067890"; // has a paid order the server has not written

    /** The read screen as the router opens it, a tap, and the card screen it opens. */
    private ActivityController<SmxNFCCardInfoActivity> read(TransitCard card) {
        // The read screen gets an empty intent, and the tap reaches the already set-up screen as a
        // new intent.
        ActivityController<SmxNFCReadCardActivity> reader = open(SmxNFCReadCardActivity.class, new Intent());
        tap(reader, card);
        // next waits until the read screen has started the card screen, checks its class and opens
        // it with that intent, so the card screen shows what the read screen passed on.
        return next(reader.get(), SmxNFCCardInfoActivity.class);
    }

    @Test
    public void readsTheCardAndReadsAgainOnATap() {
        // 1000 cents shows as 10.00; after a ride of 200 the second tap must show 8.00.
        TransitCard card = new TransitCard("5050", SMX, 1000);
        ActivityController<SmxNFCCardInfoActivity> info = read(card);
        assertEquals(SMX, text(info.get(), R.id.tv_card_no));
        assertEquals("10.00", text(info.get(), R.id.tv_balance_no));
        assertEquals(View.VISIBLE, info.get().findViewById(R.id.trade_txt).getVisibility());

        card.ride(200, "20240301", "081500");
        // A tap on the card screen rereads the card in place and starts no new screen, so the test
        // waits on the balance text instead of calling next.
        tap(info, card);
        waitFor(() -> "8.00".equals(text(info.get(), R.id.tv_balance_no)));
    }

    @Test
    public void aFailedReadSaysSoAndTheNextTapReads() {
        TransitCard card = new TransitCard("5050", SMX, 1000);
        ActivityController<SmxNFCReadCardActivity> reader = open(SmxNFCReadCardActivity.class, new Intent());
        // Set so that the first read fails, as the awaited toast shows; the read screen must stay
        // open for another try.
        card.leaveAfter(2);
        tap(reader, card);
        waitForToast("读卡失败，请将卡片贴紧手机NFC感应区后重试");
        assertTrue(!reader.get().isFinishing());

        // With -1 the next tap reads, and the card screen opens at 10.00.
        card.leaveAfter(-1);
        tap(reader, card);
        assertEquals("10.00", text(next(reader.get(), SmxNFCCardInfoActivity.class).get(), R.id.tv_balance_no));
    }

    @Test
    public void aCardOfAnotherCityCannotBeToppedUp() {
        // A card number other than SMX is still read and shown (500 cents as 5.00), but the
        // recharge press ends in a dialog, and confirming it closes the card screen.
        ActivityController<SmxNFCCardInfoActivity> info = read(new TransitCard("4970", "04106000000000011111", 500));
        assertEquals("5.00", text(info.get(), R.id.tv_balance_no));
        info.get().findViewById(R.id.bt_recharge).performClick();
        confirm("本卡暂不支持充值");
        assertTrue(info.get().isFinishing());
    }

    @Test
    public void topsUpPaysThenWritesTheCard() {
        // A phone is stored under logininfo before any screen opens, so the top-up path runs with
        // it in place.
        context().getSharedPreferences("logininfo", Context.MODE_PRIVATE).edit().putString("phone", "13912345678").commit();
        TransitCard card = new TransitCard("5050", SMX, 1000);
        ActivityController<SmxNFCCardInfoActivity> info = read(card);
        info.get().findViewById(R.id.bt_recharge).performClick();
        SmxNFCChongZhiActivity pay = next(info.get(), SmxNFCChongZhiActivity.class).get();
        assertEquals("10.00", text(pay, R.id.card_balance));

        // Choosing the free-input row with no amount typed makes the recharge press refuse with
        // the choose-amount toast.
        pay.findViewById(R.id.ll_chongzhi_input).performClick();
        pay.findViewById(R.id.btn_recharge).performClick();
        assertEquals("请选择支付金额！", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.et_input_money)).setText("30");
        // The first click on the pay-type row leaves no pay method chosen, as the next toast
        // shows; the click after that chooses it again.
        pay.findViewById(R.id.ll_chongzhi_paytype).performClick();
        pay.findViewById(R.id.btn_recharge).performClick();
        assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.ll_chongzhi_paytype).performClick();

        pay.findViewById(R.id.btn_recharge).performClick(); // the Alipay stand-in does not pay
        waitForToast("支付未完成");
        // The server's order at index 1 keeps status 1 after the unfinished payment.
        assertEquals(1, server.nfc.orders.get(1).status);

        // From here PayTask pays: it posts a success notice to the order's notify_url before it
        // returns resultStatus 9000, so the server sees the payment before the app hears of it.
        alipayPays();
        // The 30 preset gives a cardFee of 3000, the amount in cents.
        pay.findViewById(R.id.recharge_money_30).performClick();
        pay.findViewById(R.id.btn_recharge).performClick();
        ActivityController<SmxNFCWriteCardActivity> write = next(pay, SmxNFCWriteCardActivity.class);
        String orderId = write.get().getIntent().getStringExtra("order_id");
        assertEquals("3000", write.get().getIntent().getStringExtra("cardFee"));
        // The tap waits until the server has moved the order to status 3, so the write does not
        // run ahead of the server's side of the order.
        waitFor(() -> server.nfc.order(orderId).status == 3); // orderSq

        // The same card object is tapped, so the write adds to its balance: 1000 + 3000 = 4000
        // cents, shown as 40.00元, with the order at status 6.
        tap(write, card);
        SmxNFCRechargeSuccActivity done = next(write.get(), SmxNFCRechargeSuccActivity.class).get();
        assertEquals(orderId, text(done, R.id.activity_recharge_success_orderNo));
        assertEquals(SMX, text(done, R.id.activity_recharge_success_cardNo));
        assertEquals("30.00元", text(done, R.id.activity_recharge_success_tradeMoney));
        assertEquals("40.00元", text(done, R.id.activity_recharge_success_cardBalance));
        assertEquals(4000, card.balance());
        assertEquals(6, server.nfc.order(orderId).status);

        // Continue recharging goes back to the read screen, and a fresh read shows the written
        // balance of 40.00.
        done.findViewById(R.id.activity_recharge_success_continueRecharge).performClick();
        ActivityController<SmxNFCReadCardActivity> reader = next(done, SmxNFCReadCardActivity.class);
        tap(reader, card);
        assertEquals("40.00", text(next(reader.get(), SmxNFCCardInfoActivity.class).get(), R.id.tv_balance_no));

        // The record list fills from the server after the screen opens, so the test waits for the
        // adapter; the first row's title joins the order id, two spaces and the amount in yuan.
        ListView records = open(SmxNFCPayMentActivity.class, new Intent()).get().findViewById(R.id.lv_order);
        waitFor(() -> records.getAdapter() != null);
        assertEquals(orderId + "  30.00元", ((Map<?, ?>) records.getAdapter().getItem(0)).get("title"));
    }

    @Test
    public void aPaidOrderGoesStraightToTheWriteAndOnlyItsCardIsWritten() {
        // Balance 200 cents plus the pending order's 3000 gives 3200, shown as 32.00元 once
        // written.
        TransitCard card = new TransitCard("5050", PAID, 200);
        ActivityController<SmxNFCCardInfoActivity> info = read(card);
        info.get().findViewById(R.id.bt_recharge).performClick();
        confirm("存在支付未写卡的订单，可直接点击确定去写卡");
        ActivityController<SmxNFCWriteCardActivity> write = next(info.get(), SmxNFCWriteCardActivity.class);
        assertEquals("202401050930150001", write.get().getIntent().getStringExtra("order_id"));
        // The fee comes from the server's pending order as "3000.0", unlike the "3000" built from
        // a fresh order on the top-up screen.
        assertEquals("3000.0", write.get().getIntent().getStringExtra("cardFee"));

        // A card with another number is refused: only the prompt text changes and no screen is
        // started, so the right card can still write on the same screen.
        tap(write, new TransitCard("5050", SMX, 1000));
        waitFor(() -> "卡片与订单不符，请放置支付订单的卡片".equals(text(write.get(), R.id.tv_card_prompt)));

        tap(write, card);
        SmxNFCRechargeSuccActivity done = next(write.get(), SmxNFCRechargeSuccActivity.class).get();
        assertEquals("32.00元", text(done, R.id.activity_recharge_success_cardBalance));
    }

    @Test
    public void aFailedWriteShowsTheServersMessage() {
        read(new TransitCard("5050", SMX, 1000));
        // The write screen opens straight away with an order the server does not know, so the
        // write fails with the server's message in a dialog and the screen stays open after OK.
        Intent intent = new Intent().putExtra("order_id", "202401019999").putExtra("txn_time", "20240101").putExtra("cardFee", "1000");
        ActivityController<SmxNFCWriteCardActivity> write = open(SmxNFCWriteCardActivity.class, intent);
        tap(write, new TransitCard("5050", SMX, 1000));
        confirm("订单不存在");
        assertTrue(!write.get().isFinishing());
    }

    @Test
    public void aRechargeTapWhileTheServerFailsSaysSo() {
        ActivityController<SmxNFCCardInfoActivity> info = read(new TransitCard("5050", SMX, 1000));
        // The server fails only from here, after the read, so the failure hits the request made by
        // the recharge press.
        server.down = true;
        info.get().findViewById(R.id.bt_recharge).performClick();
        waitForToast("网络异常，请稍后再试");
        assertTrue(!info.get().isFinishing());
    }

    @Test
    public void anOrderWhileTheServerFailsSaysSo() {
        ActivityController<SmxNFCCardInfoActivity> info = read(new TransitCard("5050", SMX, 1000));
        info.get().findViewById(R.id.bt_recharge).performClick();
        SmxNFCChongZhiActivity pay = next(info.get(), SmxNFCChongZhiActivity.class).get();
        pay.findViewById(R.id.recharge_money_30).performClick();
        // Set after the amount is picked, so the failing call is the order request made by the
        // recharge press.
        server.down = true;
        pay.findViewById(R.id.btn_recharge).performClick();
        waitForToast("网络异常，请稍后再试");
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void theTestTopUpScreenWritesNothingWhenItsOrderFails() {
        read(new TransitCard("5050", SMX, 1000));
        // The Test-suffixed top-up screen is opened directly with no extras.
        SmxNFCChongZhiActivityTest pay = open(SmxNFCChongZhiActivityTest.class, new Intent()).get();
        pay.findViewById(R.id.ll_chongzhi_input).performClick();
        pay.findViewById(R.id.recharge_money_30).performClick();
        server.down = true;
        pay.findViewById(R.id.btn_recharge).performClick();
        waitForToast("网络异常，请稍后再试");
        // No screen is started after the failed order, so nothing goes on to a write.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void theTestWriteScreenClosesOnBack() {
        read(new TransitCard("5050", SMX, 1000));
        Intent intent = new Intent().putExtra("order_id", "202401019999").putExtra("txn_time", "20240101").putExtra("cardFee", "1000");
        SmxNFCWriteCardActivityTest write = open(SmxNFCWriteCardActivityTest.class, intent).get();
        // The back view alone finishes the screen.
        write.findViewById(R.id.back).performClick();
        assertTrue(write.isFinishing());
    }
}
