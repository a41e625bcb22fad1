/*
 * Holds the application singleton and opens the note database once at startup. onCreate stores the
 * instance, then opens the database on the disk executor. Back on the main thread, it sets the
 * ready flag and notifies waiting activities. Screens created later can check isReady directly,
 * and repository access goes through AppProvider.
 */
package mivabex.com.blocdenotas;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import mivabex.com.blocdenotas.repository.NoteRepository;
import mivabex.com.blocdenotas.util.ActivityNotifier;
import mivabex.com.blocdenotas.util.AppProvider;

public class App extends Application {
    private static App instance;
    /**
     * Written on the main thread after the database opens. It is volatile so that reads from other
     * threads see the update.
     */
    private volatile boolean ready;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Opens the database off the main thread, then lets the splash screens go on.
        AppExecutors.getInstance().diskIO().execute(() -> {
            AppProvider.getDatabase(this).getOpenHelper().getWritableDatabase();
            new Handler(Looper.getMainLooper()).post(() -> {
                ready = true;
                ActivityNotifier.getInstance().notifyActivities();
            });
        });
    }

    /** Whether the notes list can be shown. */
    public boolean isReady() {
        return ready;
    }

    public NoteRepository getRepository() {
        return AppProvider.getNoteRepository(this);
    }
}
