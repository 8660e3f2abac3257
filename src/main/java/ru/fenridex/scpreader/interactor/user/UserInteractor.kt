/*
 * Exposes user data to the UI by combining the session, the user store and a settings value into
 * RxJava streams. Most methods do their work on the io scheduler and deliver results on the
 * Android main thread. Streams that follow the logged-in user start from the session stream and
 * end each per-user stream when the session emits again, so a change of login moves to the new
 * user's data. Remote results are converted and saved locally before they are emitted.
 */
package ru.fenridex.scpreader.interactor.user

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.fenridex.scpreader.model.converter.UserConverter
import ru.fenridex.scpreader.model.db.user.User
import ru.fenridex.scpreader.repository.settings.SettingsRepository
import ru.fenridex.scpreader.repository.user.SessionRepository
import ru.fenridex.scpreader.repository.user.UserRepository
import ru.fenridex.scpreader.ui.adapter.viewmodel.leaderboard.LeaderboardUserViewModel
import ru.fenridex.scpreader.util.NullableWrapper

class UserInteractor @Inject constructor(
    private val sessionRepository: SessionRepository,
    private val settingsRepository: SettingsRepository,
    private val userRepository: UserRepository,
    private val userConverter: UserConverter
) {

    fun updateUser(): Single<User> {
        return userRepository.loadUser()
            .map { userConverter.convert(it) }
            .doOnSuccess {
                // The save runs on the io thread before the result reaches the main thread, and an
                // exception thrown here turns the Single into an error.
                userRepository.saveUser(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getUser(): Flowable<User> {
        return sessionRepository.getSession()
            .flatMapMaybe { session -> Maybe.fromCallable<Long> { session.userId } }
            .flatMap { userId ->
                userRepository.getUserById(userId)
                    .takeUntil(sessionRepository.getSession().skip(1))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns null when there is no user id, so callers can tell that nothing was set.
     */
    fun setUserScore(score: Int): Unit? =
        sessionRepository.getUserId()?.let { userId ->
            userRepository.setUserScore(userId, score)
        }

    fun editAccount(name: String, avatar: String): Single<User> =
        userRepository.editAccount(name, avatar)
            .map { userConverter.convert(it) }
            .doOnSuccess {
                userRepository.saveUser(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun loadLeaderboard(offset: Int, limit: Int): Single<List<LeaderboardUserViewModel>> {
        return userRepository.loadLeaderboard(offset, limit)
            .map { userConverter.convertCollection(it, userConverter::convert) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // -1 when the offline limit is disabled, otherwise 10 plus one article per score step
    fun getDownloadLimitSync(): Int {
        // Integer division: with score 250 and a step of 50 this gives 10 + 5 = 15, while no user
        // id or no stored user gives 10.
        return sessionRepository.getUserId()?.let {
            userRepository.getUserByIdSync(it)?.run {
                if (offlineLimitDisabled) {
                    -1
                } else {
                    10 + score / settingsRepository.getScoreAmountForArticleDownload()
                }
            } } ?: 10
    }

    fun isPremiumUserWithUpdates(): Flowable<Boolean> {
        // Sessions without a userId emit false instead of being skipped.
        return sessionRepository.getSession()
            .flatMap { session ->
                session.userId?.let { userId ->
                    userRepository.getUserById(userId)
                            .map { it.offlineLimitDisabled }
                            .takeUntil(sessionRepository.getSession().skip(1L))
                } ?: Flowable.just(false)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun getDownloadLimitWithUpdates(): Flowable<Int> {
        // Users are wrapped so that the logged-out case can reach the map below as an empty
        // wrapper.
        return sessionRepository.getSession()
            .flatMap { session ->
                session.userId?.let { userId ->
                    userRepository.getUserById(userId)
                        .map { NullableWrapper(it) }
                        .takeUntil(sessionRepository.getSession().skip(1L))
                } ?: Flowable.just(NullableWrapper(null))
            }
            .map {
                // Uses the same rule as getDownloadLimitSync, so an empty wrapper gives 10 and a
                // disabled limit gives -1.
                it.value?.run {
                    if (offlineLimitDisabled) {
                        -1
                    }  else {
                        10 + score / settingsRepository.getScoreAmountForArticleDownload()
                    }

                } ?: 10
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun uploadPushToken(pushToken: String): Completable {
        return sessionRepository.getSession()
                .take(1L)
                .singleOrError()
                .flatMapCompletable { session ->
                    session.userId?.let {
                        // Without a userId the Completable finishes without uploading.
                        userRepository.uploadPushToken(pushToken)
                    } ?: Completable.complete()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
