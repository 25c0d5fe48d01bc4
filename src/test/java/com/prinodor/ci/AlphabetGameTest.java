/*
 * Robolectric tests that drive the letter, handwriting, matching-game and translator screens with
 * clicks, synthetic touches and recognizer results. While a WebServices instance is open, it
 * answers HTTP requests and records their URLs. The helpers here find views by label or picture
 * and draw gestures; start, await, idle, prefs, YAYA, played and the player checks come from
 * AppTest. Every test begins with English as the learned language and Chinese as the mother
 * tongue, and the expected words and URLs assume that pair.
 */
package com.prinodor.ci;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.util.DataSource;
import standin.WebServices;

/** Letters, handwriting, the matching game, the translator and NetTool. */
public class AlphabetGameTest extends AppTest {
    @Before
    public void learnEnglish() {
        learnEnglishFromChinese();
    }

    @Test
    public void kanaCellsSpeakThroughTheVoiceCache() throws Exception {
        LetterJa letters = start(LetterJa.class);
        try (WebServices voice = WebServices.start()) {
            // The first tap finds no cached voice for the kana, so it sends exactly one speech
            // request, saves the mp3 under voice/ja in the YaYa folder and plays it from there.
            letters.findViewById(R.id.txt01).performClick();
            assertEquals(1, voice.requests.size());
            assertEquals("http://translate.google.com/translate_tts?ie=UTF-8&tl=ja&q=%E3%81%82", voice.requests.get(0));
            assertSpeech(new File(YAYA, "voice/ja/あ.mp3"));
            assertEquals(DataSource.toDataSource("/sdcard/app/YaYa/voice/ja/あ.mp3"), played.get(played.size() - 1));
            letters.findViewById(R.id.txt01).performClick(); // now from the cache
            assertEquals(1, voice.requests.size());
            // txt50 maps to a different kana, checked through the last data source handed to a
            // player.
            letters.findViewById(R.id.txt50).performClick();
            assertEquals(DataSource.toDataSource("/sdcard/app/YaYa/voice/ja/を.mp3"), played.get(played.size() - 1));
        }
        assertPlayersReleased();
        // btnTest leads to the handwriting screen, which the shadow records as the next started
        // activity.
        letters.findViewById(R.id.btnTest).performClick();
        assertEquals(WriteLetter.class.getName(), shadowOf(letters).getNextStartedActivity().getComponent().getClassName());
    }

    /** One letter of strokes 'o' (round), '|' (down) and '-' (across), drawn a little unevenly by wobble, as a hand does. */
    static void letter(GestureOverlayView overlay, String strokes, int wobble) {
        long t = SystemClock.uptimeMillis();
        for (char s : strokes.toCharArray()) {
            float x = 0, y = 0;
            // Each stroke is 25 touch points 20 ms apart, so it lasts 480 ms; a steps by pi/12,
            // and 24 steps make the full circle for 'o'.
            for (int i = 0; i <= 24; i++, t += 20) {
                double a = Math.PI * i / 12, w = wobble * Math.sin(3 * a);
                // 'o' is a circle of radius 60 around (160,160) whose x radius wobbles by
                // wobble*sin(3a). '|' runs from y 40 to 280 at x about 160, and '-' runs from x 40
                // to 280 at y about 160. With wobble 4, each point drifts by at most 4 pixels.
                x = (float) (s == 'o' ? 160 + (60 + w) * Math.cos(a) : s == '|' ? 160 + w : 40 + 10 * i);
                y = (float) (s == 'o' ? 160 + 60 * Math.sin(a) : s == '|' ? 40 + 10 * i : 160 + w);
                overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            }
            // The last point is sent again as ACTION_UP to end the stroke.
            overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        }
        // Advances the main looper's clock by 2 seconds so the overlay's delayed callbacks run
        // before the caller reads the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void writeLetterSavesAndRecognisesStrokes() {
        WriteLetter write = start(WriteLetter.class);
        GestureOverlayView overlay = write.findViewById(R.id.himi_gesture);
        TextView result = write.findViewById(R.id.himi_tv);
        // With the name box empty and nothing saved yet, recognition finds no match.
        letter(overlay, "o", 1);
        assertEquals("没有匹配", result.getText().toString());
        String[][] letters = {{"o", "o"}, {"+", "|-"}, {"l", "|"}}; // name, strokes; a steep stroke reaches the listener too
        // Typing the name first makes the listener store the gesture rather than recognise it; o
        // and l are one stroke each, and + is two.
        for (String[] saved : letters) {
            ((TextView) write.findViewById(R.id.himi_edit)).setText(saved[0]);
            letter(overlay, saved[1], 1);
            assertEquals("已保存: " + saved[0], result.getText().toString());
        }
        assertTrue(new File(YAYA, "gesture/gestures").exists());

        WriteLetter again = start(WriteLetter.class); // the library is read back from the SD card
        TextView found = again.findViewById(R.id.himi_tv);
        letter(again.findViewById(R.id.himi_gesture), "|", 4); // + begins with the same stroke
        // Each letter, drawn more unevenly with wobble 4, must still find its own saved shape; a
        // lone down stroke must give l even though + begins with the same stroke.
        assertEquals("l", found.getText().toString());
        letter(again.findViewById(R.id.himi_gesture), "|-", 4);
        assertEquals("+", found.getText().toString());
        letter(again.findViewById(R.id.himi_gesture), "o", 4);
        assertEquals("o", found.getText().toString());
    }

    /**
     * Checks the 18 views named prefix01 to prefix18 through their resource names and returns the
     * first visible one showing text; views already hidden by a match are skipped.
     */
    static TextView textView(Game game, String prefix, String text) {
        for (int i = 1; i <= 18; i++) {
            TextView t = game.findViewById(game.getResources().getIdentifier(String.format("%s%02d", prefix, i), "id", game.getPackageName()));
            if (t.getVisibility() == View.VISIBLE && t.getText().toString().equals(text)) return t;
        }
        throw new AssertionError(text);
    }

    /**
     * Works like textView for img01 to img18, matching a visible image by the file path its bitmap
     * was decoded from, as the Robolectric shadow records it; views without a drawable are
     * skipped.
     */
    static ImageView picture(Game game, String file) {
        for (int i = 1; i <= 18; i++) {
            ImageView img = game.findViewById(game.getResources().getIdentifier(String.format("img%02d", i), "id", game.getPackageName()));
            BitmapDrawable d = (BitmapDrawable) img.getDrawable();
            if (img.getVisibility() == View.VISIBLE && d != null && shadowOf(d.getBitmap()).getCreatedFromPath().endsWith("/" + file)) return img;
        }
        throw new AssertionError(file);
    }

    @Test
    public void gameHidesMatchedTriplesThroughThreeRounds() throws Exception {
        // Built through a controller so the test can destroy the activity at the end and then
        // check its players.
        org.robolectric.android.controller.ActivityController<Game> controller = org.robolectric.Robolectric.buildActivity(Game.class).setup();
        Game game = controller.get();
        await(() -> ((ImageView) game.findViewById(R.id.img01)).getDrawable() != null); // the pictures come on a thread
        // Once the first image shows, at least the 18th animal picture is present in the YaYa pic
        // folder.
        assertTrue(new File(YAYA, "pic/game_animal18.png").exists());
        TextView mother = textView(game, "txtA", "苹果");
        TextView learned = textView(game, "txtB", "apple");
        ImageView apple = picture(game, "game_fruit1.png");
        mother.performClick();
        textView(game, "txtB", "banana").performClick(); // no match yet: nothing hides
        assertEquals(View.VISIBLE, mother.getVisibility());
        // After the wrong pick, choosing the right learned word and then the picture completes the
        // triple, and all three views go GONE.
        learned.performClick();
        apple.performClick();
        assertEquals(View.GONE, mother.getVisibility());
        assertEquals(View.GONE, learned.getVisibility());
        assertEquals(View.GONE, apple.getVisibility());

        // GameFruit is read directly, while the other two tables are read by reflection through
        // table; each row holds the learned word at index 0 and the mother-tongue word at index 1.
        String[][][] rounds = {game.GameFruit, table(game, "GameJob"), table(game, "GameAnimal")};
        String[] pictures = {"game_fruit", "game_job", "game_animal"};
        for (int round = 0; round < 3; round++) {
            // Round 0 starts at row 1 because apple, row 0, was matched above; the loop then
            // matches 17 + 18 + 18 = 53 triples.
            for (int i = round == 0 ? 1 : 0; i < 18; i++) {
                // The game must stay open until the last triple of the last round.
                assertFalse(game.isFinishing());
                textView(game, "txtA", rounds[round][i][1]).performClick();
                textView(game, "txtB", rounds[round][i][0]).performClick();
                picture(game, pictures[round] + (i + 1) + ".png").performClick();
            }
        }
        // Matching the final triple finishes the activity.
        assertTrue(game.isFinishing());
        controller.destroy();
        assertPlayersReleased();
    }

    /**
     * Reads a private String[][] field of Game by name through reflection.
     */
    static String[][] table(Game game, String name) throws Exception {
        java.lang.reflect.Field f = Game.class.getDeclaredField(name);
        f.setAccessible(true);
        return (String[][]) f.get(game);
    }

    /**
     * Finds, among the 32 keyboard buttons, the one currently labelled label, so the test follows
     * the active layout and shift state.
     */
    static Button key(Yayi yayi, String label) {
        for (int i = 0; i < 32; i++) if (yayi.btn[i].getText().toString().equals(label)) return yayi.btn[i];
        throw new AssertionError(label);
    }

    @Test
    public void yayiTypesAndTranslatesFromTheDatabaseOrOnline() throws Exception {
        Yayi yayi = start(Yayi.class);
        TextView src = yayi.findViewById(R.id.txtSrc);
        TextView dest = yayi.findViewById(R.id.txtDest);
        // Backspace on an empty source box leaves it empty.
        yayi.findViewById(R.id.btnBackSpace).performClick();
        assertEquals("", src.getText().toString());
        // Typing apple with a doubled e, then one backspace, leaves apple.
        for (String k : new String[] {"a", "p", "p", "l", "e", "e"}) key(yayi, k).performClick();
        yayi.findViewById(R.id.btnBackSpace).performClick();
        assertEquals("apple", src.getText().toString());
        // No WebServices is open here, so the answer for apple must come from the local database
        // and appear at once.
        yayi.findViewById(R.id.btnTranslate).performClick();
        assertEquals("苹果", dest.getText().toString());

        // zebra gets no local answer, so the translator is asked over HTTP with from en and to
        // zh-CHS.
        src.setText("zebra");
        try (WebServices translator = WebServices.start()) {
            yayi.findViewById(R.id.btnTranslate).performClick();
            assertEquals("苹果", dest.getText().toString()); // the screen does not wait for the reply
            await(() -> dest.getText().toString().equals("zebra")); // the stand-in answers with the text it was asked
            // The query string carries the callback name, app id, text and language pair, in that
            // order.
            assertEquals("http://api.microsofttranslator.com/V2/Ajax.svc/Translate?oncomplete=bingTranslateCallbak"
                    + "&appId=YOUR_APP_ID&text=zebra&from=en&to=zh-CHS", translator.requests.get(0));
        }
        // After translating, the text is handed to a player as the zh text-to-speech URL, a
        // network data source.
        assertEquals(DataSource.toDataSource(yayi, Uri.parse("http://translate.google.com/translate_tts?ie=UTF-8&tl=zh&q=zebra")),
                played.get(played.size() - 1));

        Spinner from = yayi.findViewById(R.id.spnSrc);
        Spinner to = yayi.findViewById(R.id.spnDest);
        from.setSelection(2); // 日本語 -> 中文 from JpCn
        idle();
        src.setText("猫");
        yayi.findViewById(R.id.btnTranslate).performClick();
        assertEquals("猫", dest.getText().toString());
        // Swap exchanges the two spinner positions and saves them as SourceLanguage and
        // TargetLanguage.
        yayi.findViewById(R.id.btnSwap).performClick();
        idle();
        assertEquals(0, from.getSelectedItemPosition());
        assertEquals(2, to.getSelectedItemPosition());
        assertEquals(0, prefs().getInt("SourceLanguage", -1));
        assertEquals(2, prefs().getInt("TargetLanguage", -1));
        // A new instance restores the target spinner from TargetLanguage.
        Yayi again = start(Yayi.class);
        assertEquals(2, ((Spinner) again.findViewById(R.id.spnDest)).getSelectedItemPosition());
    }

    @Test
    public void yayiKeyboardLayoutsAndShift() {
        Yayi yayi = start(Yayi.class);
        Spinner from = yayi.findViewById(R.id.spnSrc);
        // The English layout starts in lower case with the key at index 10 hidden.
        assertEquals("q", yayi.btn[0].getText().toString());
        assertEquals(View.INVISIBLE, yayi.btn[10].getVisibility());
        // Shift upper-cases every label, and a typed key inserts the label it shows.
        yayi.findViewById(R.id.btnShift).performClick();
        assertEquals("Q", yayi.btn[0].getText().toString());
        key(yayi, "A").performClick();
        yayi.findViewById(R.id.btnSpace).performClick();
        assertEquals("A ", ((TextView) yayi.findViewById(R.id.txtSrc)).getText().toString());

        from.setSelection(4); // Русский
        idle();
        // The language button shows a two-letter tag for the chosen source language.
        assertEquals("Ru", ((TextView) yayi.findViewById(R.id.btnLanguage)).getText().toString());
        String[] row = new String[12];
        for (int i = 0; i < 12; i++) row[i] = yayi.btn[i].getText().toString();
        // The Russian layout fills all 12 keys of the first row and also shows key 31; shift
        // upper-cases Cyrillic the same way.
        assertArrayEquals(new String[] {"й", "ц", "у", "к", "е", "н", "г", "ш", "щ", "з", "х", "ъ"}, row);
        assertEquals(View.VISIBLE, yayi.btn[31].getVisibility());
        yayi.findViewById(R.id.btnShift).performClick();
        assertEquals("Й", yayi.btn[0].getText().toString());

        from.setSelection(5); // Français
        idle();
        assertEquals("Fr", ((TextView) yayi.findViewById(R.id.btnLanguage)).getText().toString());
        assertEquals("a", yayi.btn[0].getText().toString());
        // The French layout hides key 11 and puts a symbol key at index 29, which a double shift
        // must leave unchanged.
        assertEquals(View.INVISIBLE, yayi.btn[11].getVisibility());
        assertEquals("¨", yayi.btn[29].getText().toString());
        yayi.findViewById(R.id.btnShift).performClick();
        yayi.findViewById(R.id.btnShift).performClick();
        assertEquals("¨", yayi.btn[29].getText().toString()); // shift on and off gives the key back
    }

    /** A recognised spoken line goes to the HTTPS translator, whose answer fills the target box. */
    @Test
    public void yayiTranslatesSpokenInput() throws Exception {
        // Must run before btnVoice, which then starts recognition for a result that the test
        // supplies through receiveResult.
        addRecogniser();
        Yayi yayi = start(Yayi.class);
        yayi.findViewById(R.id.btnVoice).performClick();
        Intent ask = shadowOf(yayi).getNextStartedActivityForResult().intent;
        try (WebServices translator = WebServices.start()) {
            // The first recognised phrase is translated, and the request goes to the HTTPS
            // endpoint with the app id and password in its query.
            shadowOf(yayi).receiveResult(ask, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("good morning"))));
            assertTrue(translator.requests.get(0), translator.requests.get(0).startsWith(
                    "https://api.datamarket.azure.com/Bing/MicrosoftTranslator/v1/Translate?AppId=YOUR_APP_ID&Pwd=YOUR_PASSWORD&Text="));
        }
        // The reply fills the target box, followed by a newline.
        assertEquals("good morning\n", ((TextView) yayi.findViewById(R.id.txtDest)).getText().toString());
    }

    /** With the services down, the taps that need them leave every screen open and working. */
    @Test
    public void screensStayOpenWhenTheServicesAreDown() throws Exception {
        // Opened and closed at once, so nothing answers the requests made during the taps below.
        WebServices.start().close();
        LetterJa letters = start(LetterJa.class);
        letters.findViewById(R.id.txt02).performClick();
        // The failed download leaves no mp3 in the voice cache, so a later tap tries again.
        assertFalse(new File(YAYA, "voice/ja/い.mp3").exists());
        assertFalse(letters.isFinishing());

        // Language2Id 3 is ja in SetupLanguage's code order, so the quiz below runs in that
        // language.
        prefs().edit().putInt("Language2Id", 3).commit();
        YaziTest quiz = start(YaziTest.class);
        String word = quiz.currentWord;
        for (int id : new int[] {R.id.Button01, R.id.Button02, R.id.Button03, R.id.Button04}) {
            // Touches the button showing currentWord, the right answer; the quiz must still move
            // on to another word while the service is down.
            if (((Button) quiz.findViewById(id)).getText() == word) VocabularyTest.touch(quiz.findViewById(id));
        }
        assertFalse(word.equals(quiz.currentWord));
        assertFalse(quiz.isFinishing());

        addRecogniser();
        Yayi yayi = start(Yayi.class);
        TextView dest = yayi.findViewById(R.id.txtDest);
        ((TextView) yayi.findViewById(R.id.txtSrc)).setText("zebra");
        yayi.findViewById(R.id.btnTranslate).performClick();
        yayi.findViewById(R.id.btnVoice).performClick();
        shadowOf(yayi).receiveResult(shadowOf(yayi).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("good morning"))));
        // Both the typed and the spoken translation fail, leaving the target box empty.
        assertEquals("", dest.getText().toString());
        assertFalse(yayi.isFinishing());
    }

    @Test
    public void netToolDownloadsDecodesAndThrowsOnFailure() throws Exception {
        try (WebServices web = WebServices.start()) {
            // With UTF_8, getHtml returns every character of the body, including the leading one
            // before the callback name.
            assertEquals("\uFEFFbingTranslateCallbak(\"斑马\");", NetTool.getHtml(
                    "http://api.microsofttranslator.com/V2/Ajax.svc/Translate?text=%E6%96%91%E9%A9%AC", "UTF_8"));
            // A 404 must throw from getImage; reaching the next line fails the test.
            NetTool.getImage("http://example.invalid/missing.mp3");
            throw new AssertionError("no exception");
        } catch (IOException expected) {
            // getImage puts the status code in the exception message.
            assertTrue(expected.getMessage().contains("404"));
        }
    }
}
