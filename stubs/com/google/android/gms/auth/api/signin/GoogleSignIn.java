// Stand-in for Google sign-in (play-services-auth), which can't be had here.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class GoogleSignIn {
    /** The device's Google account, taken as signed in, or null when it has none. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        // Any Google account on the device counts; no sign-in is checked.
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        return accounts.length == 0 ? null : new GoogleSignInAccount(accounts[0]);
    }
}
