// Stand-in for Google sign-in (play-services-auth), which can't be had here.
package com.google.android.gms.auth;

import android.content.Context;

/** Hands out an access token for an account; this stand-in's token names the account and scope. */
public class GoogleAuthUtil {
    public static String getToken(Context context, String accountName, String scope) {
        // Never throws here; the real call fetches the token over the network.
        return "stand-in:" + accountName + ":" + scope;
    }

    public static void clearToken(Context context, String token) {
    }
}
