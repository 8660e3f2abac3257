/*
 * Supplies Moxy with the intro view's state holder, a new `IntroView$$State` on each getViewState
 * call.
 */
package ru.fenridex.scpreader.mvp.presenter.intro

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.fenridex.scpreader.mvp.view.intro.`IntroView$$State`

class `IntroPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IntroView$$State`()
}
