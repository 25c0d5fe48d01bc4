/*
 * Test base for the app's screens, run under Robolectric. Before each test it builds the folder
 * tree under YAYA and hooks ShadowMediaPlayer so that every data source and every player made is
 * recorded in this instance's lists. After each test it deletes the whole tree again. Because
 * JUnit 4 runs superclass @Before methods first, a subclass's own @Before can rely on the folders
 * and hooks being in place. The static helpers start activities, reach the shared preferences,
 * drive the main looper, and poll for work that screens finish on other threads.
 */
package com.prinodor.ci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.speech.RecognizerIntent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Shared test set-up: the SD-card folders the splash makes, removed again after each test, and a
 * media player that plays anything, recording what it was given in played and each player made in
 * players.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Every doc page and music file path that subclasses assert lies under this folder.
     */
    static final File YAYA = new File("/mnt/sdcard/app/YaYa");
    /**
     * Instance fields give each test fresh lists. The static hooks set in makeSdCard capture this
     * instance, so they are rebound to the current test's lists every time.
     */
    final List<DataSource> played = new ArrayList<>();
    final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void makeSdCard() {
        // Any source, path or URL, gets media info of 100 ms length and zero preparation delay, so
        // preparing never needs a real file. The source is added to played before the info is
        // returned.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        // Keeping the shadows lets tests read each player's state later, as assertPlayersReleased
        // does.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // mkdirs also makes missing parents, so "voice/en" creates voice and YAYA itself as well.
        for (String dir : new String[] {"doc", "gesture", "pic", "voice/en", "voice/ja", "music/en"}) {
            new File(YAYA, dir).mkdirs();
        }
    }

    @After
    public void cleanSdCard() {
        // Removing the tree stops files written by one test, such as downloaded pages or music,
        // from satisfying another test's checks.
        delete(YAYA);
    }

    /**
     * Deletes depth first, because File.delete fails on a folder that still has entries. listFiles
     * returns null for a plain file, which ends the recursion.
     */
    static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    /**
     * Mother tongue id 1 "zh" and learned language id 0 "en". commit writes synchronously, so the
     * next screen started reads these values.
     */
    static void learnEnglishFromChinese() {
        prefs().edit().putInt("LanguageMotherId", 1).putString("LanguageMother", "zh")
                .putInt("Language2Id", 0).putString("Language2", "en").commit();
    }

    /** The file holds a spoken sound (espeak-ng's WAV, through the web voice stand-in). */
    static void assertSpeech(File f) throws IOException {
        // The file passes if it has more than 1000 bytes and its first 12 bytes read as RIFF, any
        // four bytes, then WAVE. The failure message carries the file and its size.
        byte[] sound = Files.readAllBytes(f.toPath());
        assertTrue(f + " " + sound.length, sound.length > 1000 && new String(sound, 0, 12, StandardCharsets.US_ASCII).matches("RIFF....WAVE"));
    }

    /** A speech recogniser on the phone, so that screens offer spoken input. */
    static void addRecogniser() {
        // Registering this ResolveInfo for the recognise-speech action makes package manager
        // queries for that action return one match.
        ResolveInfo recogniser = new ResolveInfo();
        recogniser.activityInfo = new ActivityInfo();
        recogniser.activityInfo.packageName = "speech.recogniser";
        recogniser.activityInfo.name = "Listen";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recogniser);
    }

    /** Every media player made so far has been released, once its sound has had time to end. */
    void assertPlayersReleased() {
        // One second of looper time is well past the 100 ms length set in makeSdCard, so
        // completion callbacks have run. END is the state a released player reaches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (ShadowMediaPlayer player : players) assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    /** Waits, running the main looper, until what a screen does on another thread is done. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of a 50 ms sleep plus a looper idle, about five seconds in all. The
        // sleep lets other threads progress, and the idle delivers what they posted to the main
        // thread.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // If the condition never held within the rounds, this assert fails the test.
        assertTrue(done.getAsBoolean());
    }

    /**
     * The preferences file "YaYa" that screens read; tests seed settings here and read back what
     * screens wrote.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("YaYa", Activity.MODE_PRIVATE);
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume and makes it visible, so
        // its views are laid out when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle() {
        // Runs only what is already due on the main looper, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that a screen started, waiting for screens that start it from a thread. */
    static Intent next(Activity a) throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one.
        // The loop polls up to 60 times at 100 ms (six seconds) and returns null if nothing was
        // started, leaving the assert to the caller.
        Intent next = shadowOf(a).getNextStartedActivity();
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(a).getNextStartedActivity();
        }
        return next;
    }
}
