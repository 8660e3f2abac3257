/*
 * Default view-side handling of language changes, mixed into screens that supply a flag button, a
 * root view group and a presenter holder. showLanguage draws the flag and sends its clicks to the
 * presenter. The presenter answers by calling showLanguageChooser, which builds a popup list. A
 * row click there reports the choice back to the presenter and closes the popup.
 */
package ru.fenridex.scpreader.delegate.language

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.haipq.android.flagkit.FlagImageView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants.Language
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.delegate.language.languageAdapterDelegate
import ru.fenridex.scpreader.ui.adapter.viewmodel.settings.LanguageViewModel
import ru.fenridex.scpreader.util.DimensionUtils
import ru.fenridex.scpreader.util.LocaleUtils

interface LanguageChangeViewDelegate {
    val langChooseButton: FlagImageView
    val rootViewGroup: ViewGroup
    val languageChangeCallbacks: LanguageChangePresenter

    fun showLanguage(language: Language) {
        // The flag comes from the country code derived from the language's locale code.
        langChooseButton.setCountryCode(LocaleUtils.countryCodeFromLocale(language.langCode))
        // 8 dp converted to pixels, applied to every side.
        val buttonPaddingDp = DimensionUtils.dpToPx(8)
        langChooseButton.setPadding(buttonPaddingDp, buttonPaddingDp, buttonPaddingDp, buttonPaddingDp)
        langChooseButton.setOnClickListener {
            languageChangeCallbacks.languageChangePresenterDelegate.onLanguageClicked()
        }
    }

    fun showLanguageChooser(langs: List<Language>, lang: Language) {
        val popupContentView = LayoutInflater.from(rootViewGroup.context)
                .inflate(R.layout.popup_window_middle, rootViewGroup, false)
        // Wrap-content size; the last argument makes the popup focusable.
        val popupWindow = PopupWindow(popupContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val recyclerView = popupContentView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(rootViewGroup.context, LinearLayoutManager.VERTICAL, false)
        val adapterDelegatesManager = AdapterDelegatesManager<List<MyListItem>>().apply {
            addDelegate(languageAdapterDelegate {
                // The choice goes to the presenter before the popup is dismissed.
                languageChangeCallbacks.languageChangePresenterDelegate.onLanguageSelected(it.lang)
                popupWindow.dismiss()
            })
        }
        val adapter = ListDelegationAdapter(adapterDelegatesManager).apply {
            recyclerView.adapter = this
        }
        // Each row is marked selected only when its language equals the current one.
        adapter.items = langs.map { LanguageViewModel(it, it == lang) }
        // Anchored below the flag button.
        popupWindow.showAsDropDown(langChooseButton)
    }
}
