/*
 * Shows the saved-articles list in a Moxy MVP fragment whose single SavedPresenter also serves as
 * the language-change and article-list presenter for the two view delegate interfaces it
 * implements. When the view is created, the toolbar menu is inflated, the mass-download and
 * delete-all buttons pass their clicks to the presenter, and the RecyclerView adapter is built.
 * View callbacks (showArticles, showProgress and the dialogs) then update the screen. The menu
 * must be inflated before langChooseButton is read, and the adapter must exist before showArticles
 * runs. Both the presenter and field injection come from the "APP" Toothpick scope.
 */
package ru.fenridex.scpreader.ui.fragment.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.haipq.android.flagkit.FlagImageView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import me.zhanghai.android.fastscroll.FastScrollerBuilder

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.databinding.FragmentSavedBinding
import ru.fenridex.scpreader.delegate.article.ArticleListPresenter
import ru.fenridex.scpreader.delegate.article.ArticleListViewDelegate
import ru.fenridex.scpreader.delegate.language.LanguageChangePresenter
import ru.fenridex.scpreader.delegate.language.LanguageChangeViewDelegate
import ru.fenridex.scpreader.mvp.presenter.category.SavedPresenter
import ru.fenridex.scpreader.mvp.view.category.SavedView
import ru.fenridex.scpreader.ui.BaseViewBindingFragment
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.delegate.articlelist.articleAdapterDelegate
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModelWrapper

import toothpick.Toothpick

class SavedFragment : BaseViewBindingFragment<SavedView, SavedPresenter, FragmentSavedBinding>(),
    SavedView,
    LanguageChangeViewDelegate,
    ArticleListViewDelegate {

    companion object {
        fun newInstance(): SavedFragment {
            return SavedFragment()
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSavedBinding =
        FragmentSavedBinding::inflate

    @InjectPresenter
    override lateinit var presenter: SavedPresenter

    override val articleListPresenter: ArticleListPresenter get() = presenter

    private lateinit var adapter: ListDelegationAdapter<List<MyListItem>>

    /**
     * Looks up the language menu item on every access, so it works only after initToolbar has
     * inflated change_lang_menu. The item's action view is cast to FlagImageView.
     */
    override val langChooseButton: FlagImageView get() {
        val item = binding.toolbar.menu.findItem(R.id.language)
        return item.actionView as FlagImageView

    }

    /**
     * Valid only while the fragment has a view; the cast to ViewGroup throws if view is null.
     */
    override val rootViewGroup: ViewGroup get() = view as ViewGroup

    override val languageChangeCallbacks: LanguageChangePresenter get() = presenter
    /**
     * The explicit super<...> calls choose which interface's default implementation runs, as
     * Kotlin requires when more than one supertype supplies the member.
     */
    override fun showLanguage(language: ScpConstants.Language) =
        super<LanguageChangeViewDelegate>.showLanguage(language)
    override fun showLanguageChooser(langs: List<ScpConstants.Language>, lang: ScpConstants.Language) =
        super<LanguageChangeViewDelegate>.showLanguageChooser(langs, lang)
    override fun showHasIframeDialog() = super<ArticleListViewDelegate>.showHasIframeDialog()
    override fun showTextDeleteConfirmDialog(articleToLangViewModel: ArticleToLangViewModel) =
        super<ArticleListViewDelegate>.showTextDeleteConfirmDialog(articleToLangViewModel)

    /**
     * Moxy creates the presenter through this method, called from the generated binder, and takes
     * the instance from the shared "APP" scope.
     */
    @ProvidePresenter
    override fun providePresenter(): SavedPresenter {
        val scope = Toothpick.openScope("APP")
        return scope.getInstance(SavedPresenter::class.java)
    }

    override val layoutResId: Int = R.layout.fragment_saved

    /**
     * Fills this fragment's injected fields from the same "APP" scope the presenter comes from.
     */
    override fun inject() {
        val scope = Toothpick.openScope("APP")
        Toothpick.inject(this, scope)
    }

    /**
     * The order matters: the toolbar menu has to exist before the language button is used, and
     * initRecyclerView sets the lateinit adapter that showArticles writes to.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()

        binding.massDownloadButton.setOnClickListener { presenter.onMassDownloadClicked() }
        binding.deleteAllArticlesButton.setOnClickListener { presenter.onDeleteAllArticleClicked() }

        initRecyclerView()
    }

    private fun initRecyclerView() {
        // The scrollbar stays visible instead of hiding after scrolling stops.
        FastScrollerBuilder(binding.recyclerView).apply {
            disableScrollbarAutoHide()
        }.build()
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)

        val delegatesManager = AdapterDelegatesManager<List<MyListItem>>()
        // Only one delegate is registered, so every list item has to be one that
        // articleAdapterDelegate handles. Item events go to the presenter's article-list delegate.
        delegatesManager.addDelegate(articleAdapterDelegate(articleListPresenter.articleListPresenterDelegate))
        adapter = ListDelegationAdapter(delegatesManager)

        binding.recyclerView.adapter = adapter
    }

    private fun initToolbar() {
        with(binding.toolbar) {
            inflateMenu(R.menu.change_lang_menu)
        }
    }

    override fun showArticles(articleToLangs: List<ArticleToLangViewModelWrapper>) {
        // Because of type erasure, this cast is not checked when it runs; the adapter delegate
        // later treats each element as a MyListItem.
        @Suppress("UNCHECKED_CAST")
        adapter.items = articleToLangs as List<MyListItem>
        // Redraws the whole list on each update, with no diffing between the old and new items.
        adapter.notifyDataSetChanged()
    }

    /**
     * Articles are deleted only from the positive button; the negative button just closes the
     * dialog.
     */
    override fun showDeleteAllArticleConfirmDialog() {
        MaterialDialog(requireContext())
            .title(R.string.confirm_delete_all_articles_dialog_title)
            .message(R.string.confirm_delete_all_articles_dialog_message)
            .icon(R.drawable.ic_delete_black_24dp)
            .apply {
                positiveButton(R.string.delete) { _ ->
                    presenter.deleteAllArticles()
                }
                negativeButton()
                show()
            }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden progress view takes no layout space.
     */
    override fun showProgress(show: Boolean) {
        binding.progressView.visibility = if (show) View.VISIBLE else View.GONE
    }
}
