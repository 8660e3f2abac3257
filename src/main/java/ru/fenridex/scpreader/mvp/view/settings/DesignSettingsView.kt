/*
 * Declares the view contract for the design settings screen: whether article images, article-type
 * images and article buttons are enabled and visible, and which theme is selected. Each method's
 * Moxy strategy decides how its call is queued and replayed. The state setters use
 * AddToEndSingleStrategy, so a view that re-attaches gets only the latest value of each.
 */
package ru.fenridex.scpreader.mvp.view.settings

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.fenridex.scpreader.mvp.BaseMvpView

interface DesignSettingsView : BaseMvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setArticleImageEnabled(enabled: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setArticleImageVisible(visible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setArticleTypeImageEnabled(enabled: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setArticleTypeImageVisible(visible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setArticleTypeSmallImageVisible(visible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setArticleButtonsEnabled(enabled: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setArticleButtonsVisible(visible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSelectedTheme(selectedTheme: Int)

    /**
     * OneExecutionStateStrategy delivers the chooser once, so a recreated view does not reopen it.
     * The persistent theme selection stays with showSelectedTheme.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSelectedThemeChooser(selectedTheme: Int)
}
