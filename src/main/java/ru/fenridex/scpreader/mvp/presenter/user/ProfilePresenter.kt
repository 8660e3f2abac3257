/*
 * Runs the user profile screen. On first attach it subscribes to the auth session, the stored user
 * and the unread app news count, and pushes each emission to ProfileView as panel visibility, user
 * data or a badge count. A session with an access token also starts a server update of the user.
 * Click handlers either navigate through the router or start one-shot Rx calls that show progress
 * while they run. Every subscription, including the social auth delegate's, goes into the shared
 * compositeDisposable.
 */
package ru.fenridex.scpreader.mvp.presenter.user

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import moxy.InjectViewState

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.delegate.auth.SocialAuthPresenter
import ru.fenridex.scpreader.delegate.auth.SocialAuthPresenterDelegate
import ru.fenridex.scpreader.interactor.news.AppNewsInteractor
import ru.fenridex.scpreader.interactor.user.AuthInteractor
import ru.fenridex.scpreader.interactor.user.UserInteractor
import ru.fenridex.scpreader.model.db.user.User
import ru.fenridex.scpreader.mvp.BasePresenter
import ru.fenridex.scpreader.mvp.view.user.ProfileView
import ru.fenridex.scpreader.service.SyncDataWorker

import ru.terrakok.cicerone.Router

import timber.log.Timber

@InjectViewState
class ProfilePresenter @Inject constructor(override val router: Router,
                                           private val authInteractor: AuthInteractor,
                                           private val userInteractor: UserInteractor,
                                           private val appNewsInteractor: AppNewsInteractor) : BasePresenter<ProfileView>(router), SocialAuthPresenter {
    /**
     * Set only by observeUserFromDb's onNext, so it stays null until the stored user first emits.
     */
    private var user: User? = null

    /**
     * The delegate gets this presenter's compositeDisposable, so its login subscriptions are held
     * with the rest; a successful login hides progress and queues a one-time data sync.
     */
    override val socialAuthPresenterDelegate = SocialAuthPresenterDelegate(
            compositeDisposable,
            onStartAuthCallback = { viewState.showProgress(true) },
            onError = {
                viewState.showProgress(false)
                viewState.showMessage("Error: $it")
            },
            onSuccess = {
                viewState.showProgress(false)
                SyncDataWorker.launchOneTime()
            }
    )

    /**
     * These are independent streams. getAuth and observeUserFromDb both set the login and user
     * panels, so whichever emits last decides: a session without a token shows the login view, but
     * a later stored-user emission hides it again.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        getAuth()
        observeUserFromDb()
        getNews()
    }

    private fun getAuth() = authInteractor.getSession()
            .subscribeBy {
                // Visibility uses two session fields: userId for the user panel and accessToken
                // for login and sync. A session with a userId but no token therefore shows both
                // panels with sync disabled.
                viewState.showUserView(it.userId != null)
                viewState.showLoginView(it.accessToken == null)
                viewState.enableDataSync(it.accessToken != null)
                if (it.accessToken != null) {
                    updateUser()
                }
            }
            .addTo(compositeDisposable)

    private fun getNews() = appNewsInteractor.getAppNewsUnreadCount()
            .subscribeBy(
                    onError = { Timber.e(it) },
                    onNext = { viewState.showAppNewsUnreadCount(it) }
            )
            .addTo(compositeDisposable)

    /**
     * An emitted user always switches to the user panel, whatever the session state; an error ends
     * the stream and is shown, with a fixed text when the throwable has no message.
     */
    private fun observeUserFromDb() = userInteractor.getUser()
            .subscribeBy(
                    onError = {
                        Timber.e(it)
                        viewState.showMessage(it.message ?: "Unexpected error!")
                    },
                    onNext = {
                        Timber.d("user: $it")
                        user = it
                        viewState.showLoginView(false)
                        viewState.showUserView(true)
                        viewState.showUser(user!!)
                    }
            )
            .addTo(compositeDisposable)

    /**
     * The two-argument doOnEvent runs on success and on error, so the progress from doOnSubscribe
     * is cleared either way; the result itself is ignored.
     */
    private fun updateUser() = userInteractor.updateUser()
            .doOnSubscribe { viewState.showProgress(true) }
            .doOnEvent { _, _ -> viewState.showProgress(false) }
            .subscribeBy(
                    onError = {
                        Timber.e(it)
                        viewState.showMessage(it.message ?: "Unexpected error!")
                    }
            )
            .addTo(compositeDisposable)

    fun onSettingsClicked() = router.navigateTo(ScpConstants.Screens.SettingsScreen())

    fun onLeaderboardClicked() = router.navigateTo(ScpConstants.Screens.LeaderboardScreen())

    fun onLogoutClicked() = viewState.showLogoutConfirmDialog()

    fun onLogoutConfirmed() {
        // On a Completable, doOnEvent takes one argument, the error or null on completion, so
        // progress is hidden after both outcomes.
        authInteractor.logout()
                .doOnSubscribe { viewState.showProgress(true) }
                .doOnEvent { viewState.showProgress(false) }
                .subscribeBy(
                        onError = {
                            Timber.e(it)
                            viewState.showMessage(it.message ?: "Unexpected error!")
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * Uses the cached user; if no user has been emitted yet, user is null and !! throws.
     */
    fun onEditAccountClicked() = viewState.showEditAccountDialog(user!!)

    fun editAccount(name: String, avatar: String) {
        userInteractor.editAccount(name, avatar)
                .doOnSubscribe { viewState.showProgress(true) }
                .doOnEvent { _, _ -> viewState.showProgress(false) }
                .subscribeBy(
                        onError = {
                            Timber.e(it)
                            viewState.showMessage(it.message ?: "Unexpected error!")
                        }
                )
                .addTo(compositeDisposable)
    }

    fun onBackPressed() = router.exit()

    fun onSyncDataClicked() {
        // The sync runs in SyncDataWorker; this handler only announces it and hides the top
        // progress bar, without waiting for the work.
        viewState.showMessage(R.string.sync_data)
        viewState.showProgressTop(false)
        SyncDataWorker.launchOneTime()
    }

    fun onAppNewsClicked() = router.navigateTo(ScpConstants.Screens.AppNewsScreen())

    fun onActivatePremiumClicked() = router.navigateTo(ScpConstants.Screens.SubscriptionsBuyScreen())

    fun onSubscriptionDetailsClicked() = router.navigateTo(ScpConstants.Screens.SubscriptionsOwnedScreen())
}
