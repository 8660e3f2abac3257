/*
 * Main activity view contract that adds nothing to BaseMvpView.
 */
package ru.fenridex.scpreader.mvp.view

import ru.fenridex.scpreader.mvp.BaseMvpView

interface MainActivityView : BaseMvpView {
}
