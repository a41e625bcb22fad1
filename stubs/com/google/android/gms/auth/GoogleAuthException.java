// Stand-in for Google sign-in (play-services-auth), which can't be had here.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
}
