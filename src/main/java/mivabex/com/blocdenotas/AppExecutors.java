/*
 * Provides one lazily created, process-wide set of executors: a single background thread for disk
 * work.
 */
package mivabex.com.blocdenotas;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Shared executors; disk work runs in order on one background thread. */
public class AppExecutors {
    private static volatile AppExecutors instance;
    private final Executor diskIO = Executors.newSingleThreadExecutor();

    public static AppExecutors getInstance() {
        // The volatile field and the second null check under the class lock ensure that concurrent
        // first calls create one instance.
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public Executor diskIO() {
        return diskIO;
    }
}
