/*
 * Covers paid consultations end to end: asking a practitioner with coins or WeChat, a practitioner
 * answering by voice screen and text, the asker rating the answer, and another user paying coins
 * to read it. Helpers reach the screens from MainActivity's Find tab through FindTest, then wait
 * for each list or detail reply before touching it. Server state is prepared and checked directly:
 * server().addCoins funds a user, and ask posts to plat endpoints. The signIn that comes first
 * decides whose question, answer or balance it is.
 */
package com.raldevan.wenchou.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldevan.wenchou.AppTestSupport;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.StarBar;
import com.raldevan.wenchou.Views.dialog.PayDialog;
import com.raldevan.wenchou.activity.AskInfoMineActivity;
import com.raldevan.wenchou.activity.AskInfoPopActivity;
import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.activity.question.AnswerQuestionActivity;
import com.raldevan.wenchou.activity.question.IndividualAnalystActivity;
import com.raldevan.wenchou.activity.question.IntroduceQuestionActivity;
import com.raldevan.wenchou.activity.question.LookProblemsActivity;
import com.raldevan.wenchou.activity.question.OtherLookProblemsActivity;
import com.raldevan.wenchou.find.FindTest;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConsultTest extends AppTestSupport {

    /** Find tab -> practitioner profile -> ask: the ask screen once it shows. */
    static IntroduceQuestionActivity openAsk(String author) {
        IndividualAnalystActivity profile = FindTest.openProfile(author);
        // The profile shows its name only after its reply, which is taken as the sign the ask
        // button is ready.
        waitFor(() -> ((TextView) profile.findViewById(R.id.tv_name)).getText().length() > 0);
        tap(profile.findViewById(R.id.tv_ask_btn));
        IntroduceQuestionActivity ask = follow(profile, IntroduceQuestionActivity.class);
        // The ask screen reveals nsv_whole and fills its sort text only after its own data
        // arrives.
        waitFor(() -> ask.findViewById(R.id.nsv_whole).getVisibility() == View.VISIBLE
                && ((TextView) ask.findViewById(R.id.tv_sort_content)).getText().length() > 0);
        return ask;
    }

    /** Find tab -> practitioners tab -> "all" (pop_info_btn) or "mine" (mine_info_btn) consultations. */
    static <T extends Activity> T openConsultations(int button, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FindTest.openFind(main);
        // tv_btn3 inside the discovery fragment switches to the practitioners tab, whose buttons
        // are then found by polling.
        tap(main.findViewById(R.id.fl_discovery).findViewById(R.id.tv_btn3));
        View find = main.findViewById(R.id.fl_discovery);
        waitFor(() -> layout(find, 1920).findViewById(button) != null);
        tap(find.findViewById(button));
        return follow(main, type);
    }

    /** The row of the activity's list (swipe_target) whose R.id.title shows text, once it has arrived. */
    static View row(Activity screen, String text) {
        RecyclerView rv = screen.findViewById(R.id.swipe_target);
        // A non-zero item count means the first page arrived; the layout below makes RecyclerView
        // bind those items into child views that FindTest.row can search.
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        layout(rv, 1920);
        return FindTest.row(rv, R.id.title, text);
    }

    /** A question from 10004 to 10003, paid with coins and answered through the server. */
    static String answeredQuestion(String text) throws Exception {
        signIn("13800000004");
        server().addCoins("10004", 100);
        // payinfo 100 matches the 100 coins just added, and the reply body carries the aid used
        // for the answer and for viewqa.
        String aid = ask("plat/addask", "{\"cuid\":\"10003\",\"askContent\":\"" + text
                + "\",\"lasttime\":1,\"paytype\":3,\"payinfo\":100,\"isopen\":1}").getString("aid");
        // The javadoc's 10003 answers, so the test signs in with that account before posting
        // addanswer.
        signIn("13800000003");
        ask("plat/addanswer", "{\"aid\":\"" + aid + "\",\"answercontent\":\"分批布局，控制仓位在五成以内。\"}");
        return aid;
    }

    static int coins() throws Exception {
        // The balance is coininfo.ucon in the checkcoin reply, for whoever is signed in.
        return ask("plat/checkcoin", "{}").getJSONObject("coininfo").getInt("ucon");
    }

    @Test
    public void askWithCoinsOpensMyConsultations() throws Exception {
        signIn("13800000001");
        server().addCoins("10001", 100);
        // The balance is read after the 100 coins are added, so a successful coin payment leaves
        // exactly before - 100.
        int before = coins();
        IntroduceQuestionActivity ask = openAsk("王明");
        ((EditText) ask.findViewById(R.id.et_contact)).setText("新能源车板块还能持有吗？");
        // rl_cb chooses coin payment; with no amount typed the balance check below shows the
        // question cost 100 coins.
        tap(ask.findViewById(R.id.rl_cb));
        tap(ask.findViewById(R.id.bt_publish_word));
        waitFor(ask::isFinishing);
        AskInfoMineActivity mine = follow(ask, AskInfoMineActivity.class);
        TextView state = row(mine, "新能源车板块还能持有吗？").findViewById(R.id.answer_state);
        // A new question is listed as "未回答" until someone answers it.
        assertEquals("未回答", state.getText().toString());
        assertEquals(before - 100, coins());
        // 筛选 -> 已回答: the unanswered question leaves the list
        ListView filter = openColumn(mine.findViewById(R.id.tv_filter), mine.findViewById(R.id.lvType1));
        // Position 2 of the filter column is the 已回答 entry, and getChildAt(2) needs the column
        // laid out, which openColumn returns.
        filter.performItemClick(filter.getChildAt(2), 2, 2);
        RecyclerView rv = mine.findViewById(R.id.swipe_target);
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void askRulesUnderTenYuanAndUnpaidWeChat() throws Exception {
        signIn("13800000001");
        IntroduceQuestionActivity ask = openAsk("王明");
        ((EditText) ask.findViewById(R.id.et_contact)).setText("医药股什么时候见底？");
        ((EditText) ask.findViewById(R.id.et_money)).setText("5");
        // Only the 5 typed in the amount field is below the minimum; the check is local, so the
        // toast is read at once.
        tap(ask.findViewById(R.id.rl_cb));
        tap(ask.findViewById(R.id.bt_publish_word));
        assertEquals("输入金额必须大于10元", ShadowToast.getTextOfLatestToast());
        // an amount too long for a number is refused the same way
        ((EditText) ask.findViewById(R.id.et_money)).setText("99999999999");
        // Cleared so the assertion cannot pass on the toast left from the amount of 5.
        ShadowToast.reset();
        tap(ask.findViewById(R.id.bt_publish_word));
        assertEquals("输入金额必须大于10元", ShadowToast.getTextOfLatestToast());

        ((EditText) ask.findViewById(R.id.et_money)).setText("20");
        // With 20 entered the amount passes, but the WeChat payment does not complete here, so the
        // screen toasts "支付取消" and stays open.
        tap(ask.findViewById(R.id.rl_weixin));
        tap(ask.findViewById(R.id.bt_publish_word));
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!ask.isFinishing());
    }

    @Test
    public void practitionerAnswersFromMyConsultations() throws Exception {
        signIn("13800000002");
        // 13800000002 sees, under mine consultations, a question with aid 602 addressed to it,
        // which the final check reads back.
        AskInfoMineActivity mine = openConsultations(R.id.mine_info_btn, AskInfoMineActivity.class);
        tap(row(mine, "白酒股还能长期持有吗？"));
        AnswerQuestionActivity answer = follow(mine, AnswerQuestionActivity.class);
        // holding the voice button shows the recording dialog with its volume level
        View voice = answer.findViewById(R.id.arb_voice_bt);
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, and 200 ms of looper time pass while held, which is when the
        // recording dialog appears.
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.id_recorder_dialog_voice)).getDrawable());
        // ACTION_CANCEL ends the recording without sending it, so the answer goes out as the typed
        // text.
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        ((EditText) answer.findViewById(R.id.et_answer)).setText("长期看龙头估值合理，可以分批持有。");
        tap(answer.findViewById(R.id.bt_answe));
        waitFor(answer::isFinishing);
        // After answering, the question's status becomes 1.
        assertEquals(1, ask("plat/viewqa", "{\"aid\":\"602\"}").getJSONObject("listinfo")
                .getJSONObject("ask").getInt("status"));
    }

    @Test
    public void askerSeesAnswerAndEvaluates() throws Exception {
        String aid = answeredQuestion("消费股的估值到底部了吗？");
        signIn("13800000004");
        AskInfoMineActivity mine = openConsultations(R.id.mine_info_btn, AskInfoMineActivity.class);
        tap(row(mine, "消费股的估值到底部了吗？"));
        LookProblemsActivity look = follow(mine, LookProblemsActivity.class);
        TextView answerText = look.findViewById(R.id.tv_answer_text);
        waitFor(() -> answerText.getText().length() > 0);
        ((StarBar) look.findViewById(R.id.rb_star)).setStarMark(4);
        ((EditText) look.findViewById(R.id.et_comment)).setText("回答及时");
        // The mark of 4 is set on StarBar directly rather than by touch, and is sent with the
        // comment.
        tap(look.findViewById(R.id.btn_comment));
        waitFor(() -> "感谢您的评价".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject qa = ask("plat/viewqa", "{\"aid\":\"" + aid + "\"}").getJSONObject("listinfo");
        // After the rating the question's status becomes 3, and the stored rating astype is the
        // string "4".
        assertEquals(3, qa.getJSONObject("ask").getInt("status"));
        assertEquals("4", qa.getJSONObject("ask").getJSONObject("plinfo").getString("astype"));
    }

    @Test
    public void otherUserPaysCoinsToSeeAnswer() throws Exception {
        signIn("13800000001");
        // 10 coins, checked below as enough for an answer priced at 5 yuan.
        server().addCoins("10001", 10);
        AskInfoPopActivity all = openConsultations(R.id.pop_info_btn, AskInfoPopActivity.class);
        tap(row(all, "券商板块现在还能上车吗？"));
        OtherLookProblemsActivity other = follow(all, OtherLookProblemsActivity.class);
        waitFor(() -> other.findViewById(R.id.nsv_whole).getVisibility() == View.VISIBLE);
        settle(); // the coin balance comes in its own reply
        TextView answerText = other.findViewById(R.id.tv_answer_text);
        // The answer text stays empty until the viewer has paid.
        assertEquals("", answerText.getText().toString());
        tap(other.findViewById(R.id.btn_look));
        PayDialog pay = (PayDialog) ShadowDialog.getLatestDialog();
        assertEquals("咨询价：￥5元", ((TextView) pay.findViewById(R.id.tv_purchase_num)).getText().toString());
        // a balance equal to the coin price is enough
        assertEquals("您有10可用财币", ((TextView) pay.findViewById(R.id.tv_caibi_text)).getText().toString());
        tap(pay.findViewById(R.id.rl_cb));
        // After the coin payment the answer arrives and fills tv_answer_text, which the wait
        // checks by a phrase from it.
        tap(pay.findViewById(R.id.btn_look));
        waitFor(() -> answerText.getText().toString().contains("回调后分批布局"));
    }
}
