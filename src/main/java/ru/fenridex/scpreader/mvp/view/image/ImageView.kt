/*
 * Declares the image screen's view contract, adding nothing beyond BaseMvpView.
 */
package ru.fenridex.scpreader.mvp.view.image

import ru.fenridex.scpreader.mvp.BaseMvpView

interface ImageView : BaseMvpView
