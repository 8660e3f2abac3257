/*
 * Drives social sign-in for a screen: startLogin launches a provider's flow, onActivityResult
 * routes the returned Intent to the matching handler, and each handler reports either a token
 * string or a Throwable through the two callbacks, which by default forward to
 * SocialAuthPresenter. As a lifecycle observer it sets up the Facebook callback, the Google client
 * and the Huawei service on onStart, and unregisters Facebook on onDestroy, so onStart must run
 * before startLogin for Google to do anything. The host must forward its onActivityResult here,
 * because the VK, Google, Huawei and Facebook results all arrive that way.
 */
package ru.fenridex.scpreader.delegate.auth

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.squareup.moshi.Moshi
import com.vk.api.sdk.VK
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.auth.VKScope
import javax.inject.Inject
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.ScpConstants.Language
import ru.fenridex.scpreader.ScpConstants.Social
import ru.fenridex.scpreader.model.network.CommonUserData
import ru.fenridex.scpreader.util.SystemUtil
import timber.log.Timber
import toothpick.Toothpick

/**
 * By default, successes go to the presenter with Language.EN and errors go to it unchanged;
 * passing other lambdas replaces the presenter route for that outcome.
 */
class SocialAuthViewDelegate(
    private val socialAuthPresenter: SocialAuthPresenter,
    private val socialSuccessCallback: (Social, String) -> Unit = { social: Social, token: String ->
        socialAuthPresenter.onSocialAuthTokenReceived(
            social,
            token,
            Language.EN
        )
    },
    private val socialErrorCallback: (Social, Throwable) -> Unit = { social: Social, throwable: Throwable ->
        socialAuthPresenter.onSocialAuthError(
            social,
            throwable
        )
    }
) : DefaultLifecycleObserver {

    companion object {

        /**
         * These codes pick the Google and Huawei branches in onActivityResult; any other code that
         * VK does not claim falls to the Facebook callback manager.
         */
        private const val REQUEST_CODE_GOOGLE = 11
        private const val REQUEST_CODE_HUAWEI = 12

        /**
         * Held in the companion, so every instance of this delegate registers on, unregisters from
         * and logs out of the same manager.
         */
        private val facebookLoginManager = LoginManager.getInstance()

        const val EMAIL_NOT_SET_ERROR = "Can't login without email!"
    }

    init {
        // Runs before any lifecycle callback, so the lateinit fields are set by the time onStart
        // reads them.
        Toothpick.inject(this, Toothpick.openScope("APP"))
    }

    // Stays null until onViewCreated builds it, which happens only when GMS is available and the
    // owner yields an activity; Google login and Google sign-out are skipped while it is null.
    private var googleSignInClient: GoogleSignInClient? = null

    @Inject
    lateinit var moshi: Moshi

    @Inject
    lateinit var huaweiAccountAuthService: HuaweiAuthService

    @Inject
    lateinit var systemUtils: SystemUtil

    // Gets Facebook results from the else branch of onActivityResult and passes them to
    // facebookCallback once that is registered.
    private val facebookCallbackManager: CallbackManager =
        CallbackManager.Factory.create()

    private val facebookCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(loginResult: LoginResult) {
            socialSuccessCallback.invoke(Social.FACEBOOK, loginResult.accessToken.token)
        }

        override fun onCancel() {
            //do nothing
        }

        override fun onError(exception: FacebookException) {
            Timber.e(exception, "Error in FacebookCallback")
            socialErrorCallback.invoke(Social.FACEBOOK, exception)
        }
    }

    private val vkAuthCallback = object : VKAuthCallback {

        override fun onLogin(token: VKAccessToken) {
            Timber.d("onLogin: $token")
            // VK login needs an email: without one it is reported as an error and the success
            // callback is not called.
            val email = token.email ?: run {
                socialErrorCallback.invoke(
                    Social.VK,
                    IllegalStateException(EMAIL_NOT_SET_ERROR)
                )
                return
            }

            val userData = CommonUserData(
                id = token.userId.toString(),
                email = email
            )
            // VK success sends no bare token; it sends a JSON object that Moshi builds from the
            // user id as text and the email.
            socialSuccessCallback.invoke(Social.VK, moshi.adapter(CommonUserData::class.java).toJson(userData))
        }

        override fun onLoginFailed(errorCode: Int) {
            Timber.d("onLoginFailed: $errorCode")
            socialErrorCallback.invoke(
                Social.VK,
                IllegalStateException("Error while VK login: $errorCode")
            )

        }
    }


    // Setup repeats on every start, so registerFacebookCallback runs each time, while the Google
    // client is built once and the Huawei service is initialised only when it is not yet inited.
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Timber.d("onStart")
        onViewCreated(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Timber.d("onDestroy")
        onDestroy()
    }

    // Only launches the flow; the result comes back through onActivityResult. VK needs the
    // fragment attached to an activity and Google needs the client from onStart, otherwise nothing
    // happens.
    fun startLogin(provider: Social, target: Fragment) {
        when (provider) {
            Social.VK -> {
                target.activity?.also { VK.login(it, listOf(VKScope.EMAIL)) }
            }

            Social.FACEBOOK -> {
                facebookLoginManager.logInWithReadPermissions(
                    target,
                    ScpConstants.Auth.FACEBOOK_SCOPES
                )
            }

            Social.GOOGLE -> {
                googleSignInClient?.also { target.startActivityForResult(it.signInIntent,
                    REQUEST_CODE_GOOGLE
                ) }
            }

            Social.HUAWEI -> {
                huaweiAccountAuthService.startLogin(REQUEST_CODE_HUAWEI, target)
            }
        }
    }

    private fun registerFacebookCallback() {
        facebookLoginManager.registerCallback(facebookCallbackManager, facebookCallback)
    }

    private fun registerGoogleClient(activity: FragmentActivity) {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(activity, gso)
    }

    private fun onViewCreated(owner: LifecycleOwner) {
        registerFacebookCallback()

        // Only a FragmentActivity or a Fragment owner yields an activity, and a detached Fragment
        // yields null.
        val activity: FragmentActivity? = when (owner){
            is FragmentActivity -> {
                owner
            }
            is Fragment -> {
                owner.activity
            }
            else -> null
        }

        if (systemUtils.isGmsAvailable()){
            if (activity!=null && googleSignInClient == null) {
                registerGoogleClient(activity)
            }
        }

        if (!huaweiAccountAuthService.isInited()) huaweiAccountAuthService.init()
    }

    private fun onDestroy() {
        facebookLoginManager.unregisterCallback(facebookCallbackManager)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("resultCode: $resultCode, requestCode: $requestCode")
        // A non-OK result is only logged; the handlers below still get the Intent and decide the
        // outcome themselves.
        if (resultCode != Activity.RESULT_OK) {
            Timber.d("onActivityResult: resultCode != Activity.RESULT_OK")
        }
        // VK checks first; when it recognises the result it has already called vkAuthCallback, so
        // no other handler runs.
        if (VK.onActivityResult(requestCode, resultCode, data, vkAuthCallback)) {
            Timber.d("VkApi.onActivityResult(requestCode, resultCode, data, vkAuthCallback) is TRUE!")
            return
        }

        when (requestCode) {
            REQUEST_CODE_GOOGLE -> {
                Timber.d("REQUEST_CODE_GOOGLE")
                // A null Intent skips parsing, and that case goes to the error branch below.
                val result = data?.let { Auth.GoogleSignInApi.getSignInResultFromIntent(it) }
                if (result!=null) {
                    Timber.d("result: ${result.isSuccess}/${result.signInAccount}")
                    if (result.isSuccess) {
                        // The Google ID token is what gets sent, which is why registerGoogleClient
                        // requests an ID token.
                        socialSuccessCallback.invoke(Social.GOOGLE,
                            result.signInAccount!!.idToken!!
                        )
                    } else {
                        socialErrorCallback.invoke(
                            Social.GOOGLE,
                            IllegalStateException("Error while Google login: ${result.status}")
                        )
                    }
                } else {
                    Timber.d("data (Intent in onActivityResult) is null!")
                    socialErrorCallback.invoke(
                        Social.GOOGLE,
                        IllegalStateException("Error while Google login: data (Intent in onActivityResult) is null!")
                    )
                }
            }
            REQUEST_CODE_HUAWEI -> {
                Timber.d("REQUEST_CODE_HUAWEI")
                huaweiAccountAuthService.handleOnActivityResult(requestCode, resultCode, data,
                    socialSuccessCallback, socialErrorCallback)
            }
            else -> {
                // Facebook results have no request code of their own here, so every code not
                // claimed above is handed to its callback manager.
                facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    // Signs out of every provider, whichever one was used. The Google steps are skipped when no
    // client was built, and their outcome is logged only on success.
    fun logout() {
        huaweiAccountAuthService.logout()
        facebookLoginManager.logOut()
        VK.logout()
        googleSignInClient?.signOut()?.addOnSuccessListener {
            Timber.d("google signOut success")
        }
        googleSignInClient?.revokeAccess()?.addOnSuccessListener {
            Timber.d("google revokeAccess success")}
    }
}
