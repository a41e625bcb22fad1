/*
 * Lazily created singleton whose notifyActivities calls onNotify on each SplashActivity that
 * SplashActivity.getInstances returns.
 */
package mivabex.com.blocdenotas.util;

import mivabex.com.blocdenotas.SplashActivity;

public class ActivityNotifier {
    // Singleton that notifies every SplashActivity returned by SplashActivity.getInstances().
    private static ActivityNotifier instance;

    private ActivityNotifier() {
        // The constructor registers itself, so getInstance only needs to call new.
        instance = this;
    }

    public static ActivityNotifier getInstance() {
        if (instance == null) {
            new ActivityNotifier();
        }
        return instance;
    }

    public void notifyActivities() {
        for (SplashActivity activity : SplashActivity.getInstances()) {
            activity.onNotify();
        }
    }
}
