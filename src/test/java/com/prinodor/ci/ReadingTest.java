/*
 * Tests the dialogue, grammar, reading and listening screens with English learned from Chinese.
 * The dialogue list opens sentence lists and the chat, and the chat answers both typed and spoken
 * lines. The grammar and reading lists download their pages into the doc folder and open them in
 * web viewers. The listening list shows the mp3 files of the English music folder and plays the
 * chosen one. Several checks go through await because pages arrive on other threads, and media
 * checks read the sources and players that AppTest records.
 */
package com.prinodor.ci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Dialogue (Yaju, Yasp, Yaim), grammar (Yafa), reading (Yadu) and listening (ListActivity). */
public class ReadingTest extends AppTest {
    @Before
    public void learnEnglish() {
        learnEnglishFromChinese();
    }

    /**
     * Builds a fresh row view from the adapter, so any row can be read without the list scrolling
     * it into view.
     */
    static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * The screens open an entry from a click on a row's title view, so the title of a freshly
     * built row is clicked.
     */
    static void clickTitle(ListView list, int position) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.title).performClick();
    }

    @Test
    public void yajuListsCategoriesAndOpensSentencesAndChat() {
        Yaju yaju = start(Yaju.class);
        ListView list = yaju.findViewById(R.id.lstSentence);
        // 61 categories are listed. Position 5 is the sixth, so DocId is stored counting from 1 as
        // 6, and the row's Chinese name travels as the Type extra.
        assertEquals(61, list.getAdapter().getCount());
        assertEquals("Greetings", text(list, 0, R.id.title).trim());
        assertEquals("问候语", text(list, 0, R.id.info));
        clickTitle(list, 5);
        Intent sentences = shadowOf(yaju).getNextStartedActivity();
        assertEquals(Yasp.class.getName(), sentences.getComponent().getClassName());
        assertEquals("谈论天气", sentences.getStringExtra("Type"));
        assertEquals(6, prefs().getInt("DocId", 0));
        yaju.findViewById(R.id.btnTest).performClick();
        assertEquals(Yaim.class.getName(), shadowOf(yaju).getNextStartedActivity().getComponent().getClassName());

        // Yasp lists the sentences of the Type it was given: three for this category, and none for
        // a name no sentence carries.
        ListView weather = start(Yasp.class, sentences).findViewById(R.id.lstSentence);
        assertEquals(3, weather.getAdapter().getCount());
        assertEquals("What is the weather like today?", text(weather, 0, R.id.title));
        assertEquals("今天天气怎么样？", text(weather, 0, R.id.info));
        Intent none = new Intent(RuntimeEnvironment.getApplication(), Yasp.class).putExtra("Type", "关于婚姻");
        assertEquals(0, ((ListView) start(Yasp.class, none).findViewById(R.id.lstSentence)).getAdapter().getCount());
    }

    @Test
    public void yaimAnswersTypedLinesAndIgnoresBlanks() {
        Yaim chat = start(Yaim.class);
        TextView input = chat.findViewById(R.id.txtSrc);
        // A line of spaces only adds nothing to chatEntityList.
        input.setText("   ");
        chat.findViewById(R.id.btnTranslate).performClick();
        assertEquals(0, chat.chatEntityList.size());
        input.setText("Hi");
        chat.findViewById(R.id.btnTranslate).performClick();
        input.setText("What time is it");
        chat.findViewById(R.id.btnTranslate).performClick();
        input.setText("tell me a story");
        chat.findViewById(R.id.btnTranslate).performClick();
        ListView list = chat.findViewById(R.id.lv_chat);
        // Three lines give six rows: each input at an even position with its answer right after
        // it, so the answers sit at 1, 3 and 5. The input row shows the text lower-cased.
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("hi", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.message_chat_left)).getText().toString());
        String[] answers = new String[3];
        for (int i = 0; i < 3; i++) {
            answers[i] = ((TextView) list.getAdapter().getView(2 * i + 1, null, list).findViewById(R.id.message_chat_right)).getText().toString();
        }
        assertEquals("[hi, nine to ten., ...]", Arrays.toString(answers));
        assertEquals("You", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.chat_left_nick)).getText().toString());
    }

    @Test
    public void yaimListensWithARecogniserAndGoodbyeEndsIt() {
        // With a recogniser registered, the voice button starts recognition for a result.
        addRecogniser();
        Yaim chat = start(Yaim.class);
        chat.findViewById(R.id.btnVoice).performClick();
        Intent ask = shadowOf(chat).getNextStartedActivityForResult().intent;
        // English is requested as en-US.
        assertEquals("en-US", ask.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        // The heard question is answered aloud: the answer text goes, word by word, into a speech
        // URL that the first player is given.
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("what is the sun")));
        shadowOf(chat).receiveResult(ask, android.app.Activity.RESULT_OK, heard);
        assertTrue(played.get(0).toString(), played.get(0).equals(DataSource.toDataSource(chat,
                android.net.Uri.parse("http://translate.google.com/translate_tts?ie=UTF-8&tl=en&q=the+sun+is+the+nearest+star+from+the+Earth"))));
        assertEquals(ShadowMediaPlayer.State.PREPARING, players.get(0).getState()); // the screen does not wait for the web
        assertFalse(chat.isFinishing());
        // After an answer the chat listens again. "Goodbye" finishes the screen and starts no
        // further recognition.
        Intent again = shadowOf(chat).getNextStartedActivityForResult().intent;
        heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Goodbye")));
        shadowOf(chat).receiveResult(again, android.app.Activity.RESULT_OK, heard);
        assertTrue(chat.isFinishing());
        assertNull(shadowOf(chat).getNextStartedActivityForResult()); // no recogniser for the closed chat
        assertPlayersReleased();
    }

    @Test
    public void yafaAndYaduFetchTheirTextsAndOpenTheViewers() throws Exception {
        Yafa yafa = start(Yafa.class);
        ListView lessons = yafa.findViewById(R.id.lstSentence);
        // Six grammar lessons are listed. The test waits until the sixth page has content, then
        // expects the first two to exist as well.
        assertEquals(6, lessons.getAdapter().getCount());
        assertEquals("词法", text(lessons, 0, R.id.title));
        await(() -> new File(YAYA, "doc/grammar_en6.htm").length() > 0);
        assertTrue(new File(YAYA, "doc/grammar_en1.htm").exists());
        assertTrue(new File(YAYA, "doc/grammar_en2.htm").exists());
        clickTitle(lessons, 0);
        Intent grammar = shadowOf(yafa).getNextStartedActivity();
        assertEquals(YaGrammar.class.getName(), grammar.getComponent().getClassName());
        WebView page = start(YaGrammar.class, grammar).findViewById(R.id.webDoc);
        // Row 0 opens the local file grammar_en1 in the viewer.
        assertEquals("file:///mnt/sdcard/app/YaYa/doc/grammar_en1.htm", shadowOf(page).getLastLoadedUrl());

        Yadu yadu = start(Yadu.class);
        ListView docs = yadu.findViewById(R.id.lstSentence);
        // Five reading texts are listed, their files numbered with two digits, so row 1 opens
        // doc_en02.
        assertEquals(5, docs.getAdapter().getCount());
        assertEquals("Benjamin Franklin", text(docs, 1, R.id.title));
        await(() -> new File(YAYA, "doc/doc_en05.htm").length() > 0);
        assertTrue(new File(YAYA, "doc/doc_en01.htm").exists());
        assertTrue(new File(YAYA, "doc/doc_en02.htm").exists());
        clickTitle(docs, 1);
        Intent doc = shadowOf(yadu).getNextStartedActivity();
        assertEquals(YaDoc.class.getName(), doc.getComponent().getClassName());
        page = start(YaDoc.class, doc).findViewById(R.id.webDoc);
        assertEquals("file:///mnt/sdcard/app/YaYa/doc/doc_en02.htm", shadowOf(page).getLastLoadedUrl());
    }

    /** In every language, each listed lesson and text opens its own language's page, which the bucket holds. */
    @Test
    public void everyListedLessonAndTextOpensAPage() throws Exception {
        // Codes are indexed by learned language id, 0 to 8.
        String[] codes = {"en", "zh", "ko", "ja", "fr", "de", "es", "ru", "ar"};
        Class<?>[][] screens = {{Yafa.class, YaGrammar.class}, {Yadu.class, YaDoc.class}};
        for (int lang = 0; lang < 9; lang++) {
            prefs().edit().putInt("Language2Id", lang).commit();
            for (Class<?>[] screen : screens) {
                Activity list = start(screen[0].asSubclass(Activity.class));
                ListView rows = list.findViewById(R.id.lstSentence);
                for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                    clickTitle(rows, i);
                    Activity page = start(screen[1].asSubclass(Activity.class), shadowOf(list).getNextStartedActivity());
                    String url = shadowOf((WebView) page.findViewById(R.id.webDoc)).getLastLoadedUrl();
                    // Row i must open page i + 1, with an optional leading zero, which fits both
                    // the grammar_ and doc_ file names.
                    assertTrue(url, url.matches("file:///mnt/sdcard/app/YaYa/doc/(grammar_|doc_)" + codes[lang] + "0?" + (i + 1) + "\\.htm"));
                    // Each opened page must then fill with downloaded content within await's
                    // limit.
                    await(() -> new File(url.substring("file://".length())).length() > 0);
                }
            }
        }
    }

    @Test
    public void listeningListsTheLanguagesAudioAndPlaysIt() throws Exception {
        // With the music folder empty, the list has no rows. Two empty mp3 files then give two
        // rows, and clicking the second plays its full path under the English music folder.
        ListView empty = start(ListActivity.class).findViewById(R.id.lstMusic);
        assertEquals(0, empty.getAdapter().getCount());
        for (String name : new String[] {"lesson1.mp3", "lesson2.mp3"}) {
            new FileOutputStream(new File(YAYA, "music/en/" + name)).close();
        }
        ListView music = start(ListActivity.class).findViewById(R.id.lstMusic);
        assertEquals(2, music.getAdapter().getCount());
        assertEquals("lesson2.mp3", music.getAdapter().getItem(1));
        music.performItemClick(null, 1, 1);
        assertEquals(DataSource.toDataSource("/mnt/sdcard/app/YaYa/music/en/lesson2.mp3"), played.get(played.size() - 1));
    }
}
