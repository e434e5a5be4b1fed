/*
 * Runs the NFC top-up flows for cities other than 三门峡, using the ShadowCardIsoDep shadow and the
 * TransitCard model. Luohe, Xuchang and the xy screens share one helper. Each tap reads or writes
 * the same TransitCard object, so the final balance can be checked on the card itself. Jiaozuo
 * uses its own payment and confirm steps, and Hebi only reads a card and its trades. Each step
 * builds the next screen from the intent the previous one started, and alipayPays() is set before
 * payment is started.
 */
package com.valsarix.zkzntravelapp.nfc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.nfc.yw.hb.HbNFCReadCardActivity;
import com.valsarix.zkzntravelapp.nfc.yw.jz.JzM1CardInfoActivity;
import com.valsarix.zkzntravelapp.nfc.yw.jz.JzM1ChongZhiActivity;
import com.valsarix.zkzntravelapp.nfc.yw.jz.JzNFCReadCardActivity;
import com.valsarix.zkzntravelapp.nfc.yw.jz.JzNFCRechargeSuccActivity;
import com.valsarix.zkzntravelapp.nfc.yw.jz.JzNFCWriteCardActivity;
import com.valsarix.zkzntravelapp.nfc.yw.lh.*;
import com.valsarix.zkzntravelapp.nfc.yw.xc.*;
import com.valsarix.zkzntravelapp.nfc.yw.xy.*;

import devices.nfc.TransitCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The other cities' screens: read, card info, payment, write and receipt, against the same stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
public class CityNfcTest extends NfcTestSupport {

    /** Reads the card on the city's read screen, pays 20 元 on its payment list and writes the card. */
    private void topUp(String serial, Class<? extends Activity> read, Class<? extends Activity> info,
                       Class<? extends Activity> pay, Class<? extends Activity> write, Class<? extends Activity> done) {
        // Balances are in cents: 500 shows as 5.00.
        TransitCard card = new TransitCard("4950", serial, 500);
        ActivityController<? extends Activity> reader = open(read, new Intent());
        tap(reader, card);
        Activity cardInfo = next(reader.get(), info).get();
        assertEquals("5.00", text(cardInfo, R.id.tv_balance_no));
        alipayPays();
        cardInfo.findViewById(R.id.bt_recharge).performClick();
        Activity payment = next(cardInfo, pay).get();
        ((ListView) payment.findViewById(R.id.lv_order)).performItemClick(null, 1, 1);
        ActivityController<? extends Activity> writer = next(payment, write);
        // The same card is tapped again to write the top-up. The receipt then shows 20.00 paid and
        // 25.00 left, and the card holds 500 + 2000 = 2500.
        tap(writer, card);
        Activity receipt = next(writer.get(), done).get();
        assertEquals(serial, text(receipt, R.id.activity_recharge_success_cardNo));
        assertEquals("20.00元", text(receipt, R.id.activity_recharge_success_tradeMoney));
        assertEquals("25.00元", text(receipt, R.id.activity_recharge_success_cardBalance));
        assertEquals(2500, card.balance());
        receipt.findViewById(R.id.activity_recharge_success_continueRecharge).performClick();
        // Continuing to recharge returns to the city's read screen.
        next(receipt, read);
    }

    @Test
    public void luoheXuchangAndXyReadPayWriteAndShowTheReceipt() {
        // The three cities differ only in their screens and card serials.
        topUp("04111000000000000001", LhNFCReadCardActivity.class, LhNFCCardInfoActivity.class,
                LhNFCPayMentActivity.class, LhNFCWriteCardActivity.class, LhNFCRechargeSuccActivity.class);
        topUp("04110000000000000002", XcNFCReadCardActivity.class, XcNFCCardInfoActivity.class,
                XcNFCPayMentActivity.class, XcNFCWriteCardActivity.class, XcNFCRechargeSuccActivity.class);
        topUp("04115000000000000003", XyNFCReadCardActivity.class, XyNFCCardInfoActivity.class,
                XyNFCPayMentActivity.class, XyNFCWriteCardActivity.class, XyNFCRechargeSuccActivity.class);
    }

    @Test
    public void jiaozuoReadsTopsUpAndWrites() {
        TransitCard card = new TransitCard("4910", "04108000000000000004", 500);
        ActivityController<JzNFCReadCardActivity> reader = open(JzNFCReadCardActivity.class, new Intent());
        tap(reader, card);
        JzM1CardInfoActivity info = next(reader.get(), JzM1CardInfoActivity.class).get();
        // Here the payment hook is set after the recharge screen opens but before 充值 is pressed.
        info.findViewById(R.id.bt_recharge).performClick();
        JzM1ChongZhiActivity pay = next(info, JzM1ChongZhiActivity.class).get();
        alipayPays();
        // The 50 button picks the amount. The write screen then asks, in a dialog, for the card to
        // be placed again before the tap.
        pay.findViewById(R.id.recharge_money_50).performClick();
        pay.findViewById(R.id.btn_recharge).performClick();
        ActivityController<JzNFCWriteCardActivity> writer = next(pay, JzNFCWriteCardActivity.class);
        confirm("请再次将卡片放置在NFC感应区");
        tap(writer, card);
        JzNFCRechargeSuccActivity receipt = next(writer.get(), JzNFCRechargeSuccActivity.class).get();
        assertEquals("50.00元", text(receipt, R.id.activity_recharge_success_tradeMoney));
        // 500 + 5000 cents gives the 55.00元 balance.
        assertEquals("55.00元", text(receipt, R.id.activity_recharge_success_cardBalance));
        receipt.findViewById(R.id.activity_recharge_success_continueRecharge).performClick();
        next(receipt, JzNFCReadCardActivity.class);
    }

    @Test
    public void hebiReadsTheCardOnThePhoneWithItsTrades() {
        TransitCard card = new TransitCard("4970", "04106000000000011111", 1000);
        // One 200-cent ride leaves 800 cents, shown as 8.00.
        card.ride(200, "20240301", "081500");
        ActivityController<HbNFCReadCardActivity> reader = open(HbNFCReadCardActivity.class, new Intent());
        // The recharge button stays hidden here: this screen only reads the card.
        assertEquals(View.GONE, reader.get().findViewById(R.id.bt_recharge).getVisibility());
        tap(reader, card);
        waitFor(() -> "8.00".equals(text(reader.get(), R.id.tv_balance_no)));
        // The card number drops the serial's leading 0: 04106000000000011111 shows as
        // 4106000000000011111.
        assertEquals("4106000000000011111", text(reader.get(), R.id.tv_card_no));
        ListView trades = reader.get().findViewById(R.id.lv_trade_info);
        assertEquals(1, trades.getAdapter().getCount());
        // Each trade row is a map, and the ride appears as a 消费 entry of 2.00 元.
        assertEquals("消费 2.00 元", ((java.util.Map<?, ?>) trades.getAdapter().getItem(0)).get("money"));
    }
}
