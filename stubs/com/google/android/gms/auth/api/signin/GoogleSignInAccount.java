// Stand-in for Google Sign-In's account (com.google.android.gms.auth.api.signin.GoogleSignInAccount): the local test
// account that SignInActivity signs in; the ID token is there only when the options asked for one.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String id;

    private final String email;

    private final String idToken;

    GoogleSignInAccount(String id, String email, String idToken) {
        this.id = id;
        this.email = email;
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount{id=" + id + ", email=" + email + "}";
    }
}
