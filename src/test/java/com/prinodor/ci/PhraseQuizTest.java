/*
 * Tests the phrase quiz Yayu against its own database. A right answer raises the phrase's level
 * and moves on to a new question, and the wrong choices are always other rows. Other learned
 * languages draw their phrase from their own table. Further tests cover the word test's menu entry
 * into the quiz and its listening mode, the quiz menu's score dialog and its Share and SimpleDemo
 * screens, and the checkout outcomes SimpleDemo shows. The last tests cover the WeChat refresh
 * broadcast and SdkHelper's error report, which reaches the ReportTask log only once the
 * automation flag is set.
 */
package com.prinodor.ci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.eldato.android.util.SdkHelper;
import com.paypal.android.MEP.PayPal;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.util.DataSource;

/** The phrase quiz and its menu (Share, SimpleDemo), the WeChat receiver and the error report. */
public class PhraseQuizTest extends AppTest {

    @Before
    public void learnEnglish() {
        // Runs after AppTest's makeSdCard, since JUnit 4 runs superclass @Before methods first.
        learnEnglishFromChinese();
    }

    /**
     * Reads the level column for one English row through the quiz's own database handle. The row
     * must exist, since getInt on an empty cursor throws.
     */
    static int level(Yayu quiz, String table, String en) {
        Cursor cur = quiz.db.rawQuery("select level from " + table + " where en=?", new String[] {en});
        cur.moveToFirst();
        return cur.getInt(0);
    }

    @Test
    public void yayuAsksPhrasesOfTheLearnedLanguageAndAdvances() {
        Yayu quiz = start(Yayu.class);
        String phrase = quiz.currentWord;
        // A space is what tells a phrase from a single word here, the same rule the score test
        // applies in SQL.
        assertTrue(phrase, phrase.contains(" "));
        assertEquals(phrase, ((TextView) quiz.findViewById(R.id.TextView01)).getText().toString());
        int before = level(quiz, "EnCn", phrase);
        // iQuestion[0] holds the current question's id. After an answer it moves to iQuestion[1],
        // as asserted below.
        int askedId = quiz.iQuestion[0];
        // Finds the button labelled with the right answer, word[0][iAnswerId], and gives it an
        // ACTION_DOWN touch, which the quiz takes as the answer.
        for (int id : new int[] {R.id.Button01, R.id.Button02, R.id.Button03, R.id.Button04}) {
            Button b = quiz.findViewById(id);
            if (b.getText() == quiz.word[0][quiz.iAnswerId]) {
                b.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
                break;
            }
        }
        assertEquals(before + 1, level(quiz, "EnCn", phrase));
        assertEquals(askedId, quiz.iQuestion[1]);
        assertTrue(!phrase.equals(quiz.currentWord));
        // For thirty fresh questions, every non-zero iSelect entry indexes a wrong choice whose
        // column 0 must differ from the asked phrase. Zero entries are skipped.
        for (int question = 0; question < 30; question++) { // wrong choices are other phrases
            for (int k = 1; k <= 4; k++) {
                if (quiz.iSelect[k] != 0) assertTrue(!quiz.currentWord.equals(quiz.word[quiz.iSelect[k]][0]));
            }
            quiz.loadNextQuestion();
        }

        // Learned ids 3, 4 and 6 draw from JpCn, FrCn and SpCn. Exactly one row of that table must
        // match the phrase asked.
        String[] tables = {"JpCn", "FrCn", "SpCn"};
        int[] languages = {3, 4, 6};
        for (int i = 0; i < 3; i++) {
            prefs().edit().putInt("Language2Id", languages[i]).commit();
            Yayu other = start(Yayu.class);
            Cursor cur = other.db.rawQuery("select * from " + tables[i] + " where en=?", new String[] {other.currentWord});
            assertEquals(tables[i] + " " + other.currentWord, 1, cur.getCount());
            assertTrue(other.currentWord.contains(" "));
        }
    }

    /** YaciTest's menu item 短语 opens the phrase quiz; in JpMode 4 the hidden phrase is spoken. */
    @Test
    public void yaciTestMenuOpensYayuWhichSpeaksInListeningMode() {
        YaciTest words = start(YaciTest.class);
        RoboMenu menu = new RoboMenu(words);
        // The options menu is built into a RoboMenu so that the item can be found by its title and
        // selected directly.
        words.onCreateOptionsMenu(menu);
        words.onOptionsItemSelected(menu.findMenuItem("短语"));
        assertEquals(Yayu.class.getName(), shadowOf(words).getNextStartedActivity().getComponent().getClassName());

        // Learned id 3 with JpMode 4 hides the phrase text. The last source recorded by AppTest
        // must be the mp3 named by word[0][1] in the ja voice folder.
        prefs().edit().putInt("Language2Id", 3).putInt("JpMode", 4).commit();
        Yayu quiz = start(Yayu.class);
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.TextView01).getVisibility());
        assertEquals(DataSource.toDataSource("/sdcard/app/YaYa/voice/ja/" + quiz.word[0][1] + ".mp3"), played.get(played.size() - 1));
    }

    @Test
    public void yayuMenuShowsScoresAndOpensShareAndSponsoring() {
        Yayu quiz = start(Yayu.class);
        // Menu.FIRST + 2 is the score item. With the default book, its message opens with a count
        // of 12 words.
        assertTrue(shadowOf(quiz).clickMenuItem(Menu.FIRST + 2));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("当前单词表共有12个单词。"));
        quiz.db.execSQL("delete from EnCn where en not like '% %'"); // a book of phrases only
        assertTrue(shadowOf(quiz).clickMenuItem(Menu.FIRST + 2));
        // With only phrases left in the table, the message's last sentence reports 0%.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("学习任务完成0%。"));
        // Menu.FIRST + 5 opens Share and Menu.FIRST + 3 opens SimpleDemo. Each intent is taken
        // from the queue before the next click.
        assertTrue(shadowOf(quiz).clickMenuItem(Menu.FIRST + 5));
        Intent share = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Share.class.getName(), share.getComponent().getClassName());
        assertTrue(shadowOf(quiz).clickMenuItem(Menu.FIRST + 3));
        assertEquals(SimpleDemo.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());

        Share screen = start(Share.class, share);
        EditText text = screen.findViewById(R.id.txtWord);
        // Share fills the box with share_text_default. The share button sends the edited text, not
        // the default, as an ACTION_SEND wrapped in a chooser.
        assertEquals(screen.getString(R.string.share_text_default), text.getText().toString());
        text.setText("apple means 苹果");
        screen.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("apple means 苹果", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sponsoringIsUnpaidUnlessATestSaysOtherwise() {
        SimpleDemo demo = start(SimpleDemo.class);
        LinearLayout root = demo.findViewById(R.id.root);
        // The pay button is the root's first child and the result text its second.
        Button pay = (Button) root.getChildAt(0);
        TextView result = (TextView) root.getChildAt(1);
        // With no outcome queued, a checkout is cancelled. payNextCheckout and failNextCheckout
        // set only the next click's outcome, which is why the fourth click cancels again.
        pay.performClick();
        assertEquals("已取消\n支付已被取消\n", result.getText().toString());
        PayPal.payNextCheckout();
        pay.performClick();
        // A paid checkout reports a key starting with "AP-".
        assertTrue(result.getText().toString().startsWith("支付成功\n你已成功付款\nKey: AP-"));
        PayPal.failNextCheckout("580022", "card declined");
        pay.performClick();
        // A failed checkout shows the given message, then the error id.
        assertTrue(result.getText().toString().startsWith("支付不成功\ncard declined\nError ID: 580022\n"));
        pay.performClick();
        assertEquals("已取消\n支付已被取消\n", result.getText().toString());
    }

    @Test
    public void weChatRefreshBroadcastRegistersTheApp() {
        // The refresh broadcast reaches the app's receiver, which logs a single registerApp line
        // under WXAPI naming the package. idle delivers the broadcast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WXAPI");
        assertEquals(1, logs.size());
        assertEquals("registerApp YOUR_WECHAT_APP_ID for com.prinodor.ci", logs.get(0).msg);
    }

    /**
     * Polls the ReportTask log up to 50 times at 20 ms, one second in all, and returns the first
     * message or null. Polling is needed because the report may be logged from another thread.
     */
    static String report() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReportTask")) return item.msg;
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void reportErrorLogsTheTraceOnlyWhenSwitchedOn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("OTHER_KEY", "x"); // meta-data without ELDATO_APPKEY
        // Replaces the application meta-data before init, so that SdkHelper reads this bundle.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        SdkHelper.init(app);
        SdkHelper.reportError("boom", new IllegalStateException("broken"));
        // Without the app key and with the flag off, reportError logs nothing.
        assertEquals(null, report());

        // Setting automation_turn_on in clientSdkConfig enables the next report without another
        // init.
        app.getSharedPreferences("clientSdkConfig", Context.MODE_PRIVATE).edit().putBoolean("automation_turn_on", true).commit();
        SdkHelper.reportError("boom", new IllegalStateException("broken"));
        String report = report();
        assertTrue(report, report.contains("content: boom"));
        assertTrue(report, report.contains("package: com.prinodor.ci"));
        // The exception is created in this class, so its trace starts with the exception line
        // followed by a frame in this test.
        assertTrue(report, report.contains("java.lang.IllegalStateException: broken\n\tat com.prinodor.ci.PhraseQuizTest"));
    }
}
