/*
 * Mixin for presenters that hands social login outcomes to their delegate: a received token starts
 * authorization, and an error goes straight to the delegate's error path.
 */
package ru.fenridex.scpreader.delegate.auth

import ru.fenridex.scpreader.ScpConstants

interface SocialAuthPresenter {
    val socialAuthPresenterDelegate: SocialAuthPresenterDelegate

    fun onSocialAuthTokenReceived(
        provider: ScpConstants.Social,
        token: String,
        language: ScpConstants.Language
    ) {
        socialAuthPresenterDelegate.authorize(provider, token, language)
    }

    fun onSocialAuthError(provider: ScpConstants.Social, e: Throwable) {
        socialAuthPresenterDelegate.onAuthorizeError(e)
    }
}
