/*
 * Shows a random-article screen with a toolbar language picker, a reload button and a progress
 * indicator, and leaves every decision to a RandomArticlePresenter taken from the "APP" Toothpick
 * scope. The only user input handled here is a click on the reload button, which goes to the
 * presenter. The presenter then calls showReloadRandomArticleButton and showProgressBar to switch
 * views on and off. Language display and chooser calls go to the default code in
 * LanguageChangeViewDelegate, which gets the toolbar's flag view and the presenter as its
 * callbacks.
 */
package ru.fenridex.scpreader.ui.fragment.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.haipq.android.flagkit.FlagImageView

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.databinding.FragmentRandomArticleBinding
import ru.fenridex.scpreader.delegate.language.LanguageChangeViewDelegate
import ru.fenridex.scpreader.mvp.presenter.article.RandomArticlePresenter
import ru.fenridex.scpreader.mvp.view.article.RandomArticleView
import ru.fenridex.scpreader.ui.BaseViewBindingFragment

import toothpick.Toothpick

class RandomArticleFragment : BaseViewBindingFragment<RandomArticleView, RandomArticlePresenter, FragmentRandomArticleBinding>(), RandomArticleView,
    LanguageChangeViewDelegate {

    @InjectPresenter
    override lateinit var presenter: RandomArticlePresenter

    /**
     * Returns the binding class's inflate function as a reference, so the caller supplies the
     * inflater, parent and attach flag.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRandomArticleBinding get() {
        return FragmentRandomArticleBinding::inflate
    }

    companion object {
        fun newInstance(): RandomArticleFragment = RandomArticleFragment()
    }

    @ProvidePresenter
    override fun providePresenter(): RandomArticlePresenter {
        // Toothpick returns the already open scope of this name instead of creating a second one,
        // so presenter and injection share one graph.
        val scope = Toothpick.openScope("APP")
        return scope.getInstance(RandomArticlePresenter::class.java)
    }

    override val layoutResId: Int = R.layout.fragment_random_article

    override fun inject() {
        val scope = Toothpick.openScope("APP")
        Toothpick.inject(this, scope)
    }

    /**
     * The fragment's view is null before it is created and after it is destroyed, and this cast
     * throws in either case.
     */
    override val rootViewGroup: ViewGroup get() = view as ViewGroup

    /**
     * This only works after change_lang_menu has been inflated into the toolbar; before that
     * findItem gives null and the chained access fails.
     */
    override val langChooseButton get() = binding.toolbar.menu.findItem(R.id.language).actionView as FlagImageView

    override val languageChangeCallbacks get() = presenter
    /**
     * The qualified super call picks LanguageChangeViewDelegate's body among the inherited
     * versions of this member.
     */
    override fun showLanguage(language: ScpConstants.Language) =
        super<LanguageChangeViewDelegate>.showLanguage(language)
    override fun showLanguageChooser(langs: List<ScpConstants.Language>, lang: ScpConstants.Language) =
        super<LanguageChangeViewDelegate>.showLanguageChooser(langs, lang)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inflated after the base onViewCreated, and it must come before langChooseButton is read.
        binding.toolbar.inflateMenu(R.menu.change_lang_menu)
        // A click only tells the presenter; any change in visibility comes back through
        // showReloadRandomArticleButton and showProgressBar.
        binding.reloadRandomArticleButton.setOnClickListener {
            presenter.onLoadRandomArticleClicked()
        }
    }

    override fun showReloadRandomArticleButton(show: Boolean) {
        binding.reloadRandomArticleButton.isVisible = show
    }

    override fun showProgressBar(show: Boolean) {
        binding.progressView.isVisible = show
    }
}
