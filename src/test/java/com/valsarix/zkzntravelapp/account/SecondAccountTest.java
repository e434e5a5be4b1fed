/*
 * Tests for the second-class account screens, run against the fake server's `secondAccount`,
 * `wallet` and `smsCodes` data. Screens share account data through the `userOpenAccountInfo`
 * preferences: `opened()` seeds them for the default logged-in user, and the opening flow writes
 * them for a new user set up by `newUser()`. The tests cover the opening form's field checks, the
 * account home with its balance, charge and withdraw, the records, card and info screens, account
 * closing, and server, network and login errors. Checks decided on the device use `toast`, which
 * reads the latest toast at once; outcomes that come from the server are awaited with
 * `waitForToast`.
 */
package com.valsarix.zkzntravelapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.activitys.BalenceChangeActivity;
import com.valsarix.zkzntravelapp.activitys.BindBankCardSuccessActivity;
import com.valsarix.zkzntravelapp.activitys.LoginEntryActivity;
import com.valsarix.zkzntravelapp.activitys.WebViewActivity;
import com.valsarix.zkzntravelapp.secondaccountactivitys.SAccountChooseKaiHuBankActivity;
import com.valsarix.zkzntravelapp.secondaccountactivitys.SecondAccountBackCardInfoActivity;
import com.valsarix.zkzntravelapp.secondaccountactivitys.SecondAccountBankCardActivity;
import com.valsarix.zkzntravelapp.secondaccountactivitys.SecondAccountChargeActivity;
import com.valsarix.zkzntravelapp.secondaccountactivitys.SecondAccountDealRecordActivity;
import com.valsarix.zkzntravelapp.secondaccountactivitys.SecondAccountInfoActivity;
import com.valsarix.zkzntravelapp.secondaccountactivitys.SecondAccountOpenActivity;
import com.valsarix.zkzntravelapp.secondaccountactivitys.SecondAccountOpenSuccessActivity;
import com.valsarix.zkzntravelapp.secondaccountactivitys.SecondAccountTianUserInfoActivity;
import com.valsarix.zkzntravelapp.secondaccountactivitys.UserJobChooseActivity;

import apiserver.SecondAccountApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The second-class bank account (二类户) from the wallet hub: opening, the account home and its screens. */
@RunWith(RobolectricTestRunner.class)
public class SecondAccountTest extends AccountTestSupport {

    private static SharedPreferences openInfo() {
        return context().getSharedPreferences("userOpenAccountInfo", Context.MODE_PRIVATE);
    }

    /** What the wallet hub saves for an opened account before it starts the account home. */
    private static void opened() {
        // `commit()` writes synchronously, so the activity started right after sees the values;
        // `bindMediumid` is the account number shown on the home and info screens, while
        // `bindMedium` is the bank card shown in the card list.
        openInfo().edit().putString("certNo", "410102199001011234").putString("bindMedium", "6217001234567890123")
                .putString("bindMediumid", "M202603010001").putString("custName", "张三")
                .putString("creatrTime", "2026-03-01 10:00:00").commit();
    }

    /**
     * The toast is read right after the click, so this helper suits only checks that the screen
     * makes itself, before any server call.
     */
    private static void toast(Activity a, int id, String expected) {
        click(a, id);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    private static void pickDate(Activity form, int id, int year, int month, int day) {
        click(form, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowAlertDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /**
     * Accepts whichever alert dialog is the most recent, so it must follow the click that opened
     * that dialog.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** A user (U10002) without a second-class account. */
    private void newUser() {
        server.tickets.put("U10002", "ticket-2");
        login("U10002", "ticket-2");
        logininfo().edit().putString("phone", "13800138002").commit();
    }

    @Test
    public void openAnAccountFromTheWalletHub() {
        newUser();
        BalenceChangeActivity hub = start(BalenceChangeActivity.class);
        click(hub, R.id.tvTwoAccount);
        // The hub starts the intro screen only after some async work, so the test waits for a
        // pending start before reading it.
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        SecondAccountOpenActivity intro = start(SecondAccountOpenActivity.class, next(hub, SecondAccountOpenActivity.class));
        click(intro, R.id.btnToWriteOpenUserInfo);
        SecondAccountTianUserInfoActivity form = start(SecondAccountTianUserInfoActivity.class,
                next(intro, SecondAccountTianUserInfoActivity.class));

        type(form, R.id.ed_name, "王小明");
        click(form, R.id.iv_sex_nan);
        type(form, R.id.ed_idcard, "41010219950505123X");
        pickDate(form, R.id.ed_idcardvalitate_qian, 2020, 4, 5);
        pickDate(form, R.id.ed_idcardvalitate_hou, 2040, 4, 5);
        assertEquals("2040-05-05", text(form, R.id.ed_idcardvalitate_hou));

        click(form, R.id.ed_job);
        Intent jobAsked = next(form, UserJobChooseActivity.class);
        UserJobChooseActivity jobs = start(UserJobChooseActivity.class, jobAsked);
        shadowOf((ListView) jobs.findViewById(R.id.lvJob)).performItemClick(1);
        // The job picker's reply is delivered by hand with result code 700; picking list position
        // 1 puts the professional/technical occupation in the job field.
        shadowOf(form).receiveResult(jobAsked, 700, shadowOf(jobs).getResultIntent());
        assertEquals("专业技术人员", text(form, R.id.ed_job));

        click(form, R.id.ed_bank);
        Intent bankAsked = next(form, SAccountChooseKaiHuBankActivity.class);
        SAccountChooseKaiHuBankActivity banks = start(SAccountChooseKaiHuBankActivity.class, bankAsked);
        ListView list = banks.findViewById(R.id.LView);
        // The bank list loads from the server, so the test waits for all five entries; picking
        // position 3 sets result code 600 and the bank's logo URL.
        waitFor(() -> list.getAdapter().getCount() == 5);
        shadowOf(list).performItemClick(3);
        assertEquals(600, shadowOf(banks).getResultCode());
        assertEquals("https://img.example:9020/banklogo/ccb.png", shadowOf(banks).getResultIntent().getStringExtra("bankimg"));
        shadowOf(form).receiveResult(bankAsked, 600, shadowOf(banks).getResultIntent());
        assertEquals("中国建设银行", text(form, R.id.ed_bank));

        type(form, R.id.ed_cardno, "6227001234567890");
        type(form, R.id.ed_userphone, "13712345678");
        // A successful SMS request starts a countdown: the button label ends with a seconds
        // suffix, and the button stays unclickable until the countdown ends.
        click(form, R.id.getSms);
        waitForToast("获取验证码成功");
        assertTrue(text(form, R.id.getSms).endsWith("s后重新获取"));
        assertFalse(form.findViewById(R.id.getSms).isClickable());
        // The code is the one the fake server issued for that phone, so the server's check passes.
        type(form, R.id.ed_usersms, server.smsCodes.get("13712345678"));
        click(form, R.id.checkbox);
        click(form, R.id.btnOpenAccount);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        Intent done = next(form, SecondAccountOpenSuccessActivity.class);
        // The success screen gets a coupon count of "4", which it shows in the coupon panel.
        assertEquals("4", done.getStringExtra("ticketNum"));
        SecondAccountApi.Account account = server.secondAccount.accounts.get("13800138002");
        assertEquals("专业技术人员", account.occupation);
        assertEquals("41010219950505123X", account.certNo);
        // The start date picked as (2020, 4, 5) is stored as "2020-05-05" because of the
        // zero-based month.
        assertEquals("2020-05-05", account.certStartDate);
        assertEquals(account.bindMediumid, openInfo().getString("bindMediumid", ""));
        assertEquals("王小明", openInfo().getString("custName", ""));

        SecondAccountOpenSuccessActivity success = start(SecondAccountOpenSuccessActivity.class, done);
        assertEquals(View.VISIBLE, success.findViewById(R.id.llSongQuan).getVisibility());
        assertEquals("4", text(success, R.id.tvQuanSum));
        // Finishing leads to the account home, so a second instance is started to test the coupon
        // link.
        click(success, R.id.finish);
        next(success, SecondAccountBackCardInfoActivity.class);
        SecondAccountOpenSuccessActivity again = start(SecondAccountOpenSuccessActivity.class, done);
        click(again, R.id.toSeeQuan);
        assertEquals("乘车券", next(again, WebViewActivity.class).getStringExtra("item"));
    }

    @Test
    public void theFormChecksEachFieldInTurn() {
        newUser();
        SecondAccountTianUserInfoActivity form = start(SecondAccountTianUserInfoActivity.class);
        // Each submit reports only the first field that fails, so the fields are filled in order
        // and each new message proves the previous field passed.
        toast(form, R.id.btnOpenAccount, "请输入姓名");
        type(form, R.id.ed_name, "王小明");
        toast(form, R.id.btnOpenAccount, "请选择性别");
        click(form, R.id.iv_sex_nv);
        type(form, R.id.ed_idcard, "4101021995050512");
        toast(form, R.id.btnOpenAccount, "请输入正确的身份证号码");
        type(form, R.id.ed_idcard, "410102199505051234");
        toast(form, R.id.btnOpenAccount, "请选择证件有效期");
        ((TextView) form.findViewById(R.id.ed_idcardvalitate_qian)).setText("2030-01-01");
        ((TextView) form.findViewById(R.id.ed_idcardvalitate_hou)).setText("2020-01-01");
        // The end date is before the start date, so the form rejects the validity range.
        toast(form, R.id.btnOpenAccount, "证件有效期截止日期应晚于起始日期");
        ((TextView) form.findViewById(R.id.ed_idcardvalitate_hou)).setText("2040-01-01");
        toast(form, R.id.btnOpenAccount, "请选择职业");
        ((TextView) form.findViewById(R.id.ed_job)).setText("军人");
        type(form, R.id.ed_cardno, "62270012");
        // An 8-digit card number is rejected; 16 digits pass.
        toast(form, R.id.btnOpenAccount, "请输入正确的银行卡号");
        type(form, R.id.ed_cardno, "6227001234567890");
        toast(form, R.id.btnOpenAccount, "请选择开户行");
        ((TextView) form.findViewById(R.id.ed_bank)).setText("中原银行");
        toast(form, R.id.btnOpenAccount, "手机号码不能为空");
        type(form, R.id.ed_userphone, "1371234");
        // A 7-digit phone is rejected as soon as an SMS code is requested.
        toast(form, R.id.getSms, "手机号码输入不正确，请重新输入");
        type(form, R.id.ed_userphone, "13712345678");
        toast(form, R.id.btnOpenAccount, "验证码不能为空");
        type(form, R.id.ed_usersms, "000000");
        toast(form, R.id.btnOpenAccount, "请先阅读并同意《电子账户服务协议》");

        click(form, R.id.checkbox);
        click(form, R.id.btnOpenAccount);
        // Every local check passes, but the server rejects "000000" as the SMS code, so no account
        // is created and the form stays open.
        waitForToast("验证码错误");
        assertFalse(form.isFinishing());
        assertFalse(server.secondAccount.accounts.containsKey("13800138002"));
    }

    @Test
    public void theHomeShowsTheBalanceAndMovesMoneyWithTheWallet() {
        opened();
        // The controller is kept so the home can be resumed later to reload the balance.
        ActivityController<SecondAccountBackCardInfoActivity> screen =
                Robolectric.buildActivity(SecondAccountBackCardInfoActivity.class).setup();
        SecondAccountBackCardInfoActivity home = screen.get();
        waitFor(() -> text(home, R.id.moneyShow).equals("120.00"));
        assertEquals("卡号：M202603010001", text(home, R.id.cardNo));
        // The show/hide control toggles between the visible balance and the masked one; two taps
        // restore the original state.
        click(home, R.id.cardyue_showOrHide);
        assertEquals(View.GONE, home.findViewById(R.id.moneyShow).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.moneyHide).getVisibility());
        click(home, R.id.cardyue_showOrHide);
        assertEquals(View.VISIBLE, home.findViewById(R.id.moneyShow).getVisibility());

        click(home, R.id.bankcard_charge);
        Intent in = next(home, SecondAccountChargeActivity.class);
        // The home passes its current balance to the charge screen as the `money` extra.
        assertEquals("120.00", in.getStringExtra("money"));
        SecondAccountChargeActivity charge = start(SecondAccountChargeActivity.class, in);
        assertEquals("充值", text(charge, R.id.title_name));
        // Charge checks in order: an empty amount, then zero, both rejected on the device; 50
        // passes locally but the wallet has too little, so the server turns it down.
        toast(charge, R.id.btnSure, "充值金额未填写");
        type(charge, R.id.editMoney, "0");
        toast(charge, R.id.btnSure, "请输入正确的金额");
        type(charge, R.id.editMoney, "50");
        click(charge, R.id.btnSure);
        waitForToast("零钱余额不足");
        type(charge, R.id.editMoney, "20.5");
        click(charge, R.id.btnSure);
        waitForToast("充值成功");
        assertTrue(charge.isFinishing());
        // Amounts are in hundredths: charging 20.50 takes 2050 from the wallet, leaving 2500, and
        // raises the account from 120.00 to 140.50.
        assertEquals(2500, server.wallet.wallets.get("U10001").balance);

        screen.pause().resume();
        waitFor(() -> text(home, R.id.moneyShow).equals("140.50"));
        click(home, R.id.bankcard_tixian);
        SecondAccountChargeActivity withdraw = start(SecondAccountChargeActivity.class, next(home, SecondAccountChargeActivity.class));
        assertEquals("提现", text(withdraw, R.id.title_name));
        // 140.51 is one hundredth above the 140.50 balance, so the screen rejects it before any
        // call.
        type(withdraw, R.id.editMoney, "140.51");
        toast(withdraw, R.id.btnSure, "当前输入金额不能大于账户余额");
        type(withdraw, R.id.editMoney, "40.5");
        click(withdraw, R.id.btnSure);
        waitForToast("提现成功");
        // Withdrawing 40.50 leaves the account at 140.50 - 40.50 = 100.00 (10000) and raises the
        // wallet to 2500 + 4050 = 6550.
        assertEquals(10000, server.secondAccount.accounts.get(PHONE).balance);
        assertEquals(6550, server.wallet.wallets.get("U10001").balance);
        // The newest wallet deal is at index 0 and carries the withdrawal reason.
        assertEquals("二类户提现", server.wallet.wallets.get("U10001").deals.get(0).get("conreason"));
        screen.pause().resume();
        waitFor(() -> text(home, R.id.moneyShow).equals("100.00"));
    }

    @Test
    public void recordsBankCardAndAccountInfo() {
        opened();
        SecondAccountBackCardInfoActivity home = start(SecondAccountBackCardInfoActivity.class);
        click(home, R.id.bankcard_dealrecord);
        SecondAccountDealRecordActivity records = start(SecondAccountDealRecordActivity.class,
                next(home, SecondAccountDealRecordActivity.class));
        ListView list = records.findViewById(R.id.lvRecord);
        // The two seeded records come back newest first; outgoing amounts are shown with "- " and
        // incoming ones with "+ ".
        waitFor(() -> list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("转出到零钱", ((TextView) first.findViewById(R.id.tvCostType)).getText().toString());
        assertEquals("2026-03-04 09:12:30", ((TextView) first.findViewById(R.id.tvTime)).getText().toString());
        assertEquals("- 30.00", ((TextView) first.findViewById(R.id.tvDealPrice)).getText().toString());
        assertEquals("+ 150.00", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tvDealPrice)).getText().toString());
        assertEquals(View.GONE, records.findViewById(R.id.llNoData).getVisibility());

        click(home, R.id.bankcard_cardbags);
        SecondAccountBankCardActivity cards = start(SecondAccountBankCardActivity.class, next(home, SecondAccountBankCardActivity.class));
        RecyclerView rView = cards.findViewById(R.id.rView);
        waitFor(() -> rView.getAdapter().getItemCount() == 1);
        // The holder is created and bound by hand, so the row can be read without a layout pass.
        RecyclerView.ViewHolder card = rView.getAdapter().createViewHolder(rView, 0);
        rView.getAdapter().bindViewHolder(card, 0);
        assertEquals("中国建设银行", ((TextView) card.itemView.findViewById(R.id.tvBankName)).getText().toString());
        assertEquals("6217001234567890123", ((TextView) card.itemView.findViewById(R.id.tvBankCardNo)).getText().toString());

        click(home, R.id.bankcard_saccountinfo);
        SecondAccountInfoActivity info = start(SecondAccountInfoActivity.class, next(home, SecondAccountInfoActivity.class));
        assertEquals("M202603010001", text(info, R.id.tvCardNo));
        assertEquals("张三", text(info, R.id.tvUserName));
        assertEquals("2026-03-01 10:00:00", text(info, R.id.tvRegisterDate));
        assertEquals("6217001234567890123", text(info, R.id.cardNo));
        // Copying puts the account number (`bindMediumid`) on the clipboard, not the bound bank
        // card.
        toast(info, R.id.copeCardNo, "卡号已复制");
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("M202603010001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void closingNeedsAnEmptyAccountAndReturnsToTheWallet() {
        opened();
        SecondAccountBackCardInfoActivity home = start(SecondAccountBackCardInfoActivity.class);
        // The home is started as well, to show that a successful close also finishes the home
        // screen.
        SecondAccountInfoActivity info = start(SecondAccountInfoActivity.class);
        click(info, R.id.btnXiaoKa);
        confirm();
        waitForToast("账户余额不为0，请先提现");
        assertFalse(info.isFinishing());

        // The seeded balance is not zero, so the first attempt is refused; setting it to 0
        // directly lets the second attempt go through.
        server.secondAccount.accounts.get(PHONE).balance = 0;
        click(info, R.id.btnXiaoKa);
        confirm();
        waitForToast("销户申请已提交");
        assertTrue(info.isFinishing());
        assertTrue(home.isFinishing());
        assertEquals("", openInfo().getString("bindMediumid", ""));
        // Uses the double overload with a delta of 0: after closing, `isOpenSucc` must be exactly
        // 2.
        assertEquals(2, server.secondAccount.accounts.get(PHONE).isOpenSucc, 0);
    }

    @Test
    public void expiredLoginBankErrorsAndNetworkErrors() {
        opened();
        // An account number the server does not know makes it report that the account is missing
        // or closed, and the balance falls back to 0.00.
        openInfo().edit().putString("bindMediumid", "M209901019999").commit();
        SecondAccountBackCardInfoActivity other = start(SecondAccountBackCardInfoActivity.class);
        waitForToast("账户不存在或已销户");
        assertEquals("0.00", text(other, R.id.moneyShow));

        server.down = true;
        start(SecondAccountBackCardInfoActivity.class);
        waitForToast("网络异常，请稍后再试");
        // Resetting the shadow toasts clears the earlier network toast, so only a toast from the
        // next screen can match.
        ShadowToast.reset();
        start(SAccountChooseKaiHuBankActivity.class);
        waitForToast("网络异常，请稍后再试");
        ShadowToast.reset();
        SecondAccountTianUserInfoActivity form = start(SecondAccountTianUserInfoActivity.class);
        type(form, R.id.ed_userphone, "13712345678");
        click(form, R.id.getSms);
        waitForToast("网络异常，请稍后再试");
        // A failed SMS request starts no countdown: the button stays clickable and keeps its
        // original label.
        assertTrue(form.findViewById(R.id.getSms).isClickable());
        assertEquals("获取验证码", text(form, R.id.getSms));

        server.down = false;
        // Replacing the user's ticket on the server makes the stored one stale, and the home
        // responds by opening the login entry screen.
        server.tickets.put("U10001", "other");
        SecondAccountBackCardInfoActivity expired = start(SecondAccountBackCardInfoActivity.class);
        waitFor(() -> shadowOf(expired).peekNextStartedActivity() != null);
        next(expired, LoginEntryActivity.class);
    }

    @Test
    public void bindCardSuccessAndJobListClose() {
        BindBankCardSuccessActivity bound = start(BindBankCardSuccessActivity.class);
        click(bound, R.id.btnComplete);
        assertTrue(bound.isFinishing());
        BindBankCardSuccessActivity back = start(BindBankCardSuccessActivity.class);
        click(back, R.id.back);
        assertTrue(back.isFinishing());
        UserJobChooseActivity jobs = start(UserJobChooseActivity.class);
        click(jobs, R.id.back);
        assertTrue(jobs.isFinishing());
    }
}
