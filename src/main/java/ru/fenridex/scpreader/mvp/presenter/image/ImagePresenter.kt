/*
 * Presenter for the image screen. It keeps no state of its own, and its only action is leaving the
 * screen through the Cicerone router's exit when back is pressed.
 */
package ru.fenridex.scpreader.mvp.presenter.image

import javax.inject.Inject

import moxy.InjectViewState

import ru.fenridex.scpreader.mvp.BasePresenter
import ru.fenridex.scpreader.mvp.view.image.ImageView
import ru.terrakok.cicerone.Router

@InjectViewState
class ImagePresenter @Inject constructor(override val router: Router) : BasePresenter<ImageView>(router) {

    fun onBackPressed() {
        router.exit()
    }
}
