/*
 * Launches the app the way the launcher would and follows it to the notes list. It then prints the
 * screen's title, the row count and the rows.
 */
package mivabex.com.blocdenotas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its launcher intent, as a user does, and prints what the main screen shows;
 * the README's start command runs this class alone.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensTheNotesList() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("mivabex.com.blocdenotas");
        // The launcher activity's class comes from the package manager by name, so the test does
        // not need to know which activity it is; asSubclass fails if the class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // The splash is expected to finish itself and start the next screen.
        Background.awaitUntil(splash::isFinishing);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The progress bar going away marks the first list of notes as shown.
        Background.awaitUntil(() -> main.findViewById(R.id.progressBar).getVisibility() == View.GONE);

        System.out.println(main.getTitle() + ": " + NotesScreensTest.rows(main).size() + " notes");
        NotesScreensTest.rows(main).forEach(System.out::println);
    }
}
