/*
 * Settings screen fragment whose main interactive element is a language selector. It implements
 * LanguageChangeViewDelegate by giving it the presenter as callbacks, the flag image inside the
 * language row, and the fragment's root view. A tap on the language row goes to the presenter's
 * languageChangePresenterDelegate. The presenter replies through showLanguage and
 * showLanguageChooser, which run the delegate interface's default bodies. The toolbar's navigation
 * icon triggers back handling, which also notifies the presenter.
 */
package ru.fenridex.scpreader.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.haipq.android.flagkit.FlagImageView

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.databinding.FragmentSettingsBinding
import ru.fenridex.scpreader.delegate.language.LanguageChangeViewDelegate
import ru.fenridex.scpreader.mvp.presenter.settings.SettingsPresenter
import ru.fenridex.scpreader.mvp.view.settings.SettingsView
import ru.fenridex.scpreader.ui.BaseViewBindingFragment

import toothpick.Toothpick

class SettingsFragment :
    BaseViewBindingFragment<SettingsView, SettingsPresenter, FragmentSettingsBinding>(),
    SettingsView,
    LanguageChangeViewDelegate {

    companion object {
        fun newInstance() = SettingsFragment()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingsBinding = FragmentSettingsBinding::inflate

    @InjectPresenter
    override lateinit var presenter: SettingsPresenter

    @ProvidePresenter
    override fun providePresenter(): SettingsPresenter {
        return Toothpick.openScope("APP").getInstance(SettingsPresenter::class.java)
    }

    @LayoutRes
    override val layoutResId = R.layout.fragment_settings

    override fun inject() {
        Toothpick.inject(this, Toothpick.openScope("APP"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click handlers are set here because the binding only exists once the view has been
        // created.
        with(binding) {
            languageView.root.setOnClickListener {
                languageChangeCallbacks.languageChangePresenterDelegate.onLanguageClicked()
            }
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * This getter returns the lateinit presenter, so reading it before Moxy has bound the
     * presenter throws UninitializedPropertyAccessException.
     */
    override val languageChangeCallbacks: SettingsPresenter
        get() = presenter

    override val langChooseButton: FlagImageView
        get() = binding.languageView.languageImageView

    /**
     * This requires the fragment to have a view. The cast throws if it is read before onCreateView
     * or after onDestroyView.
     */
    override val rootViewGroup: ViewGroup
        get() = view as ViewGroup

    override fun showLanguage(language: ScpConstants.Language) {
        // The explicit super<LanguageChangeViewDelegate> selects the interface's default body, so
        // the delegate does the actual display.
        super<LanguageChangeViewDelegate>.showLanguage(language)
    }

    override fun showLanguageChooser(langs: List<ScpConstants.Language>, lang: ScpConstants.Language) {
        super<LanguageChangeViewDelegate>.showLanguageChooser(langs, lang)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The base handling runs first, and then the presenter receives the back event.
        presenter.onBackPressed()
    }
}
