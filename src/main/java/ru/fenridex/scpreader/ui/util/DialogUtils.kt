/*
 * Builds and shows three Material dialogs: a social login picker, an app rating request and a
 * WebView SSL certificate warning. Each method creates a MaterialDialog, wires its buttons to
 * caller-supplied callbacks, the auth delegate or the SSL handler, and calls show last, so every
 * listener is attached before the dialog appears. The injected SystemUtil is the only state the
 * class holds, and it is used only to decide whether the Google login option is offered.
 */
package ru.fenridex.scpreader.ui.util

import android.content.Context
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler

import androidx.fragment.app.Fragment

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView

import javax.inject.Inject

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpApp
import ru.fenridex.scpreader.ScpConstants.Social.FACEBOOK
import ru.fenridex.scpreader.ScpConstants.Social.GOOGLE
import ru.fenridex.scpreader.ScpConstants.Social.HUAWEI
import ru.fenridex.scpreader.ScpConstants.Social.VK
import ru.fenridex.scpreader.databinding.DialogLoginBinding
import ru.fenridex.scpreader.delegate.auth.SocialAuthViewDelegate
import ru.fenridex.scpreader.util.SystemUtil

import timber.log.Timber

class DialogUtils @Inject constructor(
        private val systemUtils: SystemUtil
) {

    /**
     * Uses the fragment's inflater and requireContext, so the fragment must be attached when this
     * is called; the listeners below capture the dialog created next and dismiss it after starting
     * a login.
     */
    fun showLoginDialog(targetFragment: Fragment, socialAuthViewDelegate: SocialAuthViewDelegate) {
        val binding = DialogLoginBinding.inflate(targetFragment.layoutInflater)

        val dialog = MaterialDialog(targetFragment.requireContext())
                .title(R.string.need_login)
                .customView(view = binding.root, scrollable = true)
                .icon(R.drawable.ic_portrait_black_24dp)

        // Each provider button passes its provider constant and the fragment to the delegate, then
        // dismisses the dialog; Facebook and VK keep whatever visibility the layout gives them.
        binding.loginFacebookButton.apply {
            setOnClickListener {
                socialAuthViewDelegate.startLogin(FACEBOOK, targetFragment)
                dialog.dismiss()
            }
        }

        // The Google button and its spacer are hidden together, so no empty gap remains when
        // Google services are unavailable.
        val googleVisibility = when (systemUtils.isGmsAvailable()) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        binding.loginGoogleButton.visibility = googleVisibility
        binding.loginGooglePreSpace.visibility = googleVisibility
        binding.loginGoogleButton.apply {
            setOnClickListener {
                socialAuthViewDelegate.startLogin(GOOGLE, targetFragment)
                dialog.dismiss()
            }
        }

        // Huawei login is offered only when ScpApp.isHuaweiBuild is true, and its spacer is hidden
        // along with the button.
        val huaweiVisibility = when (ScpApp.isHuaweiBuild) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        binding.loginHuaweiButton.visibility = huaweiVisibility
        binding.loginHuaweiPreSpace.visibility = huaweiVisibility
        binding.loginHuaweiButton.apply {
            setOnClickListener {
                socialAuthViewDelegate.startLogin(HUAWEI, targetFragment)
                dialog.dismiss()
            }
        }
        binding.loginVkButton.apply {
            setOnClickListener {
                socialAuthViewDelegate.startLogin(VK, targetFragment)
                dialog.dismiss()
            }
        }

        // The negative button only logs; no delegate call is made.
        dialog.negativeButton {
            Timber.d("On negative")
        }

        dialog.show()
    }

    fun showReviewRequestDialog(context: Context, okCallback: () -> Unit, cancelCallback: () -> Unit) {
        val dialog = MaterialDialog(context)
                .title(R.string.rate_app_dialog_title)
                .message(R.string.rate_app_dialog_message)
                .icon(R.drawable.ic_favorite_black_24dp)

        dialog.negativeButton {
            Timber.d("On negative")
            cancelCallback()
        }

        dialog.positiveButton {
            Timber.d("On positive")
            okCallback()
        }

        dialog.show()
    }

    /**
     * Any primary error code other than the four mapped below falls back to the title string as
     * the message.
     */
    fun showSslErrorDialog(context: Context, error: SslError, handler: SslErrorHandler) {
        val dialog = MaterialDialog(context)
                .title(R.string.ssl_cert_error_dialog_title)
                .message(when (error.primaryError) {
                    SslError.SSL_EXPIRED -> R.string.ssl_cert_error_dialog_message_expired
                    SslError.SSL_IDMISMATCH -> R.string.ssl_cert_error_dialog_message_id_mismatch
                    SslError.SSL_DATE_INVALID -> R.string.ssl_cert_error_dialog_message_date_invalid
                    SslError.SSL_INVALID -> R.string.ssl_cert_error_dialog_message_invalid
                    else -> R.string.ssl_cert_error_dialog_title
                })
                .icon(R.drawable.ic_baseline_error_outline_24)

        // Negative cancels the pending WebView load through the handler, and positive lets the
        // load continue despite the certificate error.
        dialog.negativeButton {
            Timber.d("On negative")
            handler.cancel()
        }

        dialog.positiveButton {
            Timber.d("On positive")
            handler.proceed()
        }

        dialog.show()
    }
}
