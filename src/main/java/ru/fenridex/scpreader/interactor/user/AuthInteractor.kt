package ru.fenridex.scpreader.interactor.user

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.api.response.TokenResponse
import ru.fenridex.scpreader.model.auth.Session
import ru.fenridex.scpreader.model.db.user.User
import ru.fenridex.scpreader.push.PushProvider
import ru.fenridex.scpreader.repository.article.FavoriteArticleRepository
import ru.fenridex.scpreader.repository.article.ReadArticleRepository
import ru.fenridex.scpreader.repository.user.SessionRepository
import ru.fenridex.scpreader.repository.user.VkRepository
import ru.fenridex.scpreader.util.NullableWrapper
import timber.log.Timber
import javax.inject.Inject

class AuthInteractor @Inject constructor(
    private val sessionRepository: SessionRepository,
    private val vkRepository: VkRepository,
    private val userInteractor: UserInteractor,
    private val readArticleRepository: ReadArticleRepository,
    private val favoriteArticleRepository: FavoriteArticleRepository,
    private val pushProvider: PushProvider
) {

    fun getSession(): Flowable<Session> = sessionRepository.getSession()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

    fun socialAuth(provider: ScpConstants.Social, token: String, lang: ScpConstants.Language): Single<User> {
        return sessionRepository.socialAuth(provider, token, lang)
                .doOnSuccess { response: TokenResponse ->
                    sessionRepository.setAccessToken(response.accessToken)
                    sessionRepository.setRefreshToken(response.refreshToken!!)
                }
                .flatMap { tokenResponse: TokenResponse ->
                    userInteractor.updateUser()
                            .doOnSuccess { user: User ->
                                sessionRepository.setSession(Session(tokenResponse.accessToken,
                                        tokenResponse.refreshToken,
                                        user.id))
                            }
                }
                .flatMap { user: User ->
                    pushProvider.getPushToken()
                            .flatMapCompletable { wrappedToken: NullableWrapper<String> ->
                                val pushToken: String? = wrappedToken.value as String?
                                if (!pushToken.isNullOrEmpty()) {
                                    return@flatMapCompletable userInteractor.uploadPushToken(pushToken).onErrorComplete()
                                }
                                Completable.complete()
                            }
                            .andThen(Single.just(user))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getVkUserData(token: String): Single<String> {
        return vkRepository.getUserByToken(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun logout(): Completable {
        return pushProvider.getPushToken()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doOnSuccess { Timber.d("logout Thread: " + Thread.currentThread().name) }
            .flatMapCompletable { token: NullableWrapper<String> -> sessionRepository.logout(token.value as String?) }
            .doOnComplete { Timber.d("logout Thread: " + Thread.currentThread().name) }
            .doOnComplete {
                readArticleRepository.deleteAll()
                favoriteArticleRepository.deleteAll()
            }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
