// Stand-in for Google Sign-In's account picker screen: shows nothing and at once returns RESULT_OK with a fixed local
// test account (its email when requested, an ID token when a server client id was given). resultFromIntent reads
// that answer for Auth.GoogleSignInApi; an answer without an account is a cancelled sign-in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;

public class SignInActivity extends Activity {

    static final String EXTRA_SERVER_CLIENT_ID = "com.google.android.gms.auth.api.signin.SERVER_CLIENT_ID";
    static final String EXTRA_EMAIL_REQUESTED = "com.google.android.gms.auth.api.signin.EMAIL_REQUESTED";
    static final String EXTRA_ACCOUNT_ID = "com.google.android.gms.auth.api.signin.ACCOUNT_ID";
    static final String EXTRA_EMAIL = "com.google.android.gms.auth.api.signin.EMAIL";
    static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.api.signin.ID_TOKEN";

    private static final String TEST_ACCOUNT_ID = "100000000000000000001";
    private static final String TEST_ACCOUNT_EMAIL = "google.test.user@example.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Intent result = new Intent().putExtra(EXTRA_ACCOUNT_ID, TEST_ACCOUNT_ID);
        if (request.getBooleanExtra(EXTRA_EMAIL_REQUESTED, false)) {
            result.putExtra(EXTRA_EMAIL, TEST_ACCOUNT_EMAIL);
        }
        if (request.getStringExtra(EXTRA_SERVER_CLIENT_ID) != null) {
            result.putExtra(EXTRA_ID_TOKEN, "local-google-id-token-" + TEST_ACCOUNT_ID);
        }
        setResult(RESULT_OK, result);
        finish();
    }

    public static GoogleSignInResult resultFromIntent(Intent data) {
        if (!data.hasExtra(EXTRA_ACCOUNT_ID)) {
            return new GoogleSignInResult(null, Status.RESULT_CANCELED);
        }
        GoogleSignInAccount account = new GoogleSignInAccount(
                data.getStringExtra(EXTRA_ACCOUNT_ID),
                data.getStringExtra(EXTRA_EMAIL),
                data.getStringExtra(EXTRA_ID_TOKEN));
        return new GoogleSignInResult(account, Status.RESULT_SUCCESS);
    }
}
