/*
 * Drives the city e-card screens under Robolectric against the shared `server`: claiming a card
 * from the list, the card detail and the screens it opens, refund, and recharge from the detail or
 * from the transit hub. Before every test, `loginAndLocate` logs in U10001 and stores city code
 * 411200 under "locaiton". A test walks a chain of screens by hand. `start` or `detail` opens a
 * screen, `started` checks the screen a click asked for, and that intent then starts the next
 * screen. Assertions read both the views and the server's card and order lists, so screen text and
 * server state are checked together.
 */
package com.valsarix.zkzntravelapp.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.AppTestSupport;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.MyDialog;
import com.valsarix.zkzntravelapp.utils.SerializableMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.DSCardApi;

import java.util.ArrayList;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** City e-cards: claim from the list, the card detail and its actions, recharge. */
@RunWith(RobolectricTestRunner.class)
public class DSCardTest extends AppTestSupport {

    /**
     * Registers T1 as U10001's ticket on the server before logging in with it, so requests made by
     * the screens carry a ticket the server accepts.
     */
    @Before
    public void loginAndLocate() {
        server.tickets.put("U10001", "T1");
        login("U10001", "T1");
        // commit() writes the city code synchronously, so it is already stored when an activity
        // started later in the test reads it.
        context().getSharedPreferences("locaiton", Context.MODE_PRIVATE).edit().putString("cityCode", "411200").commit();
    }

    /**
     * setup() takes the activity through create, start and resume. The intent's extras are what
     * the screen reads while it is created.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens the detail of card `id` and waits until the balance line has any text. That text
     * appears once the card request has answered, so callers can assert on every field right away.
     */
    private static CardBagsDSInfoActivity detail(String id) {
        CardBagsDSInfoActivity info = start(CardBagsDSInfoActivity.class,
                new Intent(context(), CardBagsDSInfoActivity.class).putExtra("id", id));
        waitFor(() -> text(info, R.id.tvIcCardYuE).length() > 0);
        return info;
    }

    /** The activity a started, checked by class. */
    private static Intent started(Activity a, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen is checked
        // once. A later call sees the next start or null, which is how tests assert that nothing
        // else opened.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Waits until exactly `count` rows are laid out before taking row i, so a list still loading
     * cannot pass. For example, row(rv, 0, 4) waits for all four cities and then returns the
     * first.
     */
    private static View row(RecyclerView rv, int i, int count) {
        waitFor(() -> rv.getChildCount() == count);
        return rv.getChildAt(i);
    }

    /**
     * A pull-down gesture on the refresh layout: down at y=50, a move to y=500 100 ms later, then
     * up at 200 ms. That is a 450-pixel drag, which the refresh tests below use to trigger a
     * reload.
     */
    private static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 500, 0));
    }

    /**
     * get() fails the test with NoSuchElementException when no server card has this id.
     */
    private DSCardApi.Card card(String id) {
        return server.dsCard.cards.stream().filter(c -> c.id.equals(id)).findFirst().get();
    }

    @Test
    public void claimsACardAndTheListShowsItClaimed() {
        // Without DS003 the fourth city has no claimed card, so its row shows the claim button
        // rather than the claimed label.
        server.dsCard.cards.removeIf(c -> c.id.equals("DS003")); // 焦作 not yet claimed
        DSCardListActivity list = start(DSCardListActivity.class, new Intent(context(), DSCardListActivity.class));
        RecyclerView rv = list.findViewById(R.id.RView);
        // The first of the four rows is already claimed, so its claimed label is visible and
        // tapping it only toasts.
        View smx = row(rv, 0, 4);
        assertEquals("三门峡公交电子卡", text(smx, R.id.dsName));
        assertEquals(View.VISIBLE, smx.findViewById(R.id.tvHasLing).getVisibility());
        smx.findViewById(R.id.tvHasLing).performClick();
        assertEquals("您已领过该卡", ShadowToast.getTextOfLatestToast());
        View jz = rv.getChildAt(3);
        assertEquals(View.GONE, jz.findViewById(R.id.tvHasLing).getVisibility());
        // The claim button opens the claim screen with the city's code as "cardCode" and finishes
        // the list.
        jz.findViewById(R.id.tvNoLing).performClick();
        Intent add = started(list, DSCardServiceAddActivity.class);
        assertEquals("410800", add.getStringExtra("cardCode"));
        assertTrue(list.isFinishing());

        DSCardServiceAddActivity service = start(DSCardServiceAddActivity.class, add);
        // The claim button is enabled only after the claim screen has loaded the city's terms, so
        // the name, deposit and first-charge lines are filled when it is.
        waitFor(() -> service.findViewById(R.id.btnLingKa).isEnabled());
        assertEquals("焦作公交电子卡", text(service, R.id.tvCardName));
        assertEquals("押金：5.00元", text(service, R.id.tvDeposit));
        assertEquals("首次充值不低于20元", text(service, R.id.tvFirstCharge));
        click(service, R.id.btnLingKa);
        waitForToast("领取成功");
        // After a successful claim the screen starts the list again. Building that intent shows
        // the fourth row now marked claimed.
        DSCardListActivity again = start(DSCardListActivity.class, started(service, DSCardListActivity.class));
        View claimed = row(again.findViewById(R.id.RView), 3, 4);
        assertEquals(View.VISIBLE, claimed.findViewById(R.id.tvHasLing).getVisibility());
        // The new card is the last one in the server's list, owned by the logged-in user, with the
        // city's code and a 0.00 balance.
        DSCardApi.Card card = server.dsCard.cards.get(server.dsCard.cards.size() - 1);
        assertEquals("U10001", card.owner);
        assertEquals("410800", card.cityCode);
        assertEquals("0.00", card.cardBalance);

        // Reopening the same claim intent finds the card already claimed, so the screen toasts and
        // leaves the button disabled.
        DSCardServiceAddActivity twice = start(DSCardServiceAddActivity.class, add);
        waitForToast("您已领过该卡");
        assertFalse(twice.findViewById(R.id.btnLingKa).isEnabled());
    }

    @Test
    public void listShowsEmptyAndFailureViewsAndReloadsOnPull() {
        // Keeps a copy of the offered cities so they can be put back after the empty case.
        List<DSCardApi.City> offered = new ArrayList<>(server.dsCard.cities);
        server.dsCard.cities.clear();
        DSCardListActivity list = start(DSCardListActivity.class, new Intent(context(), DSCardListActivity.class));
        waitFor(() -> list.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);

        // Restoring the cities and pulling down reloads the list: four rows appear and the no-data
        // view hides again.
        server.dsCard.cities.addAll(offered);
        pullDown(list.findViewById(R.id.smartrefresh));
        RecyclerView rv = list.findViewById(R.id.RView);
        row(rv, 0, 4);
        assertEquals(View.GONE, list.findViewById(R.id.llNoData).getVisibility());

        // While suspended, the next refresh toasts the maintenance message, shows the no-network
        // view and empties the adapter, so the four earlier rows do not stay on screen.
        server.dsCard.suspended = true;
        pullDown(list.findViewById(R.id.smartrefresh));
        waitForToast("地市卡系统维护中，请稍后再试");
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_noNetWork).getVisibility());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void detailShowsTheCardAndOpensItsScreens() {
        // DS1001 belongs to a union, has 35.50 balance and 10.0 deposit, so the union row is
        // visible.
        CardBagsDSInfoActivity info = detail("DS1001");
        assertEquals("公交电子卡", text(info, R.id.title_name));
        assertEquals("三门峡公交电子卡", text(info, R.id.tv_card_name));
        assertEquals("NO: 4112000000001001", text(info, R.id.tvIcCardNo));
        assertEquals("余额: 35.50", text(info, R.id.tvIcCardYuE));
        assertEquals("10.0", text(info, R.id.tvIcCardDeposit));
        assertEquals(View.VISIBLE, info.findViewById(R.id.llUnionIcon).getVisibility());
        assertEquals("三门峡市总工会", text(info, R.id.unionIcon));

        click(info, R.id.tvIccardChongZhi);
        // The recharge screen gets the card id inside a SerializableMap under "map", with "from"
        // set to "fromDSCardInfo".
        Intent recharge = started(info, DSCardChongZhiActivity.class);
        assertEquals("fromDSCardInfo", recharge.getStringExtra("from"));
        assertEquals("DS1001", ((SerializableMap) recharge.getSerializableExtra("map")).getMap().get("id"));

        click(info, R.id.tvIccardRidingRecord);
        DSCardRidingRecordActivity rides = start(DSCardRidingRecordActivity.class, started(info, DSCardRidingRecordActivity.class));
        assertEquals("三门峡公交电子卡乘车记录", text(rides, R.id.title_name));
        // The ride record for DS1001 has three rows; the first is an 11路 ride charged 1.00.
        View newest = row(rides.findViewById(R.id.rv), 0, 3);
        assertEquals("11路", text(newest, R.id.tvLineName));
        assertEquals("-1.00元", text(newest, R.id.tvRideMoney));

        click(info, R.id.tvIccardRealTime);
        assertEquals("实时公交", started(info, RealTimeBusWebViewActivity.class).getStringExtra("item"));

        // Besides opening the transit code screen with the card id, the scan button stores the
        // card name and id in "QRDSCardInfo".
        click(info, R.id.btnSaoMa);
        Intent code = started(info, TransitCodeActivity.class);
        assertEquals("地市卡", code.getStringExtra("from"));
        assertEquals("DS1001", code.getStringExtra("cardId"));
        SharedPreferences qr = context().getSharedPreferences("QRDSCardInfo", Context.MODE_PRIVATE);
        assertEquals("三门峡公交电子卡", qr.getString("dscardName", ""));
        assertEquals("DS1001", qr.getString("cardId", ""));
    }

    @Test
    public void refundEmptiesTheBalanceAndTheDetailShowsIt() {
        // The controller is kept so the same detail screen can be paused and resumed later in this
        // test.
        ActivityController<CardBagsDSInfoActivity> controller = Robolectric.buildActivity(CardBagsDSInfoActivity.class,
                new Intent(context(), CardBagsDSInfoActivity.class).putExtra("id", "DS1001")).setup();
        CardBagsDSInfoActivity info = controller.get();
        waitFor(() -> text(info, R.id.tvIcCardYuE).equals("余额: 35.50"));
        click(info, R.id.tvIccardTuiKuan);
        Intent refund = started(info, DSCardTuiKuanActivity.class);
        // The refund screen receives the card's city code under "CityCode", spelled with a capital
        // C.
        assertEquals("411200", refund.getStringExtra("CityCode"));
        DSCardTuiKuanActivity tuiKuan = start(DSCardTuiKuanActivity.class, refund);
        assertEquals("35.50", text(tuiKuan, R.id.tvBalance));
        click(tuiKuan, R.id.btnTuiKuan);
        waitForToast("退款成功");
        assertTrue(tuiKuan.isFinishing());
        // The refund zeroes the server balance and records a refund order whose money is in
        // hundredths: 35.50 becomes "3550".
        assertEquals("0.00", card("DS1001").cardBalance);
        DSCardApi.Order order = server.dsCard.orders.get(0);
        assertEquals("refund", order.type);
        assertEquals("3550", order.money);

        // The detail shows 0.00 after the resume, so resuming reloads the card.
        controller.pause().resume();
        waitFor(() -> text(info, R.id.tvIcCardYuE).equals("余额: 0.00"));
        // With a zero balance, refund and scan each refuse with a toast, and no screen is started.
        click(info, R.id.tvIccardTuiKuan);
        assertEquals("该卡余额不足，暂不支持退款", ShadowToast.getTextOfLatestToast());
        click(info, R.id.btnSaoMa);
        assertEquals("该卡余额不足，请及时充值", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void frozenCardRefusesItsActionsAndTheHomeQRCodeEntryStoresTheCard() {
        // DS1002 is frozen. The union row and deposit are hidden, and recharge, refund and scan
        // each toast a refusal without starting a screen.
        CardBagsDSInfoActivity frozen = detail("DS1002");
        assertEquals(View.GONE, frozen.findViewById(R.id.llUnionIcon).getVisibility());
        assertEquals(View.GONE, frozen.findViewById(R.id.tvIcCardDeposit).getVisibility());
        click(frozen, R.id.tvIccardChongZhi);
        assertEquals("该卡暂无法充值", ShadowToast.getTextOfLatestToast());
        click(frozen, R.id.tvIccardTuiKuan);
        assertEquals("该卡已被冻结", ShadowToast.getTextOfLatestToast());
        click(frozen, R.id.btnSaoMa);
        assertEquals("该卡已被冻结", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(frozen).getNextStartedActivity());

        // With comeFrom "fromHomeGetQRCode", the scan button starts nothing. It writes flag,
        // origin, card id and name into "shuamaParams" and finishes.
        CardBagsDSInfoActivity home = start(CardBagsDSInfoActivity.class, new Intent(context(), CardBagsDSInfoActivity.class)
                .putExtra("id", "DS1001").putExtra("comeFrom", "fromHomeGetQRCode"));
        waitFor(() -> text(home, R.id.tvIcCardYuE).length() > 0);
        click(home, R.id.btnSaoMa);
        assertTrue(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
        SharedPreferences params = context().getSharedPreferences("shuamaParams", Context.MODE_PRIVATE);
        assertEquals("公交码", params.getString("flag", ""));
        assertEquals("地市卡", params.getString("from", ""));
        assertEquals("DS1001", params.getString("cardId", ""));
        assertEquals("三门峡公交电子卡", params.getString("cardName", ""));
    }

    @Test
    public void rechargeChecksTheAmountAndOrdersStayUnpaid() {
        // DS1003 has a 0.00 balance; its recharge screen titles it with the balance and prefills
        // 50.
        CardBagsDSInfoActivity info = detail("DS1003");
        click(info, R.id.tvIccardChongZhi);
        DSCardChongZhiActivity pay = start(DSCardChongZhiActivity.class, started(info, DSCardChongZhiActivity.class));
        assertEquals("地市卡充值", text(pay, R.id.title_name));
        assertEquals("许昌公交电子卡（剩余:0.00元）", text(pay, R.id.cardChongZhiName));
        EditText amount = pay.findViewById(R.id.editChange);
        assertEquals("50", amount.getText().toString());
        // Each pair is an input and the toast it must give, in the screen's check order: empty,
        // under 10, not a multiple of 10, then under this card's first-charge minimum of 50.
        String[][] checks = {{"", "还未输入充值金额"}, {"5", "充值金额不能小于10元"}, {"25", "充值金额必须是10的整数倍"},
                {"30", "首充金额不能小于50"}};
        for (String[] check : checks) {
            amount.setText(check[0]);
            click(pay, R.id.btnReCharge);
            assertEquals(check[1], ShadowToast.getTextOfLatestToast());
        }
        // Selected amount tiles show white text and unselected ones the theme color, so comparing
        // text colors shows which tile is chosen.
        int white = pay.getResources().getColor(R.color.white);
        int theme = pay.getResources().getColor(R.color.app_theme_color);
        // Tapping this tile fills in 100 and selects it while the other tile stays unselected.
        click(pay, R.id.tvFivePrice);
        assertEquals("100", amount.getText().toString());
        assertEquals(white, ((TextView) pay.findViewById(R.id.tvFivePrice)).getCurrentTextColor());
        assertEquals(theme, ((TextView) pay.findViewById(R.id.tvOnePrice)).getCurrentTextColor());

        waitOutFastClick();
        click(pay, R.id.btnReCharge);
        // With no cashier hook the Alipay pay comes back unpaid. The order still exists with
        // payType "1" and money "10000" (100.00 in hundredths), the balance is unchanged and the
        // screen stays open.
        waitForToast("支付未完成");
        assertFalse(pay.isFinishing());
        DSCardApi.Order alipay = server.dsCard.orders.get(0);
        assertEquals("1", alipay.payType);
        assertEquals("10000", alipay.money);
        assertEquals("DS1003", alipay.cardId);
        assertEquals("0.00", card("DS1003").cardBalance);

        // Choosing WeChat makes the next order payType "2". The balance again stays 0.00 after the
        // order is placed.
        click(pay, R.id.weixinPay);
        waitOutFastClick();
        click(pay, R.id.btnReCharge);
        waitForToast("正常调起支付");
        assertEquals("2", server.dsCard.orders.get(1).payType);
        assertEquals("0.00", card("DS1003").cardBalance);

        // Emptying the amount deselects the tile, so its text returns to the theme color.
        amount.setText("");
        assertEquals(theme, ((TextView) pay.findViewById(R.id.tvFivePrice)).getCurrentTextColor());
    }

    @Test
    public void rechargeFromTheHubShowsTheCityCardAndSwitchesCard() {
        // Coming from the hub with a city and its code, the screen looks up the user's card for
        // that city itself and leaves the amount empty for DS1001's 35.50 balance.
        Intent hub = new Intent(context(), DSCardChongZhiActivity.class).putExtra("from", "TransitMain")
                .putExtra("city", "三门峡市").putExtra("cityCode", "411200");
        DSCardChongZhiActivity pay = start(DSCardChongZhiActivity.class, hub);
        waitFor(() -> text(pay, R.id.cardChongZhiName).equals("三门峡公交电子卡（剩余:35.50元）"));
        assertEquals("", text(pay, R.id.editChange));

        // Tapping the card row opens the chooser, passing the current card's name as "dsPayName".
        click(pay, R.id.rlHasCard);
        Intent choose = started(pay, ChooseDSCardChongZhiActivity.class);
        assertEquals("三门峡公交电子卡", choose.getStringExtra("dsPayName"));
        ChooseDSCardChongZhiActivity chooser = start(ChooseDSCardChongZhiActivity.class, choose);
        // The chooser lists six cards; the third is the 0.00 card. Tapping it finishes the chooser
        // with result code 200.
        View xuchang = row(chooser.findViewById(R.id.rv), 2, 6);
        assertEquals("余额:0.00元", text(xuchang, R.id.tvCardBalance));
        xuchang.performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(200, shadowOf(chooser).getResultCode());
        // Robolectric does not deliver results between activities on its own, so the chooser's
        // result intent is handed to the recharge screen here. The screen then shows the chosen
        // card and prefills 50.
        shadowOf(pay).receiveResult(choose, 200, shadowOf(chooser).getResultIntent());
        assertEquals("许昌公交电子卡（剩余:0.00元）", text(pay, R.id.cardChongZhiName));
        assertEquals("50", text(pay, R.id.editChange));
    }

    @Test
    public void frozenCardIsNotRechargedUntilAnotherCardIsChosen() {
        // City 411100 is where this user's card is frozen, so the hub shows it as 冻结中.
        context().getSharedPreferences("locaiton", Context.MODE_PRIVATE).edit().putString("cityCode", "411100").commit();
        DSCardChongZhiActivity pay = start(DSCardChongZhiActivity.class, new Intent(context(), DSCardChongZhiActivity.class)
                .putExtra("from", "TransitMain").putExtra("city", "漯河市").putExtra("cityCode", "411100"));
        waitFor(() -> text(pay, R.id.cardChongZhiName).equals("漯河公交电子卡（冻结中）"));
        type(pay, R.id.editChange, "30");
        waitOutFastClick();
        // The toast is checked right after the click and no loading dialog is left showing.
        pay.findViewById(R.id.btnReCharge).performClick(); // checked at once: the screen says it, no request is made
        assertEquals("该卡暂无法充值", ShadowToast.getTextOfLatestToast());
        assertFalse(MyDialog.getInstance(pay).isShowing());
        waitFor(() -> true);

        click(pay, R.id.rlHasCard);
        Intent choose = started(pay, ChooseDSCardChongZhiActivity.class);
        ChooseDSCardChongZhiActivity chooser = start(ChooseDSCardChongZhiActivity.class, choose);
        // Choosing the third card, DS1003, replaces the frozen card, so the recharge that follows
        // creates an order for DS1003.
        row(chooser.findViewById(R.id.rv), 2, 6).performClick();
        shadowOf(pay).receiveResult(choose, 200, shadowOf(chooser).getResultIntent());
        waitOutFastClick();
        click(pay, R.id.btnReCharge);
        waitForToast("支付未完成");
        assertEquals("DS1003", server.dsCard.orders.get(0).cardId);
    }

    @Test
    public void rechargeWithoutALoadedCardSaysSoAndFreesTheScreen() {
        // While the server is down the card lookup fails with the network toast. After the server
        // is back, a recharge refuses because no card was loaded, and the loading dialog is not
        // left showing.
        server.down = true;
        DSCardChongZhiActivity pay = start(DSCardChongZhiActivity.class, new Intent(context(), DSCardChongZhiActivity.class)
                .putExtra("from", "TransitMain").putExtra("city", "三门峡市").putExtra("cityCode", "411200"));
        waitForToast("网络异常，请稍后再试");
        server.down = false;
        type(pay, R.id.editChange, "30");
        waitOutFastClick();
        click(pay, R.id.btnReCharge);
        assertEquals("还未选择地市卡", ShadowToast.getTextOfLatestToast());
        assertFalse(MyDialog.getInstance(pay).isShowing());
    }

    @Test
    public void withoutACardRechargeIsOffAndLeadsToTheCardList() {
        // A second user with no cards. Logging in replaces U10001's session from the @Before step.
        ApiServer.User user = new ApiServer.User();
        user.loginId = "U20001";
        user.phone = "13900000001";
        server.users.add(user);
        server.tickets.put("U20001", "T2");
        login("U20001", "T2");
        DSCardChongZhiActivity pay = start(DSCardChongZhiActivity.class, new Intent(context(), DSCardChongZhiActivity.class)
                .putExtra("from", "TransitMain").putExtra("city", "三门峡市").putExtra("cityCode", "411200"));
        // Without a card the no-card row shows, the card row hides and the recharge button is not
        // clickable. The no-card link opens the list with from "TransitMain" and finishes this
        // screen.
        waitFor(() -> pay.findViewById(R.id.rlNoCard).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pay.findViewById(R.id.rlHasCard).getVisibility());
        assertFalse(pay.findViewById(R.id.btnReCharge).isClickable());
        click(pay, R.id.llToDSCardList);
        assertEquals("TransitMain", started(pay, DSCardListActivity.class).getStringExtra("from"));
        assertTrue(pay.isFinishing());
    }
}
