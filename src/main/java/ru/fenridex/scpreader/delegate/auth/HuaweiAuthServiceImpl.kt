/*
 * Injectable no-op provider: init, startLogin and logout do nothing, isInited always returns
 * false, and every activity result becomes an error callback.
 */
package ru.fenridex.scpreader.delegate.auth

import android.content.Intent

import androidx.fragment.app.Fragment

import javax.inject.Inject

import ru.fenridex.scpreader.ScpConstants

class HuaweiAuthServiceImpl @Inject constructor() : HuaweiAuthService {
    override fun init() {
    }

    override fun isInited(): Boolean {
        return false
    }

    override fun startLogin(requestCode: Int, target: Fragment) {
    }

    /**
     * Ignores the request code, result code and data, so the error callback fires once on every
     * call.
     */
    override fun handleOnActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        socialSuccessCallback: (ScpConstants.Social, String) -> Unit,
        socialErrorCallback: (ScpConstants.Social, Throwable) -> Unit
    ) {
        // Huawei login is not supported in this build
        socialErrorCallback(ScpConstants.Social.HUAWEI, NotImplementedError("Not supported!"))
    }

    override fun logout() {
    }
}
