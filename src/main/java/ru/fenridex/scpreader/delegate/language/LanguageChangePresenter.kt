/*
 * Implemented by presenters that give views their language change delegate.
 */
package ru.fenridex.scpreader.delegate.language

interface LanguageChangePresenter {
    val languageChangePresenterDelegate: LanguageChangePresenterDelegate
}
