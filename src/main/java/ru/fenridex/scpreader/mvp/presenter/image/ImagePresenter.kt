package ru.fenridex.scpreader.mvp.presenter.image

import javax.inject.Inject

import moxy.InjectViewState

import ru.fenridex.scpreader.mvp.BasePresenter
import ru.fenridex.scpreader.mvp.view.image.ImageView
import ru.terrakok.cicerone.Router

@InjectViewState
class ImagePresenter @Inject constructor(private val router: Router) : BasePresenter<ImageView>(router) {

    override fun getRouter(): Router {
        return router
    }

    /**
     * exit() leaves the current screen through the shared router.
     */
    fun onBackPressed() {
        getRouter().exit()
    }
}
