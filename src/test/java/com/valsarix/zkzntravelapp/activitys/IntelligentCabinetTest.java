/*
 * Tests the cabinet order screen opened from a scanned QR address. It looks up the order by the
 * address's orderID parameter, lists the goods and total, and pays through Alipay or WeChat.
 * `PayTask.cashier` is a static hook; when unset, Alipay reports the order unpaid, and the test
 * that sets it to `paid` clears it in finally so later tests see the default again. The error test
 * goes through an unknown order, an address without an id, an order already paid and an expired
 * login.
 */
package com.valsarix.zkzntravelapp.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.valsarix.zkzntravelapp.AppTestSupport;
import com.valsarix.zkzntravelapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class IntelligentCabinetTest extends AppTestSupport {
    /**
     * QR content for an order; the order id is appended as the orderID value.
     */
    static final String ORDER_URL = "https://travel-api.example:9020/zkcx_api/yunYin/orderList?orderID=";

    /** Plays the Alipay app paying the order. */
    static Map<String, String> paid(String orderInfo) {
        // Builds a result map shaped like the Alipay SDK's pay result. The status "9000" is one
        // the screen treats as paid, since with it the success screen opens.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", orderInfo);
        result.put("memo", "");
        return result;
    }

    private IntelligentCabinetGoodsInfoActivity open(String qr) {
        // The QR text goes in under "codedContent".
        Intent intent = new Intent(context(), IntelligentCabinetGoodsInfoActivity.class).putExtra("codedContent", qr);
        return Robolectric.buildActivity(IntelligentCabinetGoodsInfoActivity.class, intent).setup().get();
    }

    private IntelligentCabinetGoodsInfoActivity openOrder(String orderId) {
        // Logs in first so the order lookup carries a ticket the server accepts, then waits for
        // the total text, which appears once the order has loaded.
        server.tickets.put("U10001", "t1");
        login("U10001", "t1");
        IntelligentCabinetGoodsInfoActivity a = open(ORDER_URL + orderId);
        waitFor(() -> text(a, R.id.tv_goods_total).length() > 0);
        return a;
    }

    @Test
    public void showsTheOrderGoodsAndAlipayUnpaidToastsTheMemo() {
        // Order C20240001 has two goods and a 12.50 total; the first row is two waters at 3.50
        // each.
        IntelligentCabinetGoodsInfoActivity a = openOrder("C20240001");
        assertEquals("12.50元", text(a, R.id.tv_goods_total));
        RecyclerView list = a.findViewById(R.id.rv_googslist);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("矿泉水", text(row, R.id.tv_goods_name));
        assertEquals("3.50元", text(row, R.id.tv_goods_money));
        assertEquals("2", text(row, R.id.tv_goods_count));

        // With the default unpaid result, the payment is still recorded on the server for U10001,
        // but the screen only toasts: it stays open and starts nothing.
        a.findViewById(R.id.tv_itcab_pay).performClick();
        waitForToast("支付未完成");
        assertEquals("U10001", server.cabinet.payments.get(0).get("loginId"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(!a.isFinishing());
    }

    @Test
    public void paidOpensTheSuccessScreen() {
        PayTask.cashier = IntelligentCabinetTest::paid;
        try {
            IntelligentCabinetGoodsInfoActivity a = openOrder("C20240001");
            a.findViewById(R.id.tv_itcab_pay).performClick();
            // A paid result finishes the screen and starts the success screen. That screen shows
            // the pay type, order id, amount, and a time formatted as yyyy-MM-dd HH:mm:ss.
            waitFor(() -> a.isFinishing());
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(IntelligentCabinetBuySuccessActivity.class.getName(), next.getComponent().getClassName());
            IntelligentCabinetBuySuccessActivity done = Robolectric.buildActivity(IntelligentCabinetBuySuccessActivity.class, next).setup().get();
            assertEquals("支付宝", text(done, R.id.tv_itcab_paytype));
            assertEquals("C20240001", text(done, R.id.tv_itcab_orderid));
            assertEquals("12.50元", text(done, R.id.tv_itcab_money));
            assertTrue(text(done, R.id.tv_itcab_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        } finally {
            PayTask.cashier = null;
        }
    }

    @Test
    public void wechatMarksTheChoiceAndAsksTheWalletTopUp() {
        IntelligentCabinetGoodsInfoActivity a = openOrder("C20240001");
        // Choosing WeChat swaps the check icons: the selected mark moves to WeChat and Alipay
        // returns to the normal icon.
        a.findViewById(R.id.ll_itcab_paytype_wechat).performClick();
        assertEquals(R.mipmap.pay_selected, shadowOf(a.findViewById(R.id.tv_itcab_wechatchecked).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_itcab_normal, shadowOf(a.findViewById(R.id.tv_itcab_alichecked).getBackground()).getCreatedFromResId());
        // the WeChat branch asks the wallet top-up with no amount, which the wallet refuses
        a.findViewById(R.id.tv_itcab_pay).performClick();
        waitForToast("充值金额有误");
        // The refused top-up leaves no wallet order and no cabinet payment.
        assertTrue(server.wallet.orders.isEmpty());
        assertTrue(server.cabinet.payments.isEmpty());
    }

    @Test
    public void errorPaths() {
        // an unknown order: the server's message
        server.tickets.put("U10001", "t1");
        login("U10001", "t1");
        open(ORDER_URL + "C404");
        // The screen toasts the server's own message for an unknown order.
        waitForToast("订单不存在");

        // a QR address without orderID: nothing is asked
        ShadowToast.reset();
        IntelligentCabinetGoodsInfoActivity noId = open("https://travel-api.example:9020/zkcx_api/yunYin/orderList");
        waitForToast("订单不存在"); // wait out its own order lookup
        // With no id taken from the address, pay refuses locally with its own toast.
        noId.findViewById(R.id.tv_itcab_pay).performClick();
        waitForToast("未获取到对应的orderId");

        // a paid order cannot be paid again
        IntelligentCabinetGoodsInfoActivity paid = openOrder("C20240002");
        paid.findViewById(R.id.tv_itcab_pay).performClick();
        waitForToast("订单已支付");

        // the login has ended: 109 sends the user to log in
        server.tickets.clear();
        paid.findViewById(R.id.tv_itcab_pay).performClick();
        waitFor(() -> shadowOf(paid).peekNextStartedActivity() != null);
        assertEquals(LoginEntryActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.cabinet.payments.isEmpty());
    }
}
