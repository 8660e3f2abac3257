/*
 * Declares the settings view's language methods: the shown language is kept for replay when a view
 * attaches again, while the language chooser is delivered only once.
 */
package ru.fenridex.scpreader.mvp.view.settings

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.delegate.language.LanguageChangeView
import ru.fenridex.scpreader.mvp.BaseMvpView

interface SettingsView : BaseMvpView, LanguageChangeView {
    /**
     * Overrides the LanguageChangeView method so this screen's view state can apply its own
     * strategy annotation.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    override fun showLanguage(
        language: ScpConstants.Language,
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun showLanguageChooser(
        langs: List<ScpConstants.Language>,
        lang: ScpConstants.Language,
    )
}
