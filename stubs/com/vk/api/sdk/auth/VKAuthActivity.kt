// Stand-in for the VK login screen: shows nothing and at once returns RESULT_OK with a fixed local test account (its
// email when VKScope.EMAIL was asked for). The account's name and photo are what VK.executeSync answers for users.get.
package com.vk.api.sdk.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

class VKAuthActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scopes = intent.getStringArrayListExtra(EXTRA_SCOPES).orEmpty()
        val result = Intent().putExtra(EXTRA_USER_ID, TEST_USER_ID)
        if (VKScope.EMAIL.name in scopes) result.putExtra(EXTRA_EMAIL, TEST_EMAIL)
        setResult(RESULT_OK, result)
        finish()
    }

    internal companion object {
        const val TEST_USER_ID = 1000001
        const val TEST_EMAIL = "vk.test.user@example.com"
        const val TEST_FIRST_NAME = "Test"
        const val TEST_LAST_NAME = "User"
        const val TEST_PHOTO_200 = "https://vk.example/images/camera_200.png"

        private const val EXTRA_SCOPES = "com.vk.api.sdk.auth.SCOPES"
        private const val EXTRA_USER_ID = "com.vk.api.sdk.auth.USER_ID"
        private const val EXTRA_EMAIL = "com.vk.api.sdk.auth.EMAIL"

        fun intent(context: Context, scopes: Collection<VKScope>): Intent =
            Intent(context, VKAuthActivity::class.java)
                .putStringArrayListExtra(EXTRA_SCOPES, ArrayList(scopes.map { it.name }))

        /**
         * Null when the answer holds no account.
         */
        fun tokenFrom(data: Intent): VKAccessToken? =
            if (data.hasExtra(EXTRA_USER_ID)) {
                VKAccessToken(data.getIntExtra(EXTRA_USER_ID, 0), data.getStringExtra(EXTRA_EMAIL))
            } else {
                null
            }
    }
}
