/*
 * Presenter-side language logic: a click asks the view to list every language with the current one
 * marked, and a selection saves the new language through the settings interactor.
 */
package ru.fenridex.scpreader.delegate.language

import ru.fenridex.scpreader.ScpConstants.Language
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor

open class LanguageChangePresenterDelegate(
    val languageChangeViewDelegate: LanguageChangeView,
    private val settingsInteractor: SettingsInteractor
) {
    fun onLanguageClicked() {
        languageChangeViewDelegate.showLanguageChooser(
            Language.values().toList(),
            settingsInteractor.getLanguage()
        )
    }

    open fun onLanguageSelected(language: Language) {
        settingsInteractor.setLanguage(language)
    }
}
