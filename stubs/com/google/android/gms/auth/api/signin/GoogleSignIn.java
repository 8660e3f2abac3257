// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignIn): hands out a client whose sign-in
// Intent opens SignInActivity, which signs in a local test account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }
}
