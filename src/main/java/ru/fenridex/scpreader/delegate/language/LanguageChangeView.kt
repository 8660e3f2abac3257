/*
 * View commands for language display. The flag command is kept and replayed when the view
 * reattaches, while the chooser command runs only once.
 */
package ru.fenridex.scpreader.delegate.language

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.fenridex.scpreader.ScpConstants.Language

interface LanguageChangeView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLanguage(language: Language)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLanguageChooser(langs: List<Language>, lang: Language)
}
