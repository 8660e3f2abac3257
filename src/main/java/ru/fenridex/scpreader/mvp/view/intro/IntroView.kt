/*
 * Declares the intro screen's view contract, with no members beyond BaseMvpView.
 */
package ru.fenridex.scpreader.mvp.view.intro

import ru.fenridex.scpreader.mvp.BaseMvpView

interface IntroView : BaseMvpView {

}
