/*
 * Presents the article text size setting. On first attach it subscribes to the interactor's
 * article design settings and pushes each emitted multiplier to the view. Size changes coming from
 * the view are written back through the interactor. The subscription is added to the base
 * presenter's compositeDisposable.
 */
package ru.fenridex.scpreader.mvp.presenter.settings

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import moxy.InjectViewState

import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.mvp.BasePresenter
import ru.fenridex.scpreader.mvp.view.settings.ArticleDesignSettingsView
import ru.terrakok.cicerone.Router

@InjectViewState
class ArticleDesignSettingsPresenter @Inject constructor(
    override val router: Router,
    private val settingsInteractor: SettingsInteractor
) : BasePresenter<ArticleDesignSettingsView>(router) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // On each emission, both view calls receive the same multiplier.
        settingsInteractor.observeArticleDesignSettings()
            .subscribeBy(
                onNext = {
                    viewState.setArticleTextSizeMultiplier(it.articleTextSizeMultiplier)
                    viewState.showArticleTextSizeMultiplier(it.articleTextSizeMultiplier)
                }
            )
            .addTo(compositeDisposable)
    }

    fun onBackPressed() = router.exit()

    /**
     * Does not touch the view directly, so any change on screen has to come from the subscription
     * above.
     */
    fun onTextSizeMultiplierChanged(size: Float) {
        settingsInteractor.setArticleTextSizeMultiplier(size)
    }
}
