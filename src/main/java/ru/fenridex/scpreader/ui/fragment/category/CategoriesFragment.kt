/*
 * Shows a pull-to-refresh list whose rows can be categories, a search entry or articles shown as
 * categories, and sends every click to a CategoriesPresenter from the "APP" Toothpick scope. The
 * presenter pushes a complete list through showCategories. A swipe asks it to reload from the API,
 * and it ends the spinner through showSwipeProgressBar. Language display and chooser calls go to
 * LanguageChangeViewDelegate, with the presenter as its callbacks. onViewCreated must run before
 * the presenter's first showCategories, because that is where the adapter is created.
 */
package ru.fenridex.scpreader.ui.fragment.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.haipq.android.flagkit.FlagImageView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.databinding.FragmentCategoriesBinding
import ru.fenridex.scpreader.delegate.language.LanguageChangeViewDelegate
import ru.fenridex.scpreader.mvp.presenter.category.CategoriesPresenter
import ru.fenridex.scpreader.mvp.view.category.CategoriesView
import ru.fenridex.scpreader.ui.BaseViewBindingFragment
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.delegate.category.articleAsCategoryAdapterDelegate
import ru.fenridex.scpreader.ui.adapter.delegate.category.categoryAdapterDelegate
import ru.fenridex.scpreader.ui.adapter.delegate.category.searchAdapterDelegate

import toothpick.Toothpick

class CategoriesFragment : BaseViewBindingFragment<CategoriesView, CategoriesPresenter, FragmentCategoriesBinding>(), CategoriesView,
    LanguageChangeViewDelegate {

    @InjectPresenter
    override lateinit var presenter: CategoriesPresenter

    /**
     * Assigned only in initRecyclerView; calling showCategories before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ListDelegationAdapter<List<MyListItem>>

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCategoriesBinding get() {
        return FragmentCategoriesBinding::inflate
    }

    companion object {
        fun newInstance(): CategoriesFragment = CategoriesFragment()
    }

    @ProvidePresenter
    override fun providePresenter(): CategoriesPresenter {
        // Opens the same named scope as inject, so both resolve from one graph.
        val scope = Toothpick.openScope("APP")
        return scope.getInstance(CategoriesPresenter::class.java)
    }

    override val layoutResId: Int = R.layout.fragment_categories

    override fun inject() {
        val scope = Toothpick.openScope("APP")
        Toothpick.inject(this, scope)
    }

    /**
     * Throws if called while the fragment has no view, because a null view cannot be cast.
     */
    override val rootViewGroup: ViewGroup get() = view as ViewGroup

    /**
     * Needs the language menu item, which exists only after inflateMenu has run in onViewCreated.
     */
    override val langChooseButton get() = binding.toolbar.menu.findItem(R.id.language).actionView as FlagImageView

    override val languageChangeCallbacks get() = presenter
    override fun showLanguage(language: ScpConstants.Language) =
        super<LanguageChangeViewDelegate>.showLanguage(language)
    override fun showLanguageChooser(langs: List<ScpConstants.Language>, lang: ScpConstants.Language) =
        super<LanguageChangeViewDelegate>.showLanguageChooser(langs, lang)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first, so the adapter field is set before any list update or refresh can reach it.
        initRecyclerView()
        binding.toolbar.inflateMenu(R.menu.change_lang_menu)
        // A swipe shows the spinner on its own; only the presenter's showSwipeProgressBar(false)
        // hides it again.
        binding.swipeRefreshLayout.setOnRefreshListener {
            presenter.updateCategoriesFromApi()
        }
    }

    override fun showCategories(categories: List<MyListItem>) {
        // The whole list is replaced and every row is rebound, with no diffing and no per-item
        // animation.
        adapter.items = categories
        adapter.notifyDataSetChanged()
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // For each item, the manager asks the delegates in turn whether they handle it, and an
        // item that no delegate takes makes the adapter throw.
        val adapterDelegatesManager = AdapterDelegatesManager<List<MyListItem>>()
        // The lambda receives the clicked item and hands it straight to the presenter.
        adapterDelegatesManager.addDelegate(categoryAdapterDelegate {
            presenter.onCategoryClicked(it)
        })
        // A search row's click carries no item, so the presenter only learns that search was
        // pressed.
        adapterDelegatesManager.addDelegate(searchAdapterDelegate {
            presenter.onSearchClicked()
        })
        adapterDelegatesManager.addDelegate(articleAsCategoryAdapterDelegate {
            presenter.onArticleAsCategoryClicked(it)
        })
        adapter = ListDelegationAdapter(adapterDelegatesManager)
        binding.recyclerView.adapter = adapter
    }

    override fun showSwipeProgressBar(showSwipeProgressBar: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = showSwipeProgressBar
    }
}
