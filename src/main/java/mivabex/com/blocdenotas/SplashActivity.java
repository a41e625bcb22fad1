/*
 * Keeps a static list of live splash screens so that startup code can reach them, and moves each
 * screen to MainActivity once the app is ready.
 */
package mivabex.com.blocdenotas;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/** Launcher screen, shown until the app tells it through ActivityNotifier that it is ready. */
public class SplashActivity extends AppCompatActivity {
    private static final List<SplashActivity> instances = new ArrayList<>();

    public static List<SplashActivity> getInstances() {
        // Returns a copy, so callers iterate a snapshot that later add or remove calls do not
        // change.
        return new ArrayList<>(instances);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instances.add(this);
        // Covers the case where the app became ready before this screen existed. App sends its
        // readiness notice once, so no later notice would arrive.
        if (App.getInstance().isReady()) {
            onNotify();
        }
    }

    @Override
    protected void onDestroy() {
        instances.remove(this);
        super.onDestroy();
    }

    public void onNotify() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
