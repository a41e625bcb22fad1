// Stand-in for Google sign-in (play-services-auth), which can't be had here.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {
    public Intent getIntent() {
        // Always null here; the real one returns a recovery intent.
        return null;
    }
}
