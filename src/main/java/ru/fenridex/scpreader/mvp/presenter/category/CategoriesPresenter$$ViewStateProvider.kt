/*
 * Supplies Moxy with the view state for the categories presenter, building a new
 * CategoriesView$$State on each getViewState call.
 */
package ru.fenridex.scpreader.mvp.presenter.category

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.fenridex.scpreader.mvp.view.category.`CategoriesView$$State`

/**
 * Для связи Презентера и ViewState.
 */
open class `CategoriesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `CategoriesView$$State`()
}
