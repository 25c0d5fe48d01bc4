/*
 * Checks the launch path and the guide. On a first run the splash sends the user to language
 * setup. Setup writes the language ids and codes to preferences and opens the guide, whose label
 * cycles through the nine learned languages and whose grid opens one screen per cell. Further
 * tests cover the dictionary lookup by language id, help, the options screen writing each choice
 * back, the daily word dialog checked against the EnCn table, and R ids matched against the
 * resources Robolectric compiled. Each test gets a fresh application, so preferences start empty.
 */
package com.prinodor.ci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends AppTest {

    /**
     * Reads the grid adapter's items as strings, in the same positions that the item clicks in
     * guideCellsOpenTheirScreens use.
     */
    static String[] titles(Guide g) {
        GridView grid = g.findViewById(R.id.gridView1);
        String[] t = new String[grid.getAdapter().getCount()];
        for (int i = 0; i < t.length; i++) t[i] = (String) grid.getAdapter().getItem(i);
        return t;
    }

    @Test
    public void firstRunSetsUpLanguagesThenGuide() throws Exception {
        YaYa splash = start(YaYa.class);
        TypegifView gif = splash.findViewById(R.id.gifView1);
        // A measured width above zero shows that the splash's animation view was laid out by
        // setup.
        assertTrue(gif.getMeasuredWidth() > 0);
        // next() polls because the splash may start its follow-up from another thread. With no
        // language saved yet, the follow-up must be the setup screen.
        Intent setupIntent = next(splash);
        assertEquals(SetupLanguage.class.getName(), setupIntent.getComponent().getClassName());

        // Spinner positions 1 and 0 end up stored as mother "zh"/1 and learned "en"/0, as the
        // asserts below show.
        SetupLanguage setup = start(SetupLanguage.class, setupIntent);
        ((Spinner) setup.findViewById(R.id.spnLanguage)).setSelection(1);
        ((Spinner) setup.findViewById(R.id.spnLanguage2)).setSelection(0);
        // Next both stores the choice and opens Guide, finishing the setup screen in the same
        // step.
        setup.findViewById(R.id.btnNext).performClick();
        Intent guideIntent = shadowOf(setup).getNextStartedActivity();
        assertEquals(Guide.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(setup.isFinishing());
        assertEquals("zh", prefs().getString("LanguageMother", ""));
        assertEquals(1, prefs().getInt("LanguageMotherId", -1));
        assertEquals("en", prefs().getString("Language2", ""));
        assertEquals(0, prefs().getInt("Language2Id", -1));

        // The learned language id 0 labels the guide "English" and sets its ten English cell
        // titles.
        Guide guide = start(Guide.class, guideIntent);
        assertEquals("English", ((TextView) guide.findViewById(R.id.txtLanguage)).getText().toString());
        assertEquals("[Alphabet, Vocabulary, Dialogue, Grammar, Read, Hearing, Translate, Game, Options, Help]",
                java.util.Arrays.toString(titles(guide)));

        // a second start skips the setup
        assertEquals(Guide.class.getName(), next(start(YaYa.class)).getComponent().getClassName());
    }

    @Test
    public void guideLabelCyclesLanguagesAndKeepsTheChoice() {
        // With no Language2Id stored, the label starts at English (id 0). Each click steps to the
        // next id, stores it with its code, and relabels the grid, as cells 0 and 1 show.
        Guide guide = start(Guide.class);
        TextView label = guide.findViewById(R.id.txtLanguage);
        label.performClick();
        assertEquals("汉语", label.getText().toString());
        assertEquals("拼音", titles(guide)[0]);
        label.performClick();
        assertEquals("한국의", label.getText().toString());
        assertEquals("어휘", titles(guide)[1]);
        assertEquals(2, prefs().getInt("Language2Id", -1));
        assertEquals("ko", prefs().getString("Language2", ""));
        // Clicks so far total 2 + 7 = 9, which wraps from id 8 back to id 0. There are nine
        // languages, ids 0 to 8.
        for (int i = 0; i < 7; i++) label.performClick(); // past العربية back to English
        assertEquals("English", label.getText().toString());
        // This tenth click stores id 1, and a new Guide reads it back, so the choice outlives the
        // screen.
        label.performClick();

        Guide again = start(Guide.class);
        assertEquals("汉语", ((TextView) again.findViewById(R.id.txtLanguage)).getText().toString());
    }

    @Test
    public void dictionaryColumnsFollowTheLanguageIds() {
        // translate looks up a Chinese key and returns the column for the language id given. Ids 9
        // and 10 still return words, so the dictionary has columns past the nine languages the
        // guide cycles.
        assertEquals("완료", Dictionary.translate("完成", 2));
        assertEquals("completar", Dictionary.translate("完成", 6));
        assertEquals("grammatica", Dictionary.translate("语法", 9));
        assertEquals("diálogo", Dictionary.translate("对话", 10));
    }

    @Test
    public void guideCellsOpenTheirScreens() {
        Class<?>[] letters = {LetterEn.class, LetterZh.class, LetterKo.class, LetterJa.class, LetterFr.class,
            LetterDe.class, LetterEs.class, LetterRu.class, LetterAr.class};
        // Cell 0 opens the alphabet screen of the learned language, so it is checked once per id,
        // 0 to 8, with a new Guide each time.
        for (int lang = 0; lang < 9; lang++) {
            prefs().edit().putInt("Language2Id", lang).commit();
            Guide guide = start(Guide.class);
            GridView grid = guide.findViewById(R.id.gridView1);
            grid.performItemClick(null, 0, 0);
            assertEquals(letters[lang].getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        }
        // Cells 1 to 9 open the same screens in every language, so one Guide serves all of them,
        // and cells[cell - 1] gives the expected class for each position.
        Class<?>[] cells = {YaCard.class, Yaju.class, Yafa.class, Yadu.class, ListActivity.class, Yayi.class,
            Game.class, Options.class, Help.class};
        Guide guide = start(Guide.class);
        GridView grid = guide.findViewById(R.id.gridView1);
        for (int cell = 1; cell < 10; cell++) {
            grid.performItemClick(null, cell, cell);
            assertEquals(cells[cell - 1].getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void helpShowsTextAndVersion() {
        Help help = start(Help.class);
        // Only these fragments of the help text and version line are fixed; the surrounding text
        // is not checked.
        assertTrue(((TextView) help.findViewById(R.id.txtContent)).getText().toString().contains("语言是人类最重要的交际工具"));
        assertTrue(((TextView) help.findViewById(R.id.txtVersion)).getText().toString().contains("版本号：4.68"));
    }

    @Test
    public void optionsShowsAndWritesBackTheSettings() {
        // Seeds mother 1, learned 0, English book 2, English mode 0, and the daily word on. The
        // spinners and checkboxes must show these values when the screen opens.
        prefs().edit().putInt("LanguageMotherId", 1).putInt("Language2Id", 0).putInt("EnBook", 2).putInt("EnMode", 0)
                .putInt("Everyday", 1).commit();
        org.robolectric.android.controller.ActivityController<Options> controller =
                org.robolectric.Robolectric.buildActivity(Options.class).setup();
        Options options = controller.get();
        Spinner mother = options.findViewById(R.id.spnMother);
        Spinner language = options.findViewById(R.id.cobLanguage);
        Spinner book = options.findViewById(R.id.Spinner01);
        Spinner mode = options.findViewById(R.id.Spinner02);
        assertEquals("汉语", mother.getSelectedItem().toString());
        assertEquals("English", language.getSelectedItem().toString());
        assertEquals("初中", book.getSelectedItem().toString());
        assertEquals("中文→外语", mode.getSelectedItem().toString());
        assertTrue(((CheckBox) options.findViewById(R.id.chkEveryday)).isChecked());
        assertFalse(((CheckBox) options.findViewById(R.id.chkVoiceLib)).isChecked());

        book.setSelection(6);
        mode.setSelection(2);
        // idle runs the queued selection callbacks, which write each choice to preferences
        // straight away.
        idle();
        assertEquals(6, prefs().getInt("EnBook", -1));
        assertEquals(2, prefs().getInt("EnMode", -1));

        language.setSelection(3); // 日本語: the book and mode lists follow
        idle();
        assertEquals(3, prefs().getInt("Language2Id", -1));
        assertEquals("ja", prefs().getString("Language2", ""));
        // Japanese offers 4 books and 5 modes, while English allowed position 6. The Japanese book
        // choice goes to JpBook and leaves EnBook at 6.
        assertEquals(4, book.getAdapter().getCount());
        assertEquals(5, mode.getAdapter().getCount());
        book.setSelection(2);
        idle();
        assertEquals(2, prefs().getInt("JpBook", -1));
        assertEquals(6, prefs().getInt("EnBook", -1));
        language.setSelection(0); // back to English: the book picked since the screen opened
        idle();
        // Switching back restores position 6, the English book stored during this test, rather
        // than the seeded 2.
        assertEquals(6, book.getSelectedItemPosition());
        assertEquals(6, prefs().getInt("EnBook", -1));

        mother.setSelection(4);
        idle();
        // Mother position 4 stores the code "fr".
        assertEquals("fr", prefs().getString("LanguageMother", ""));

        ((CheckBox) options.findViewById(R.id.chkVoiceLib)).setChecked(true);
        ((CheckBox) options.findViewById(R.id.chkEveryday)).setChecked(false);
        // No sign-in service is reachable here, so the token button can only toast its failure.
        options.findViewById(R.id.getAccessToken).performClick();
        assertEquals("Login failed no sign-in service is reachable", ShadowToast.getTextOfLatestToast());
        // The checkbox values are only asserted after pause and stop: VoiceLib becomes 1 for
        // checked and Everyday 0 for unchecked.
        controller.pause().stop();
        assertEquals(1, prefs().getInt("VoiceLib", -1));
        assertEquals(0, prefs().getInt("Everyday", -1));
    }

    @Test
    public void dailyWordDialogShowsAWordOfEnCn() {
        // Everyday 1 makes Guide show the daily word dialog as it starts.
        prefs().edit().putInt("Everyday", 1).putString("Language2", "en").commit();
        Guide guide = start(Guide.class);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("日积月累", shadow.getTitle().toString());
        String[] lines = shadow.getMessage().toString().split("\n");
        // Opens the database the app filled so the shown word can be looked up by its English
        // text.
        SQLiteDatabase db = guide.openOrCreateDatabase("YaCi_En.db", Context.MODE_PRIVATE, null);
        Cursor cur = db.rawQuery("select cn, jy from EnCn where en=?", new String[] {lines[0]});
        assertTrue(cur.moveToFirst());
        assertEquals(cur.getString(0), lines[1]);
        assertEquals("记忆:" + cur.getString(1), lines[3]);
        cur.close();
    }

    /** Every resource this project defines carries the id that the hand-kept R.java gives it. */
    @Test
    public void handKeptRMatchesCompiledResources() throws Exception {
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // Skipped because styleable holds int arrays as well as ints, and getInt would fail on
            // those.
            if (type.getSimpleName().equals("styleable")) continue;
            for (Field f : type.getFields()) {
                // R fields are static, so the receiver is null.
                int id = f.getInt(null);
                String name;
                try {
                    name = res.getResourceName(id);
                } catch (android.content.res.Resources.NotFoundException undefined) {
                    // An id the resources do not define is skipped, so only defined ones are
                    // checked and counted.
                    continue;
                }
                // The failure message shows the id in hex. A match means the resolved name is this
                // package, the nested class name as the type, and the field name.
                assertEquals(String.format("0x%08x", id), "com.prinodor.ci:" + type.getSimpleName() + "/" + f.getName(), name);
                checked++;
            }
        }
        // 276 is the number of R fields that resolved. Adding or removing a resource changes this
        // count.
        assertEquals(276, checked);
    }
}
