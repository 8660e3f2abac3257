/*
 * Contract for one social login provider: startLogin launches it from a Fragment under a request
 * code, and handleOnActivityResult later reports either a token or an error through the callbacks.
 */
package ru.fenridex.scpreader.delegate.auth

import android.content.Intent

import androidx.fragment.app.Fragment

import ru.fenridex.scpreader.ScpConstants

interface HuaweiAuthService {
    fun init()
    fun isInited(): Boolean
    fun startLogin(requestCode: Int, target: Fragment)
    fun handleOnActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        socialSuccessCallback: (ScpConstants.Social, String) -> Unit,
        socialErrorCallback: (ScpConstants.Social, Throwable) -> Unit
    )

    fun logout()
}
