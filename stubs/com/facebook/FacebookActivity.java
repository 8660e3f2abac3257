// Stand-in for the Facebook login screen (com.facebook.FacebookActivity): shows nothing and at once returns RESULT_OK
// with the access token of a fixed local test account.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {

    public static final String EXTRA_ACCESS_TOKEN = "com.facebook.ACCESS_TOKEN";

    private static final String TEST_ACCOUNT_ID = "100000000000001";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCESS_TOKEN, "local-facebook-token-" + TEST_ACCOUNT_ID));
        finish();
    }
}
