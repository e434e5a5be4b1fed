/*
 * Tests SystemMessageListActivity for system messages (no extra) and for trade messages
 * (messageType 2). It covers paging, refresh on resume, payment through BuyTicketActivity and the
 * order screens, and the empty, offline and lost-login cases. Each test starts logged in as U10001
 * and uses the server's message and order data. Row views come from the adapter, and screens are
 * built from the intents they start. The static PayTask.cashier hook decides how a payment ends,
 * and it is cleared after every test.
 */
package com.valsarix.zkzntravelapp.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.valsarix.zkzntravelapp.Screens.pull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsarix.zkzntravelapp.AppTestSupport;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.activitys.BuyTicketActivity;
import com.valsarix.zkzntravelapp.activitys.LoginEntryActivity;
import com.valsarix.zkzntravelapp.activitys.SystemMessageListActivity;
import com.valsarix.zkzntravelapp.activitys.WeddingCeleOrderInfoActivity;
import com.valsarix.zkzntravelapp.activitys.WeddingCeleOrderInfoHasPayActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.MessageApi;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTestSupport {
    @Before
    public void logIn() {
        // The ticket must be on the server before login() so the list's requests are accepted.
        server.tickets.put("U10001", "T1");
        login("U10001", "T1");
    }

    /** Opens the list as the web page's jumpToDZGJMessage does (or without the extra: system messages). */
    private static ActivityController<SystemMessageListActivity> start(Integer type) {
        Intent intent = new Intent(context(), SystemMessageListActivity.class);
        // Only put when a type is given, so null opens the system list.
        if (type != null) intent.putExtra("messageType", type);
        return Robolectric.buildActivity(SystemMessageListActivity.class, intent).setup();
    }

    private static SystemMessageListActivity open(Integer type) {
        return start(type).get();
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.m_l_v_messagelist);
    }

    private static View row(Activity a, int position) {
        // Asks the adapter for a fresh view of the position, so rows can be read even if the
        // ListView has not laid them out.
        return list(a).getAdapter().getView(position, null, list(a));
    }

    /** Taps a trade message's button and starts the screen it opens. */
    private static <T extends Activity> T follow(SystemMessageListActivity list, int position, Class<T> next) {
        row(list, position).findViewById(R.id.rl_to_seeinfo).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    private MessageApi.Order order(String id) {
        // findFirst().get() throws NoSuchElementException when no order has this id.
        return server.messages.orders.stream().filter(o -> o.orderId.equals(id)).findFirst().get();
    }

    @Test
    public void systemMessagesPageUpToTheLastPage() {
        ActivityController<SystemMessageListActivity> controller = start(null);
        SystemMessageListActivity a = controller.get();
        waitFor(() -> list(a).getAdapter().getCount() == 10);
        assertEquals("系统消息", ((TextView) a.findViewById(R.id.title_name)).getText().toString());
        assertEquals("系统升级通知", text(row(a, 0), R.id.title_ll));
        // System messages have no button to open anything.
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.rl_to_seeinfo).getVisibility());
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshlayout);
        // A negative distance drags upward and loads the next page. Ten plus two rows means the
        // second page is the last; one more pull only shows a toast.
        pull(refresh, -400);
        waitFor(() -> list(a).getAdapter().getCount() == 12);
        pull(refresh, -400);
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
        // back from a message's screen: the list starts again at page 1, with no row twice
        controller.pause().resume();
        waitFor(() -> list(a).getAdapter().getCount() == 10);
        assertEquals("系统升级通知", text(row(a, 0), R.id.title_ll));
    }

    @Test
    public void pullingUpBeforeTheFirstPageArrivesLoadsNothingYet() {
        // the stand-in answers one request at a time: holding it keeps the first page on its way
        SystemMessageListActivity a;
        // The first page is held back while the pull is made. The counts then show that the early
        // pull neither skipped page 2 nor loaded it twice.
        synchronized (server) {
            a = open(null);
            pull(a.findViewById(R.id.refreshlayout), -400);
        }
        waitFor(() -> list(a).getAdapter().getCount() == 10);
        pull(a.findViewById(R.id.refreshlayout), -400);
        waitFor(() -> list(a).getAdapter().getCount() == 12);
    }

    @Test
    public void tradeMessageOpensTheUnpaidOrderWhichStaysUnpaid() {
        SystemMessageListActivity list = open(2);
        waitFor(() -> list(list).getAdapter().getCount() == 3);
        assertEquals("交易消息", ((TextView) list.findViewById(R.id.title_name)).getText().toString());
        // An unpaid trade row offers 前往支付.
        assertEquals("前往支付", text(row(list, 0), R.id.tvClickType));

        BuyTicketActivity buy = follow(list, 0, BuyTicketActivity.class);
        assertEquals("21", buy.getIntent().getStringExtra("id"));
        assertEquals("411200", buy.getIntent().getStringExtra("cityCode"));
        assertEquals("¥880.00", ((TextView) buy.findViewById(R.id.tvMoney)).getText().toString());
        buy.findViewById(R.id.btnPay).performClick();
        // No cashier is set, so the payment does not complete and the order stays unpaid on the
        // server.
        waitForToast("支付未完成");
        assertFalse(order("HQ202405200001").paid);

        // 订单详情 -> 去支付 comes back to this screen and pays the same way
        buy.findViewById(R.id.tvOrderInfo).performClick();
        // The order info screen is started for a result; its 去支付 button returns RESULT_OK to the
        // buy screen.
        Intent infoIntent = shadowOf(buy).getNextStartedActivityForResult().intent;
        WeddingCeleOrderInfoActivity info = Robolectric.buildActivity(WeddingCeleOrderInfoActivity.class, infoIntent).setup().get();
        assertEquals("待支付", ((TextView) info.findViewById(R.id.tvPayStatus)).getText().toString());
        assertEquals("张先生", ((TextView) info.findViewById(R.id.tvContacts)).getText().toString());
        assertEquals("6人", ((TextView) info.findViewById(R.id.tvPersonSum)).getText().toString());
        info.findViewById(R.id.btnToPay).performClick();
        assertTrue(info.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        // Clearing earlier toasts makes sure the wait below matches the toast from the second
        // payment attempt.
        ShadowToast.reset();
        shadowOf(buy).receiveResult(infoIntent, Activity.RESULT_OK, null);
        waitForToast("支付未完成");
    }

    @After
    public void payNoMore() {
        // cashier is static, so clearing it keeps one test's payment answer out of the next test.
        PayTask.cashier = null;
    }

    @Test
    public void paidOrderTurnsIntoItsDetail() {
        // the user pays in Alipay, which tells the server (its notify) and answers 9000
        PayTask.cashier = orderInfo -> {
            server.messages.alipayNotify(orderInfo);
            Map<String, String> paid = new HashMap<>();
            paid.put("resultStatus", "9000");
            return paid;
        };
        ActivityController<SystemMessageListActivity> controller = start(2);
        SystemMessageListActivity list = controller.get();
        waitFor(() -> list(list).getAdapter().getCount() == 3);
        BuyTicketActivity buy = follow(list, 0, BuyTicketActivity.class);
        buy.findViewById(R.id.btnPay).performClick();
        waitForToast("支付成功");
        assertTrue(buy.isFinishing());
        assertTrue(order("HQ202405200001").paid);

        controller.pause().resume();
        // Resuming the list reloads it, and the paid order's button turns into 查看详情, which opens
        // the paid-order detail.
        waitFor(() -> "查看详情".equals(text(row(list, 0), R.id.tvClickType)));
        WeddingCeleOrderInfoHasPayActivity detail = follow(list, 0, WeddingCeleOrderInfoHasPayActivity.class);
        String[][] expected = {{"tvPayStatus", "已支付"}, {"tvStartPoint", "湖滨区黄河路婚庆广场"}, {"tvEndPoint", "陕州区温塘村"},
                {"tvTicketSum", "2辆"}, {"tvCreateTime_two", "2024-05-20 10:00:00"}, {"jine_two", "¥880.00"},
                {"tvOrderTime", order("HQ202405200001").payTime}, {"tvDeadTime", "2024-05-21 10:00:00"}};
        for (String[] e : expected) {
            // Ids are looked up by name, and the name is the assertion message, so a failure names
            // the field. The order time is compared with the server's payTime because it is only
            // set at payment.
            int id = detail.getResources().getIdentifier(e[0], "id", detail.getPackageName());
            assertEquals(e[0], e[1], ((TextView) detail.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void emptyListNoNetworkAndLostLogin() {
        // A new user with no messages gives an empty trade list: the empty view shows and the
        // refresh layout is hidden.
        ApiServer.User other = new ApiServer.User();
        other.phone = "13900000000";
        other.loginId = "U10009";
        server.users.add(other);
        server.tickets.put("U10009", "T9");
        login("U10009", "T9");
        SystemMessageListActivity a = open(2);
        waitForToast("无数据");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.refreshlayout).getVisibility());

        // With the server down, the list shows its network-error view; the flag is cleared so
        // later requests work.
        server.down = true;
        SystemMessageListActivity off = open(1);
        waitForToast("网络异常，请稍后再试");
        assertEquals(View.VISIBLE, off.findViewById(R.id.ll_no_newwork).getVisibility());
        server.down = false;

        // With no ticket on the server, the list sends the user to log in. After a new ticket and
        // login, resuming the same screen loads ten rows.
        server.tickets.clear();
        ActivityController<SystemMessageListActivity> lost = start(1);
        SystemMessageListActivity b = lost.get();
        waitFor(() -> shadowOf(b).peekNextStartedActivity() != null);
        assertEquals(LoginEntryActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        // logged in again, the user comes back to the list: it loads with the new login
        server.tickets.put("U10009", "T10");
        login("U10009", "T10");
        lost.pause().resume();
        waitFor(() -> list(b).getAdapter().getCount() == 10);
    }
}
