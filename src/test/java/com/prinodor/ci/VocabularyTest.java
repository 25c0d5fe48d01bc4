/*
 * Robolectric tests of the vocabulary screens: the category list YaCard, the word list Yaci, the
 * picture cards Yazi and the two quizzes YaciTest and YaziTest. Each test starts its screens
 * through the base class, often after writing a language id into the preferences. It then reads
 * the views, the screens' own fields and their database to check what is shown, spoken, played or
 * stored. The static helpers send a touch, read the last spoken text, build list rows straight
 * from an adapter and read a word's level, and the tests below share them.
 */
package com.prinodor.ci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import java.io.File;
import java.net.URLEncoder;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import standin.WebServices;

public class VocabularyTest extends AppTest {
    @Before
    public void learnEnglish() {
        learnEnglishFromChinese();
    }

    /**
     * Only an ACTION_DOWN at (0,0) is sent, with no ACTION_UP, so a plain click listener never
     * fires; the quiz buttons tested below answer to this down event.
     */
    static void touch(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /**
     * Reads the most recently created TextToSpeech, so it reflects whichever screen made one last,
     * not necessarily the screen under test.
     */
    static String spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    /**
     * Builds a fresh row from the adapter with no view to reuse; the row is not attached to the
     * list, but its views keep whatever listeners the adapter set.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The first matching row is read. en must name a word in table: with no row, moveToFirst is
     * false and getInt throws.
     */
    static int level(SQLiteDatabase db, String table, String en) {
        Cursor cur = db.rawQuery("select level from " + table + " where en=?", new String[] {en});
        cur.moveToFirst();
        int level = cur.getInt(0);
        cur.close();
        return level;
    }

    @Test
    public void yaCardListsCategoriesAndOpensTheirScreens() throws Exception {
        YaCard card = start(YaCard.class);
        ListView list = card.findViewById(R.id.lstSentence);
        // Twelve rows: row 0 is the word list, and rows 1 to 11 are categories with an English
        // title and Chinese info.
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("Word list", text(row(list, 0), R.id.title));
        for (int i = 0; i < 12; i++) assertTrue(text(row(list, i), R.id.title).matches("[A-Za-z ]+"));
        assertEquals("Fruit", text(row(list, 1), R.id.title));
        assertEquals("水果", text(row(list, 1), R.id.info));
        assertEquals("Profession", text(row(list, 3), R.id.title));
        await(() -> new File(YAYA, "pic/icon_card11.png").length() > 0); // the icons come on a thread
        // Every icon from icon_card0 to icon_card11 must exist once the last one has content.
        for (int i = 0; i < 12; i++) assertTrue(new File(YAYA, "pic/icon_card" + i + ".png").exists());

        // Row 0 opens the word screens and every category row opens the card screens, while the
        // toggle picks browsing or the quiz. For example, with btnTest checked, a click on row 11
        // must open YaziTest with Type 11.
        Class<?>[][] opens = {{Yaci.class, Yazi.class}, {YaciTest.class, YaziTest.class}};
        for (int test = 0; test < 2; test++) {
            ((ToggleButton) card.findViewById(R.id.btnTest)).setChecked(test == 1);
            for (int position : new int[] {0, 1, 11}) {
                row(list, position).findViewById(R.id.title).performClick();
                // getNextStartedActivity removes what it returns, so each click is checked against
                // its own intent.
                Intent next = shadowOf(card).getNextStartedActivity();
                assertEquals(opens[test][position == 0 ? 0 : 1].getName(), next.getComponent().getClassName());
                assertEquals(position, next.getIntExtra("Type", -1));
            }
        }
    }

    @Test
    public void yaciListsTheBookWithMeaningsAndSpeaks() throws Exception {
        // The controller is kept so the screen can be destroyed and its TextToSpeech checked for
        // shutdown.
        org.robolectric.android.controller.ActivityController<Yaci> controller = org.robolectric.Robolectric.buildActivity(Yaci.class).setup();
        Yaci yaci = controller.get();
        ListView list = yaci.findViewById(R.id.lstSentence);
        Cursor cur = yaci.db.rawQuery("select en, cn from EnCn where book like '%CET%'", null);
        // The list shows exactly the EnCn rows whose book contains CET.
        assertEquals(cur.getCount(), list.getAdapter().getCount());
        View first = row(list, 0);
        String word = text(first, R.id.title);
        Cursor meaning = yaci.db.rawQuery("select cn from EnCn where book like '%CET%' and en=?", new String[] {word});
        assertTrue(meaning.moveToFirst());
        assertEquals(meaning.getString(0), text(first, R.id.info));
        // Tapping the row's picture speaks that row's word.
        first.findViewById(R.id.img).performClick();
        assertEquals(word, spoken());
        controller.destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());

        prefs().edit().putInt("Language2Id", 3).commit(); // 日本語: the web voice
        Yaci ja = start(Yaci.class);
        View jaRow = row((ListView) ja.findViewById(R.id.lstSentence), 0);
        String jaWord = text(jaRow, R.id.title);
        jaRow.findViewById(R.id.img).performClick();
        // The word goes to the web voice as the URL-encoded q of a translate_tts URL with tl=ja.
        // The last source handed to a player must be that URL, not a local file.
        assertEquals(DataSource.toDataSource(ja, Uri.parse("http://translate.google.com/translate_tts?ie=UTF-8&tl=ja&q="
                + URLEncoder.encode(jaWord, "UTF-8"))), played.get(played.size() - 1));
        assertEquals(ShadowMediaPlayer.State.PREPARING, players.get(0).getState()); // the screen does not wait for the web
        assertPlayersReleased();

        prefs().edit().putInt("LanguageMotherId", 3).commit(); // same language: no meaning line
        assertEquals("", text(row((ListView) start(Yaci.class).findViewById(R.id.lstSentence), 0), R.id.info));
    }

    /** Each learned language reads its own word table; those without one fall back to English. */
    @Test
    public void everyLanguageQuizzesFromItsTable() {
        // Indexed by Language2Id: ids 0, 1 and 5 read EnCn, so id 3 must find its word in JpCn and
        // id 7 in RuZh.
        String[] tables = {"EnCn", "EnCn", "KoZh", "JpCn", "FrCn", "EnCn", "SpCn", "RuZh", "ArZh"};
        for (int lang = 0; lang < 9; lang++) {
            prefs().edit().putInt("Language2Id", lang).commit();
            Yaci yaci = start(Yaci.class);
            String word = text(row((ListView) yaci.findViewById(R.id.lstSentence), 0), R.id.title);
            Cursor cur = yaci.db.rawQuery("select * from " + tables[lang] + " where en=?", new String[] {word});
            // Exactly one row: the first listed word, and below it the quiz's asked word, must
            // both come from the chosen table.
            assertEquals(tables[lang] + " " + word, 1, cur.getCount());
            YaciTest quiz = start(YaciTest.class);
            cur = quiz.db.rawQuery("select * from " + tables[lang] + " where en=?", new String[] {quiz.currentWord});
            assertEquals(tables[lang] + " " + quiz.currentWord, 1, cur.getCount());
        }
        assertPlayersReleased(); // Korean, Japanese and Russian questions were spoken from sound files
    }

    @Test
    public void yaciTestAdvancesRaisesLevelAndExplainsAfterTwoMisses() {
        YaciTest quiz = start(YaciTest.class);
        Button[] buttons = {quiz.findViewById(R.id.Button01), quiz.findViewById(R.id.Button02),
            quiz.findViewById(R.id.Button03), quiz.findViewById(R.id.Button04)};
        assertEquals(quiz.currentWord, ((TextView) quiz.findViewById(R.id.TextView01)).getText().toString());
        String asked = quiz.currentWord;
        int askedId = quiz.iCurrentId;
        int before = level(quiz.db, "EnCn", asked);
        for (Button b : buttons) {
            // == compares identity, so the button chosen is the one holding the very String
            // word[0][iAnswerId], not merely one with equal characters.
            if (b.getText() == quiz.word[0][quiz.iAnswerId]) {
                touch(b);
                break;
            }
        }
        // A right answer raises the asked word's level by one (2 becomes 3) and records its id in
        // iQuestion[1]. It then loads a different word.
        assertEquals(before + 1, level(quiz.db, "EnCn", asked));
        assertEquals(askedId, quiz.iQuestion[1]);
        assertTrue(quiz.iCurrentId != askedId);

        // wrong ends as the last button whose text differs from word[0][2]; the checks below
        // concern the new current word.
        String meaning = quiz.word[0][2];
        Button wrong = null;
        for (Button b : buttons) if (!b.getText().toString().equals(meaning)) wrong = b;
        int levelNow = level(quiz.db, "EnCn", quiz.currentWord);
        touch(wrong);
        // One miss lowers the level by two, from 3 to 1 for example, and shows no dialog yet; the
        // second miss on the same word opens it.
        assertEquals(levelNow - 2, level(quiz.db, "EnCn", quiz.currentWord));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        touch(wrong);
        AlertDialog memory = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's title is the asked word, and its message starts with 词义: followed by the
        // meaning.
        assertEquals(quiz.currentWord, shadowOf(memory).getTitle().toString());
        assertTrue(shadowOf(memory).getMessage().toString().startsWith("词义:" + meaning));

        // Menu item FIRST+2 opens a count whose message must report a list of 12 words and, as
        // memorized, the number of single-word CET rows of EnCn with a level above zero.
        assertTrue(shadowOf(quiz).clickMenuItem(android.view.Menu.FIRST + 2));
        Cursor learned = quiz.db.rawQuery("select * from EnCn where level>0 and book like '%CET%' and en not like '% %'", null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("当前单词表共有12个单词。你记忆了其中的" + learned.getCount() + "个"));
    }

    /** The three wrong choices never repeat the asked word, question after question. */
    @Test
    public void yaciTestDistractorsAreOtherWords() {
        YaciTest quiz = start(YaciTest.class);
        // iSelect[1] to iSelect[4] are rows of word, and a slot holding 0 is not checked.
        // loadNextQuestion moves on without an answer, thirty times.
        for (int question = 0; question < 30; question++) {
            for (int k = 1; k <= 4; k++) {
                if (quiz.iSelect[k] != 0) assertFalse(quiz.currentWord.equals(quiz.word[quiz.iSelect[k]][0]));
            }
            quiz.loadNextQuestion();
        }
    }

    @Test
    public void yaziShowsTheCategoryCards() {
        // Types 1 to 11, one per category. Pictures are numbered from 1, so the third card of type
        // 8 needs pic/card_room3.png.
        for (int type = 1; type < 12; type++) {
            Yazi yazi = start(Yazi.class, new Intent(RuntimeEnvironment.getApplication(), Yazi.class).putExtra("Type", type));
            int count = ((Gallery) yazi.findViewById(R.id.gallery1)).getAdapter().getCount();
            assertEquals(YaziTest.Cards[type].length, count);
            for (int i = 1; i <= count; i++) assertTrue(new File(YAYA, "pic/card_" + YaziTest.CardName[type] + i + ".png").exists());
        }
        Yazi yazi = start(Yazi.class, new Intent(RuntimeEnvironment.getApplication(), Yazi.class).putExtra("Type", 8));
        Gallery gallery = yazi.findViewById(R.id.gallery1);
        assertTrue(gallery.getAdapter().getCount() >= 6);
        assertEquals("bedroom", ((TextView) yazi.findViewById(R.id.txtEn)).getText().toString());
        assertEquals("卧室", ((TextView) yazi.findViewById(R.id.txtCn)).getText().toString());
        gallery.setSelection(4);
        // idle runs the queued selection work before the fields are read: position 0 shows bedroom
        // and position 4 door, each with its Chinese.
        idle();
        assertEquals("door", ((TextView) yazi.findViewById(R.id.txtEn)).getText().toString());
        assertEquals("门", ((TextView) yazi.findViewById(R.id.txtCn)).getText().toString());
    }

    /** Learning 日本語: number and month cards have Japanese words, and the card just answered does not come straight back. */
    @Test
    public void japaneseCardsHaveWordsAndTheAnsweredOneDoesNotRepeat() {
        prefs().edit().putInt("Language2Id", 3).commit();
        // With Language2Id 3 the card fields show Japanese: type 10 starts at いち, and type 7 shows
        // いちがつ at position 4.
        Yazi numbers = start(Yazi.class, new Intent(RuntimeEnvironment.getApplication(), Yazi.class).putExtra("Type", 10));
        assertEquals("いち", ((TextView) numbers.findViewById(R.id.txtEn)).getText().toString());
        Yazi time = start(Yazi.class, new Intent(RuntimeEnvironment.getApplication(), Yazi.class).putExtra("Type", 7));
        ((Gallery) time.findViewById(R.id.gallery1)).setSelection(4);
        idle();
        assertEquals("いちがつ", ((TextView) time.findViewById(R.id.txtEn)).getText().toString());
        YaziTest quiz = start(YaziTest.class, new Intent(RuntimeEnvironment.getApplication(), YaziTest.class).putExtra("Type", 7));
        // Twenty questions in a row, each with all four choices filled.
        for (int question = 0; question < 20; question++) {
            for (int id : new int[] {R.id.Button01, R.id.Button02, R.id.Button03, R.id.Button04}) {
                assertFalse(((Button) quiz.findViewById(id)).getText().toString().isEmpty());
            }
            quiz.loadNextQuestion();
        }

        quiz = start(YaziTest.class, new Intent(RuntimeEnvironment.getApplication(), YaziTest.class).putExtra("Type", 1));
        // A hundred advances on type 1, never giving the same word twice in a row.
        for (int answer = 0; answer < 100; answer++) {
            String asked = quiz.currentWord;
            quiz.loadNextQuestion();
            assertFalse(asked.equals(quiz.currentWord));
        }
    }

    /** Learning 日本語, a right answer fetches the word's sound from the web voice, keeps it and plays it. */
    @Test
    public void yaziTestFetchesAndPlaysTheWebVoice() throws Exception {
        prefs().edit().putInt("Language2Id", 3).commit();
        YaziTest quiz = start(YaziTest.class);
        String word = quiz.currentWord;
        try (WebServices voice = WebServices.start()) {
            for (int id : new int[] {R.id.Button01, R.id.Button02, R.id.Button03, R.id.Button04}) {
                if (((Button) quiz.findViewById(id)).getText() == word) touch(quiz.findViewById(id));
            }
            assertTrue(played.isEmpty()); // the sound is fetched on a thread, the screen goes on
            await(() -> !played.isEmpty());
            // The first request must be the voice URL for the URL-encoded word with tl=ja.
            assertEquals("http://translate.google.com/translate_tts?ie=UTF-8&tl=ja&q=" + URLEncoder.encode(word, "UTF-8"), voice.requests.get(0));
        }
        // The fetched sound is kept as voice/ja/<word>.mp3, and the last played source is that
        // file's path, so playback uses the kept copy.
        assertSpeech(new File(YAYA, "voice/ja/" + word + ".mp3"));
        assertEquals(DataSource.toDataSource("/sdcard/app/YaYa/voice/ja/" + word + ".mp3"), played.get(played.size() - 1));
        assertPlayersReleased();
    }

    @Test
    public void yaziTestSpeaksTheRightWordAndAdvances() {
        YaziTest quiz = start(YaziTest.class, new Intent(RuntimeEnvironment.getApplication(), YaziTest.class).putExtra("Type", 8));
        // iCurrentId counts from 0 and picture names from 1, so id 0 needs pic/card_room1.png.
        assertTrue(new File(YAYA, "pic/card_room" + (quiz.iCurrentId + 1) + ".png").exists()); // the asked card's picture
        Button[] buttons = {quiz.findViewById(R.id.Button01), quiz.findViewById(R.id.Button02),
            quiz.findViewById(R.id.Button03), quiz.findViewById(R.id.Button04)};
        String word = quiz.currentWord;
        Button wrong = null, right = null;
        for (Button b : buttons) {
            // right is the button holding the very String currentWord, and wrong ends as the last
            // of the others.
            if (b.getText() == word) right = b; else wrong = b;
        }
        touch(wrong);
        // A first miss sets error; the second shows the meaning from column 1 of the asked row.
        assertTrue(quiz.error);
        touch(wrong);
        assertEquals("词义:" + quiz.word[quiz.iCurrentId][1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The right answer speaks the word through TextToSpeech, clears error and loads another
        // word.
        touch(right);
        assertEquals(word, spoken());
        assertFalse(quiz.error);
        assertFalse(word.equals(quiz.currentWord));

        prefs().edit().putInt("Language2Id", 7).commit(); // русский: the device voice
        YaziTest ru = start(YaziTest.class);
        // The Russian screen's right button is found again by identity with its own currentWord.
        for (int id : new int[] {R.id.Button01, R.id.Button02, R.id.Button03, R.id.Button04}) {
            if (((Button) ru.findViewById(id)).getText() == ru.currentWord) right = ru.findViewById(id);
        }
        word = ru.currentWord;
        touch(right);
        assertEquals(word, spoken());
    }
}
