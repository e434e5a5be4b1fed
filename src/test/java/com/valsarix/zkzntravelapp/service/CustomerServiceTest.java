/*
 * Walks the customer service screens: question types lead to a question list, a question leads to
 * its answer and a vote, a typed query leads to matching questions, and help leads to category
 * answers and a feedback form. Each screen is started with the intent its caller started, taken
 * through Screens.next, so extras such as id, questiontype and questionLike are checked and then
 * passed on. Lists fill from the server after the screen opens, so each test waits for the
 * expected item count before it touches a row. Votes and feedback are checked in the server's
 * records.
 */
package com.valsarix.zkzntravelapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.valsarix.zkzntravelapp.Screens.next;
import static com.valsarix.zkzntravelapp.Screens.recycler;
import static com.valsarix.zkzntravelapp.Screens.start;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.AppTestSupport;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.activitys.AICustomerServiceActivity;
import com.valsarix.zkzntravelapp.activitys.AIQuestionDetailActivity;
import com.valsarix.zkzntravelapp.activitys.AIQuestionsActivity;
import com.valsarix.zkzntravelapp.activitys.AIQuestionsByLikeActivity;
import com.valsarix.zkzntravelapp.activitys.AdviceFaceBackActivity;
import com.valsarix.zkzntravelapp.activitys.HelpAndFaceBackActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest extends AppTestSupport {
    /**
     * Registers the ticket with the server and then logs in with the same user and ticket, so
     * every test starts logged in.
     */
    @Before
    public void logIn() {
        server.tickets.put("U10001", "T1");
        login("U10001", "T1");
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out yet, so callers
     * wait for the adapter's count before tapping.
     */
    private static void tapRow(Activity a, int position) {
        recycler(a, R.id.rv).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void questionTypeLeadsToAnAnswerThatTakesOneVote() {
        AICustomerServiceActivity service = start(AICustomerServiceActivity.class, new Intent());
        // Three question types come back; the first has id 1 and the type name that the questions
        // screen then shows as its title.
        waitFor(() -> recycler(service, R.id.rv).getAdapter().getItemCount() == 3);
        tapRow(service, 0);
        Intent byType = next(service, AIQuestionsActivity.class);
        assertEquals("1", byType.getStringExtra("id"));
        assertEquals("乘车码问题", byType.getStringExtra("questiontype"));

        AIQuestionsActivity questions = start(AIQuestionsActivity.class, byType);
        assertEquals("乘车码问题", text(questions, R.id.title_name));
        waitFor(() -> recycler(questions, R.id.rv).getAdapter().getItemCount() == 2);
        tapRow(questions, 0);
        AIQuestionDetailActivity detail = start(AIQuestionDetailActivity.class, next(questions, AIQuestionDetailActivity.class));
        assertEquals("乘车码无法生成怎么办？", text(detail, R.id.tvQuestion));
        // The answer loads after the screen opens, so the test waits on its start only.
        waitFor(() -> text(detail, R.id.tvAnswer).startsWith("请检查网络"));

        // The first vote is stored under the user id as "1"; a second vote, even the opposite one,
        // is refused and leaves "1" in place.
        click(detail, R.id.tvUseful);
        waitForToast("感谢您的反馈");
        assertEquals("1", server.kefu.questions.get(0).votes.get("U10001"));
        click(detail, R.id.tvUseless);
        waitForToast("您已评价过该问题");
        assertEquals("1", server.kefu.questions.get(0).votes.get("U10001"));
    }

    @Test
    public void typedQuestionFindsMatchesOrShowsNoData() {
        AICustomerServiceActivity service = start(AICustomerServiceActivity.class, new Intent());
        // An empty query is refused with a toast and starts nothing.
        click(service, R.id.tvSend);
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
        ((EditText) service.findViewById(R.id.etQuestion)).setText("退款");
        click(service, R.id.tvSend);
        Intent like = next(service, AIQuestionsByLikeActivity.class);
        assertEquals("退款", like.getStringExtra("questionLike"));

        // One question matches, so the no-data view stays hidden and tapping the row opens its
        // detail with id 202.
        AIQuestionsByLikeActivity found = start(AIQuestionsByLikeActivity.class, like);
        waitFor(() -> recycler(found, R.id.rv).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, found.findViewById(R.id.llNoData).getVisibility());
        tapRow(found, 0);
        assertEquals("202", next(found, AIQuestionDetailActivity.class).getStringExtra("id"));

        // A query with no matches shows the no-data view and uses the query as the screen title.
        AIQuestionsByLikeActivity none = start(AIQuestionsByLikeActivity.class, new Intent().putExtra("questionLike", "火星"));
        waitFor(() -> none.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        assertEquals("火星", text(none, R.id.title_name));
    }

    @Test
    public void helpCategoriesAndFeedback() {
        AICustomerServiceActivity service = start(AICustomerServiceActivity.class, new Intent());
        click(service, R.id.tvHelp);
        HelpAndFaceBackActivity help = start(HelpAndFaceBackActivity.class, next(service, HelpAndFaceBackActivity.class));
        // The refund row opens a dialog whose message joins the question and its answer with a
        // line break.
        click(help, R.id.ll_tuikuan);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退款问题", shadowOf(dialog).getTitle().toString());
        assertEquals("退款多久到账？\n退款将在7个工作日内退回原支付账户。", shadowOf(dialog).getMessage().toString());
        dialog.dismiss();

        click(help, R.id.tv_advicefaceback);
        AdviceFaceBackActivity advice = start(AdviceFaceBackActivity.class, next(help, AdviceFaceBackActivity.class));
        RadioGroup types = advice.findViewById(R.id.rgType);
        ListView records = advice.findViewById(R.id.lvRecord);
        // Both the feedback types and the past records load from the server, so the test waits for
        // three types and one record.
        waitFor(() -> types.getChildCount() == 3 && records.getAdapter().getCount() == 1);
        // Submit checks run in order, empty content first and then a missing type, so each press
        // shows just one toast.
        click(advice, R.id.btnSubmit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) advice.findViewById(R.id.etContent)).setText("希望增加夜班车");
        click(advice, R.id.btnSubmit);
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        types.check(types.getChildAt(0).getId());
        click(advice, R.id.btnSubmit);
        waitForToast("提交成功，感谢您的反馈");
        // After a successful submit the record list reloads to two entries with the new one at
        // position 0, and the content field is cleared.
        waitFor(() -> records.getAdapter().getCount() == 2);
        View first = records.getAdapter().getView(0, null, records);
        assertEquals("希望增加夜班车", ((TextView) first.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("功能建议", ((TextView) first.findViewById(R.id.tvType)).getText().toString());
        assertTrue(text(advice, R.id.etContent).isEmpty());
    }
}
