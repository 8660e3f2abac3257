/*
 * Drives the main activity. On first attach it sets the intro or main screen as root, sends later
 * navigation requests through a relay to the Cicerone router, connects billing, and asks for a
 * review once a download finishes. Notification intents reach it through onHandleNavigationIntent
 * and markPushAsRead. Every subscription goes into the base class's disposable, so onDestroy ends
 * them.
 */
package ru.fenridex.scpreader.mvp.presenter

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import ru.fenridex.scpreader.ScpConstants.Screens
import ru.fenridex.scpreader.db.data.InitialData
import ru.fenridex.scpreader.delegate.review.ScpReviewDelegate
import ru.fenridex.scpreader.interactor.category.CategoryInteractor
import ru.fenridex.scpreader.interactor.download.DownloadArticleUseCase
import ru.fenridex.scpreader.interactor.news.AppNewsInteractor
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.monetization.purchase.PurchaseGateway
import ru.fenridex.scpreader.mvp.BasePresenter
import ru.fenridex.scpreader.mvp.view.MainActivityView
import ru.fenridex.scpreader.ui.adapter.viewmodel.categories.CategoryViewModel
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.Screen
import timber.log.Timber
import toothpick.ktp.KTP
import toothpick.ktp.delegate.inject

@InjectViewState
class MainActivityPresenter @Inject constructor(
        override val router: Router,
        private val appNewsInteractor: AppNewsInteractor,
        private val settingsInteractor: SettingsInteractor,
        private val downloadArticleUseCase: DownloadArticleUseCase,
        private val categoryInteractor: CategoryInteractor
) : BasePresenter<MainActivityView>(router) {

    private val purchaseGateway: PurchaseGateway by inject()

    private val scpReviewDelegate: ScpReviewDelegate by inject()

    // delegates above must exist before injection so they get their values
    init {
        // Injects from MAIN_ACTIVITY, opened as a child of APP, so bindings from both scopes
        // resolve. purchaseGateway and scpReviewDelegate can be used only after this runs.
        KTP.openScopes(
                "APP",
                "MAIN_ACTIVITY"
        ).inject(this)
    }

    /**
     * Keeps the latest requested screen, so a target accepted before onFirstViewAttach subscribes
     * is still sent to the router then. Only the most recent one is kept.
     */
    private val navigationRelay = BehaviorRelay.create<Screen>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val startScreen = if (settingsInteractor.isIntroShown) {
            Screens.MainScreen()
        } else {
            Screens.IntroScreen()
        }

        // Resets the stack before the relay is subscribed, so a replayed intent screen is pushed
        // on top of this root and is not wiped by it.
        router.newRootScreen(startScreen)

        navigationRelay.subscribeBy(
                onNext = {
                    router.navigateTo(it)
                }
        ).addTo(compositeDisposable)

        purchaseGateway.connectToBillingService()

        // Only a true emission triggers the review dialog. An error is only logged, and it ends
        // this subscription.
        downloadArticleUseCase.downloadFinished()
                .subscribeBy(
                        onError = { Timber.e(it, "Unexpected error...") },
                        onNext = {
                            if (it) {
                                scpReviewDelegate.showReviewRequestDialog(
                                        reviewRequestCompleteCallback = { Timber.d("Complete callback called") }
                                )
                            }
                        }
                )
                .addTo(compositeDisposable)
    }

    fun onHandleNavigationIntent(extraNavigate: String) {
        Timber.d("onHandleNavigationIntent: $extraNavigate")

        // The extra is compared with the screen classes' simple names; any other value is only
        // logged.
        if (extraNavigate == Screens.AppNewsScreen::class.simpleName) {
            navigationRelay.accept(Screens.AppNewsScreen())
        } else if (extraNavigate == Screens.CategoryArticlesScreen::class.simpleName) {
            // Looks up the recent-articles category in the current language, then navigates to it.
            // A failed lookup shows its message, or "Unexpected error!" when the message is null.
            categoryInteractor.getCategoryToLangByCategoryIdAndLang(InitialData.RECENT_CATEGORY_ID, settingsInteractor.language)
                    .map { CategoryViewModel(it.articleCategoryId, it.title) }
                    .subscribeBy(
                            onError = {
                                Timber.e(it)
                                viewState.showMessage(it.message ?: "Unexpected error!")
                            },
                            onSuccess = {
                                navigationRelay.accept(Screens.CategoryArticlesScreen(it, true))
                            }
                    )
                    .addTo(compositeDisposable)
        } else {
            Timber.e("unexpected navigation target: $extraNavigate!")
        }
    }

    fun markPushAsRead(pushId: Long) {
        // -1 marks a missing push id, so nothing is marked read.
        if (pushId == -1L) return

        appNewsInteractor.addToRead(pushId)
    }
}
