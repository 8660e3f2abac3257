// Stand-in for Google Sign-In's entry point (com.google.android.gms.auth.api.Auth): GoogleSignInApi reads the result
// that the sign-in stand-in (SignInActivity) returns.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.SignInActivity;

public final class Auth {

    public static final com.google.android.gms.auth.api.signin.GoogleSignInApi GoogleSignInApi =
            SignInActivity::resultFromIntent;

    private Auth() {
    }
}
