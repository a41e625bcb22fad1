// Stand-in for Google sign-in (play-services-auth), which can't be had here.
package com.google.android.gms.auth;

public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    public int getConnectionStatusCode() {
        // Fixed at 0 here; the real one reports the failure.
        return 0;
    }
}
