/*
 * Runs social sign-in for a presenter and reports through the callbacks given at construction.
 * authorize picks a first step by provider, chains it into socialAuth, and adds the subscription
 * to the caller's CompositeDisposable, so clearing that container cancels a request still running.
 */
package ru.fenridex.scpreader.delegate.auth

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.interactor.user.AuthInteractor
import ru.fenridex.scpreader.model.db.user.User

import toothpick.Toothpick

class SocialAuthPresenterDelegate(
    private val compositeDisposable: CompositeDisposable,
    private val onStartAuthCallback: () -> Unit = {},
    private val onError: (Throwable) -> Unit = {},
    private val onSuccess: (User) -> Unit = {}
) {
    @Inject
    lateinit var authInteractor: AuthInteractor

    init {
        // authInteractor is filled here, so it is set before authorize can run.
        Toothpick.inject(this, Toothpick.openScope("APP"))
    }

    fun authorize(provider: ScpConstants.Social, token: String, language: ScpConstants.Language) {
        // Both branches below feed this the token to send: for VK, the value from getVkUserData;
        // for other providers, the original token.
        val func: (String) -> Single<User> = { socialAuthToken ->
            authInteractor.socialAuth(
                provider = provider,
                token = socialAuthToken,
                lang = language
            )
        }

        // VK needs its user data fetched first; other providers use the token directly
        when (provider) {
            ScpConstants.Social.VK -> authInteractor.getVkUserData(token)
            else -> Single.just(token)
        }
            .flatMap { func(it) }
            .doOnSubscribe { onStartAuthCallback() }
            .subscribeBy(
                onError = { onError(it) },
                onSuccess = { onSuccess(it) }
            )
            .addTo(compositeDisposable)
    }

    fun onAuthorizeError(error: Throwable) {
        onError(error)
    }
}
