/*
 * Robolectric tests for the wallet screens, run against the test server held by AppTestSupport:
 * the balance hub and its entries, top-up, withdrawal to an Alipay account, the paged deal records
 * and the card bags. Each test starts with logIn, which logs in user U10001 and stores a phone.
 * The server keeps amounts in cents (4550), while the screens show yuan (45.50). Screens are built
 * through setup, and each launched intent is checked and consumed in turn. Asynchronous answers
 * are awaited with waitFor or waitForToast before asserting. Changing server fields such as down,
 * tickets or a wallet balance between screen starts steers the next request.
 */
package com.valsarix.zkzntravelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.activitys.AliyAccountInputActivity;
import com.valsarix.zkzntravelapp.activitys.BalenceChangeActivity;
import com.valsarix.zkzntravelapp.activitys.CardBagsActivity;
import com.valsarix.zkzntravelapp.activitys.CardBagsDSInfoActivity;
import com.valsarix.zkzntravelapp.activitys.CardBagsInfoActivity;
import com.valsarix.zkzntravelapp.activitys.ChangeChongZhiActivity;
import com.valsarix.zkzntravelapp.activitys.ChangeDealInfoActivity;
import com.valsarix.zkzntravelapp.activitys.ChangeDealRecordActivity;
import com.valsarix.zkzntravelapp.activitys.ChangeTiXianActivity;
import com.valsarix.zkzntravelapp.activitys.ChangeTiXianSuccessActivity;
import com.valsarix.zkzntravelapp.activitys.LoginEntryActivity;
import com.valsarix.zkzntravelapp.activitys.WebViewActivity;
import com.valsarix.zkzntravelapp.secondaccountactivitys.SecondAccountBackCardInfoActivity;
import com.valsarix.zkzntravelapp.secondaccountactivitys.SecondAccountOpenActivity;
import com.valsarix.zkzntravelapp.utils.MyDialog;
import com.valsarix.zkzntravelapp.utils.SerializableMap;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTestSupport {

    /**
     * Registers ticket t for U10001 on the server and then logs in with the same pair, so the
     * screens' requests are accepted; expiredLoginSendsTheUserToLogin replaces the server's ticket
     * to make them fail.
     */
    @Before
    public void logIn() {
        server.tickets.put("U10001", "t");
        login("U10001", "t");
        phone("13800138000");
    }

    /**
     * commit writes synchronously, so a screen started right afterwards reads the new phone; the
     * second-account test switches phones this way to get a different server answer for each
     * number.
     */
    private static void phone(String phone) {
        context().getSharedPreferences("logininfo", Context.MODE_PRIVATE).edit().putString("phone", phone).commit();
    }

    /**
     * setup drives the activity through create, start, resume and visible, so its views exist and
     * its first requests are sent when this returns.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(context(), screen));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls check consecutive
     * launches; if nothing was started, next is null and the test fails on getComponent.
     */
    private static Intent started(Activity a, Class<?> screen) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Reads the latest toast right after the click with no waiting, so this only suits checks
     * whose toast appears during the click itself; toasts that come after a request use
     * waitForToast.
     */
    private static void toast(Activity a, int id, String expected) {
        click(a, id);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** A finger drag of dy pixels on the view (down, one move, up), as a pull gesture. */
    private static void drag(View view, float dy) {
        // All three events share the down time t and come 50 ms apart; they start at the view's
        // centre, and only y moves, by dy.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        waitFor(() -> true);
    }

    /**
     * Runs 100 ms of queued main-looper work, including layout passes, so RecyclerView and
     * ListView children exist before findViewHolderForAdapterPosition or getChildAt is used.
     */
    private static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void hubShowsBalanceAndOpensEachEntry() {
        // The server balance of 4550 cents for U10001 shows as 45.50 once the hub's request has
        // answered.
        BalenceChangeActivity hub = start(BalenceChangeActivity.class);
        waitFor(() -> text(hub, R.id.tvChange).equals("45.50"));

        click(hub, R.id.tvtixian);
        started(hub, ChangeTiXianActivity.class);
        click(hub, R.id.tvDealInfo);
        started(hub, ChangeDealRecordActivity.class);
        click(hub, R.id.tvChengcheQuan);
        // The coupon entry opens a WebView screen and names the page through the item extra.
        assertEquals("乘车券", started(hub, WebViewActivity.class).getStringExtra("item"));
        click(hub, R.id.tvCardBags);
        started(hub, CardBagsActivity.class);
        // The top-up entry shows the llShow panel in place instead of starting a screen, and
        // btnFinish hides it again.
        click(hub, R.id.tv_chongzhi);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.llShow).getVisibility());
        click(hub, R.id.btnFinish);
        assertEquals(View.GONE, hub.findViewById(R.id.llShow).getVisibility());
    }

    @Test
    public void secondAccountEntryFollowsTheBanksAnswer() {
        BalenceChangeActivity hub = start(BalenceChangeActivity.class);
        // With the default phone the server reports an existing account, so the hub saves its
        // medium id and creation time in userOpenAccountInfo and opens the card-info screen.
        click(hub, R.id.tvTwoAccount);
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        started(hub, SecondAccountBackCardInfoActivity.class);
        assertEquals("M202603010001", context().getSharedPreferences("userOpenAccountInfo", Context.MODE_PRIVATE).getString("bindMediumid", ""));
        assertEquals("2026-03-01 10:00:00", context().getSharedPreferences("userOpenAccountInfo", Context.MODE_PRIVATE).getString("creatrTime", ""));

        // A phone with no account leads to the account-opening screen instead.
        phone("13900000000");
        BalenceChangeActivity none = start(BalenceChangeActivity.class);
        click(none, R.id.tvTwoAccount);
        waitFor(() -> shadowOf(none).peekNextStartedActivity() != null);
        started(none, SecondAccountOpenActivity.class);

        // For a phone whose account is being closed, the hub only shows a toast: it starts nothing
        // and its progress dialog is dismissed.
        phone("13800138001");
        BalenceChangeActivity closing = start(BalenceChangeActivity.class);
        click(closing, R.id.tvTwoAccount);
        waitForToast("正在销户中");
        assertNull(shadowOf(closing).getNextStartedActivity());
        assertFalse(MyDialog.getInstance(closing).isShowing());
    }

    @Test
    public void expiredLoginSendsTheUserToLogin() {
        // The server's ticket no longer matches the one the app logged in with, so the hub's first
        // request is refused; the app clears loginId and starts the login screen.
        server.tickets.put("U10001", "other");
        BalenceChangeActivity hub = start(BalenceChangeActivity.class);
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        started(hub, LoginEntryActivity.class);
        assertEquals("", context().getSharedPreferences("logininfo", Context.MODE_PRIVATE).getString("loginId", ""));
    }

    @Test
    public void topUpChecksAmountAndMethodAndAlipayStaysUnpaid() {
        ChangeChongZhiActivity topUp = start(ChangeChongZhiActivity.class);
        // Both checks run before any request: the amount first, then the payment method.
        toast(topUp, R.id.btnReCharge, "还未输入充值金额");

        // The third preset fills in 50 and turns its own text white, while the first preset keeps
        // another colour.
        click(topUp, R.id.tvThreePrice);
        assertEquals("50", text(topUp, R.id.editChange));
        int white = topUp.getResources().getColor(R.color.white);
        assertEquals(white, ((TextView) topUp.findViewById(R.id.tvThreePrice)).getCurrentTextColor());
        assertFalse(white == ((TextView) topUp.findViewById(R.id.tvOnePrice)).getCurrentTextColor());
        toast(topUp, R.id.btnReCharge, "还未选择付款方式");

        // Choosing WeChat and then Alipay leaves only Alipay selected, as the two icon backgrounds
        // show.
        click(topUp, R.id.weixinPay);
        click(topUp, R.id.AliPay);
        assertEquals(R.mipmap.pay_selected, shadowOf(topUp.findViewById(R.id.iv_clicked_ali).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.pay_normal, shadowOf(topUp.findViewById(R.id.iv_clicked_weixin).getBackground()).getCreatedFromResId());

        // The earlier btnReCharge clicks came moments before, so this waits so that the next click
        // is not dropped as a repeat.
        waitOutFastClick();
        click(topUp, R.id.btnReCharge);
        waitForToast("支付未完成");
        // The order carries 50 yuan as 5000 cents and payType 1 with Alipay chosen; since payment
        // never completes, the balance stays at 4550 and the screen stays open.
        assertEquals("5000", server.wallet.orders.get(0).get("money"));
        assertEquals("1", server.wallet.orders.get(0).get("payType"));
        assertEquals(4550, server.wallet.wallets.get("U10001").balance);
        assertFalse(topUp.isFinishing());
    }

    @Test
    public void withdrawalToTheAlipayAccountLowersTheBalance() {
        ChangeTiXianActivity tiXian = start(ChangeTiXianActivity.class);
        waitFor(() -> text(tiXian, R.id.tvAllCanTiXian).equals("45.50"));
        // The total drops the trailing zero (45.5), while tvAllCanTiXian shows 45.50; TvAllInTo
        // copies 45.5 into the amount box.
        assertEquals("总金额45.5元，", text(tiXian, R.id.tvTotalJinE));
        click(tiXian, R.id.TvAllInTo);
        assertEquals("45.5", text(tiXian, R.id.editShuRuJinE));

        click(tiXian, R.id.tvEdit);
        Intent input = started(tiXian, AliyAccountInputActivity.class);
        // The account screen is built from the launched intent. Its result code 100 and result
        // intent are handed back to tiXian by hand with receiveResult, because the two activities
        // are built separately.
        AliyAccountInputActivity account = start(AliyAccountInputActivity.class, input);
        type(account, R.id.editAliyAccount, "13712345678");
        type(account, R.id.editRealName, "王小明");
        click(account, R.id.btnSure);
        assertEquals(100, shadowOf(account).getResultCode());
        shadowOf(tiXian).receiveResult(input, 100, shadowOf(account).getResultIntent());
        // The account is masked to its first three and last four digits, and the name to its first
        // character followed by asterisks. The full account is saved in aliyUserInfo.
        assertEquals("137****5678", text(tiXian, R.id.aliyAccount));
        assertEquals("王**", text(tiXian, R.id.RealName));
        assertEquals("13712345678", context().getSharedPreferences("aliyUserInfo", Context.MODE_PRIVATE).getString("aliyAccount", ""));

        // Withdrawing 10 from 45.50 leaves 3550 cents and puts a 10.00 deal at index 0 of the deal
        // list; the success screen receives the amount as 10.0.
        type(tiXian, R.id.editShuRuJinE, "10");
        waitOutFastClick();
        click(tiXian, R.id.btnTiXian);
        waitFor(() -> shadowOf(tiXian).peekNextStartedActivity() != null);
        Intent success = started(tiXian, ChangeTiXianSuccessActivity.class);
        assertEquals("10.0", success.getStringExtra("jine"));
        assertEquals(3550, server.wallet.wallets.get("U10001").balance);
        Map<String, String> deal = server.wallet.wallets.get("U10001").deals.get(0);
        assertEquals("提现", deal.get("conreason"));
        assertEquals("10.00", deal.get("money"));

        // The success screen adds a yuan sign to jine and shows the full, unmasked account.
        ChangeTiXianSuccessActivity done = start(ChangeTiXianSuccessActivity.class, success);
        assertEquals("¥10.0", text(done, R.id.tvJinE));
        assertEquals("支付宝 13712345678", text(done, R.id.aliyAccount));
    }

    @Test
    public void withdrawalRunsEveryCheckAndSurvivesANetworkError() {
        ChangeTiXianActivity tiXian = start(ChangeTiXianActivity.class);
        waitFor(() -> text(tiXian, R.id.tvAllCanTiXian).equals("45.50"));
        // The checks fire in this order, each with its own toast: an empty amount; an unparsable
        // "."; 45.51, one cent above the 45.50 available; 0.5, under the 1 yuan minimum; and
        // finally the missing payee.
        toast(tiXian, R.id.btnTiXian, "提现金额未填写");
        type(tiXian, R.id.editShuRuJinE, ".");
        toast(tiXian, R.id.btnTiXian, "请输入正确的金额");
        type(tiXian, R.id.editShuRuJinE, "45.51");
        toast(tiXian, R.id.btnTiXian, "当前输入金额不能大于可提现金额");
        type(tiXian, R.id.editShuRuJinE, "0.5");
        toast(tiXian, R.id.btnTiXian, "可提现金额最小为1元");
        type(tiXian, R.id.editShuRuJinE, "5");
        toast(tiXian, R.id.btnTiXian, "到账人信息不能为空");

        // The account format is checked before the real name, so a seven-digit account fails
        // first.
        AliyAccountInputActivity account = start(AliyAccountInputActivity.class);
        type(account, R.id.editAliyAccount, "1371234");
        toast(account, R.id.btnSure, "请输入正确的支付宝账号");
        type(account, R.id.editAliyAccount, "13712345678");
        toast(account, R.id.btnSure, "请输入真实姓名");

        // Storing the payee straight into aliyUserInfo lets a new withdrawal screen fill it in
        // without going through the input screen.
        context().getSharedPreferences("aliyUserInfo", Context.MODE_PRIVATE).edit()
                .putString("aliyAccount", "13712345678").putString("aliyUsername", "王小明").commit();
        ChangeTiXianActivity again = start(ChangeTiXianActivity.class);
        waitFor(() -> text(again, R.id.tvAllCanTiXian).equals("45.50"));
        assertEquals("137****5678", text(again, R.id.aliyAccount));
        // With the server down, the request ends in the network toast, the progress dialog is gone
        // and the balance is still 4550.
        server.down = true;
        type(again, R.id.editShuRuJinE, "5");
        waitOutFastClick();
        click(again, R.id.btnTiXian);
        waitForToast("网络异常，请稍后再试");
        assertFalse(MyDialog.getInstance(again).isShowing());
        assertEquals(4550, server.wallet.wallets.get("U10001").balance);

        // A balance of 50 cents (0.50) is under the 1 yuan minimum, so the same 0.5 entry now gets
        // the toast about the available amount rather than the one about the entered amount.
        server.wallet.wallets.get("U10001").balance = 50;
        server.down = false;
        ChangeTiXianActivity poor = start(ChangeTiXianActivity.class);
        waitFor(() -> text(poor, R.id.tvAllCanTiXian).equals("0.50"));
        type(poor, R.id.editShuRuJinE, "0.5");
        toast(poor, R.id.btnTiXian, "可提现金额不能小于1元");
    }

    /** Scrolls the list to the position, then pulls on the refresh layout (dy > 0 down, < 0 up). */
    private static void pull(RecyclerView list, int position, float dy) {
        // The drag goes to the list's parent and runs after a layout pass, so the scroll has
        // already taken effect.
        list.scrollToPosition(position);
        layout();
        drag((View) list.getParent(), dy);
    }

    @Test
    public void recordsPageNewestFirstAndOpenADeal() {
        // The controller is kept so that the test can pause and resume the screen later.
        ActivityController<ChangeDealRecordActivity> screen = Robolectric.buildActivity(ChangeDealRecordActivity.class).setup();
        ChangeDealRecordActivity records = screen.get();
        RecyclerView list = records.findViewById(R.id.rView);
        // The server holds 12 deals and the first page shows 10 of them.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        waitFor(() -> text(records, R.id.totalPrice).equals("45.50"));
        assertEquals("73.00", text(records, R.id.tvAddPrice));
        layout();
        // Position 0 is the newest deal, a ride charge shown with a minus sign.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("乘车扣款", ((TextView) first.findViewById(R.id.tvCostType)).getText().toString());
        assertEquals("2026-03-06 18:44:09", ((TextView) first.findViewById(R.id.tvTime)).getText().toString());
        assertEquals("- 2.00", ((TextView) first.findViewById(R.id.tvDealPrice)).getText().toString());

        // Pulling up at the top loads nothing. At position 9 the pull loads page two with the
        // remaining 2 deals, and a third pull finds no more.
        pull(list, 0, -400);
        assertEquals(10, list.getAdapter().getItemCount());
        pull(list, 9, -400);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        pull(list, 11, -400);
        assertEquals("无更多数据", ShadowToast.getTextOfLatestToast());

        // Position 10 is on the second page; its launch intent builds the detail screen, which
        // shows an Alipay top-up with a plus sign.
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        ChangeDealInfoActivity deal = start(ChangeDealInfoActivity.class, started(records, ChangeDealInfoActivity.class));
        assertEquals("20260301100002", text(deal, R.id.tvRandomNo));
        assertEquals("零钱充值", text(deal, R.id.tvDealType));
        assertEquals("+ 50.00", text(deal, R.id.tvDealPrice));
        assertEquals("支付宝", text(deal, R.id.tvPayType));
        assertEquals("2026-03-01 20:15:33", text(deal, R.id.tvTime));

        // Resuming reloads from page one, so the list is back to 10; after page two is loaded
        // again, pulling down at the top also resets the list to the first 10.
        screen.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pull(list, 9, -400);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        pull(list, 0, 400);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void recordsShowNoDataAndNoNetworkViews() {
        // With no deals, only the no-data view shows.
        server.wallet.wallets.get("U10001").deals.clear();
        ChangeDealRecordActivity empty = start(ChangeDealRecordActivity.class);
        waitFor(() -> empty.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.ll_noNetWork).getVisibility());

        // With the server down, only the no-network view shows, and a pull up still gives the
        // no-more-data toast.
        server.down = true;
        ChangeDealRecordActivity failed = start(ChangeDealRecordActivity.class);
        waitForToast("网络异常，请稍后再试");
        assertEquals(View.VISIBLE, failed.findViewById(R.id.ll_noNetWork).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.llNoData).getVisibility());
        layout();
        drag(failed.findViewById(R.id.refreshLayout), -400);
        assertEquals("无更多数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardBagsListTheUsersCardsAndOpenOne() {
        CardBagsActivity bags = start(CardBagsActivity.class);
        ListView list = bags.findViewById(R.id.lvCards);
        // The server's six cards are listed; the first card's name has a laid-out width and its
        // balance reads 35.50.
        waitFor(() -> list.getAdapter().getCount() == 6);
        layout();
        TextView name = list.getChildAt(0).findViewById(R.id.tv_card_name);
        assertEquals("三门峡公交电子卡", name.getText().toString());
        assertTrue(name.getWidth() > 0);
        assertEquals("35.50", ((TextView) list.getChildAt(0).findViewById(R.id.tvCardBalance)).getText().toString());
        assertEquals(View.GONE, bags.findViewById(R.id.llNoData).getVisibility());
        // Item 1 opens the DS card screen, passing that card's id.
        shadowOf(list).performItemClick(1);
        assertEquals("DS1002", started(bags, CardBagsDSInfoActivity.class).getStringExtra("id"));

        // With every card removed, the no-data view appears.
        server.dsCard.cards.clear();
        CardBagsActivity none = start(CardBagsActivity.class);
        waitFor(() -> none.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);

        // The info screen reads a SerializableMap stored under the key map and puts labels before
        // the card number and the balance.
        Map<String, Object> card = new HashMap<>();
        card.put("cardName", "中原畅行卡");
        card.put("cardNo", "8888000011112222");
        card.put("cardBalance", "12.00");
        SerializableMap map = new SerializableMap();
        map.setMap(card);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", map);
        CardBagsInfoActivity info = start(CardBagsInfoActivity.class,
                new Intent(context(), CardBagsInfoActivity.class).putExtras(bundle));
        assertEquals("中原畅行卡", text(info, R.id.tv_card_name));
        assertEquals("卡号：8888000011112222", text(info, R.id.tvIcCardNo));
        assertEquals("余额：12.00元", text(info, R.id.tvCardBalance));
    }
}
