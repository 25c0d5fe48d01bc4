/*
 * Builds one screen at a time: the launcher activity comes first, and each intent a built screen
 * records as started becomes the next screen, built with that same intent so its extras arrive.
 * The walk stops at the first screen that starts nothing, and print goes through each screen's
 * view tree depth first.
 */
package com.prinodor.ci;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.WebServices;

/**
 * Starts the app under Robolectric, the host here: the manifest's launcher activity, then each
 * activity the app itself starts from it, printing every screen's name and visible texts. The
 * stand-in for the web voice and the online translators (stubs/standin) is started first.
 * Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        WebServices.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // Only the first match is used. setClassName makes the intent explicit, so the loop reads
        // its component like any started intent. With no launcher activity, found is empty and
        // get(0) throws.
        Intent next = launch.setClassName(launch.getPackage(), found.get(0).activityInfo.name);
        while (next != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // setup runs create, start, postCreate, resume and visible, so the printed tree is the
            // laid-out one.
            Activity screen = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("== " + type.getSimpleName());
            print(screen.getWindow().getDecorView());
            // getNextStartedActivity removes the intent it returns, so each start is followed only
            // once.
            next = shadowOf(screen).getNextStartedActivity();
            // At most 50 polls of 100 ms, about five seconds; a finishing screen ends the wait and
            // the walk.
            for (int i = 0; i < 50 && next == null && !screen.isFinishing(); i++) { // the splash waits on its own thread
                Thread.sleep(100);
                next = shadowOf(screen).getNextStartedActivity();
            }
        }
    }

    private static void print(View view) {
        // GONE and INVISIBLE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
