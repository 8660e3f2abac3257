/*
 * Drives the design settings screen. On first attach it subscribes to the interactor's design
 * settings and mirrors each emission onto the view. The checkbox and theme handlers write changes
 * back through the interactor. The subscription is added to compositeDisposable from the base
 * presenter. Choosing a theme takes two steps: onThemeSelectorClicked asks the view to show a
 * chooser with the current theme selected, and onThemeSelected stores the value that was picked.
 */
package ru.fenridex.scpreader.mvp.presenter.settings

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import moxy.InjectViewState

import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.mvp.BasePresenter
import ru.fenridex.scpreader.mvp.view.settings.DesignSettingsView
import ru.terrakok.cicerone.Router

@InjectViewState
class DesignSettingsPresenter @Inject constructor(
    override val router: Router,
    private val settingsInteractor: SettingsInteractor
) : BasePresenter<DesignSettingsView>(router) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        settingsInteractor.designSettings()
            .subscribeBy(
                onNext = {
                    viewState.setArticleButtonsEnabled(it.isArticleButtonsEnabled)
                    viewState.setArticleImageEnabled(it.isArticleImageEnabled)
                    viewState.setArticleTypeImageEnabled(it.isArticleTypeImageEnabled)

                    viewState.setArticleButtonsVisible(it.isArticleButtonsEnabled)
                    viewState.setArticleImageVisible(it.isArticleImageEnabled)
                    viewState.setArticleTypeImageVisible(it.isTypeVisible)
                    viewState.setArticleTypeSmallImageVisible(it.isTypeSmallVisible)

                    viewState.showSelectedTheme(it.selectedTheme)
                }
            )
            .addTo(compositeDisposable)
    }

    fun onArticleImageChecked(isChecked: Boolean) {
        settingsInteractor.setArticleImageEnabled(isChecked)
    }

    fun onArticleTypeImageChecked(isChecked: Boolean) {
        settingsInteractor.setArticleTypeImageEnabled(isChecked)
    }

    fun onArticleButtonsChecked(isChecked: Boolean) {
        settingsInteractor.setArticleButtonsEnabled(isChecked)
    }


    /**
     * Reads the current theme directly from the interactor rather than from the last emission of
     * the subscription.
     */
    fun onThemeSelectorClicked() {
        viewState.showSelectedThemeChooser(settingsInteractor.selectedTheme)
    }

    fun onThemeSelected(selectedTheme: Int) {
        settingsInteractor.setSelectedTheme(selectedTheme)
    }

    fun onBackPressed() = router.exit()
}
