/*
 * Shows the articles of one category in a list that can be refreshed and paged. The toolbar's
 * title, back arrow and menus come from the fragment arguments. Swipe-to-refresh and an endless
 * scroll listener ask the presenter for data. The presenter answers through the
 * CategoryArticlesView callbacks, which replace the adapter items as a whole, turn paging on or
 * off and move the one refresh spinner between a top and a bottom position. The same presenter
 * object is cast to the article-list and language-change presenter types that the delegate
 * interfaces expect. Arguments must be set through newInstance before the presenter is provided,
 * because the category id is read from them.
 */
package ru.fenridex.scpreader.ui.fragment.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.haipq.android.flagkit.FlagImageView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import me.zhanghai.android.fastscroll.FastScrollerBuilder
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.databinding.DialogListOptionsBinding
import ru.fenridex.scpreader.databinding.FragmentCategoriesArticlesBinding
import ru.fenridex.scpreader.delegate.article.ArticleListPresenter
import ru.fenridex.scpreader.delegate.article.ArticleListViewDelegate
import ru.fenridex.scpreader.delegate.language.LanguageChangePresenter
import ru.fenridex.scpreader.delegate.language.LanguageChangeViewDelegate
import ru.fenridex.scpreader.mvp.presenter.category.CategoryArticlesPresenter
import ru.fenridex.scpreader.mvp.view.category.CategoryArticlesView
import ru.fenridex.scpreader.ui.BaseViewBindingFragment
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.delegate.articlelist.articleAdapterDelegate
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModelWrapper
import ru.fenridex.scpreader.ui.adapter.viewmodel.categories.CategoryViewModel
import ru.fenridex.scpreader.ui.util.EndlessRecyclerViewScrollListener
import ru.fenridex.scpreader.util.DimensionUtils
import ru.fenridex.scpreader.util.getDrawableResIdByAttr
import timber.log.Timber
import toothpick.Toothpick

class CategoryArticlesFragment :
    BaseViewBindingFragment<CategoryArticlesView, CategoryArticlesPresenter, FragmentCategoriesArticlesBinding>(),
    CategoryArticlesView,
    LanguageChangeViewDelegate,
    ArticleListViewDelegate {

    override val layoutResId = R.layout.fragment_categories_articles
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCategoriesArticlesBinding =
        FragmentCategoriesArticlesBinding::inflate

    /**
     * Moxy fills this field through the presenter binder, which calls providePresenter below; the
     * Toothpick injection in inject() does not set it.
     */
    @InjectPresenter
    override lateinit var presenter: CategoryArticlesPresenter
    /**
     * The cast throws ClassCastException on first access unless the injected presenter also
     * implements ArticleListPresenter.
     */
    override val articleListPresenter get() = presenter as ArticleListPresenter
    /**
     * Works only after initToolbar has inflated change_lang_menu, which holds the language item
     * this cast relies on.
     */
    override val langChooseButton
        get() = binding.toolbar.menu.findItem(R.id.language).actionView as FlagImageView
    override val rootViewGroup get() = view as ViewGroup
    override val languageChangeCallbacks get() = presenter as LanguageChangePresenter
    /**
     * These forwarders pick the delegate interfaces' default bodies for members that
     * CategoryArticlesView also declares, so that Kotlin sees one implementation.
     */
    override fun showLanguage(language: ScpConstants.Language) =
        super<LanguageChangeViewDelegate>.showLanguage(language)
    override fun showLanguageChooser(langs: List<ScpConstants.Language>, lang: ScpConstants.Language) =
        super<LanguageChangeViewDelegate>.showLanguageChooser(langs, lang)
    override fun showHasIframeDialog() = super<ArticleListViewDelegate>.showHasIframeDialog()
    override fun showTextDeleteConfirmDialog(articleToLangViewModel: ArticleToLangViewModel) =
        super<ArticleListViewDelegate>.showTextDeleteConfirmDialog(articleToLangViewModel)

    /**
     * Assigned in initRecyclerView; showArticles or the scroll listener touching it before
     * onViewCreated would throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ListDelegationAdapter<List<MyListItem>>

    @ProvidePresenter
    override fun providePresenter() = Toothpick.openScope("APP").getInstance(CategoryArticlesPresenter::class.java).apply {
        categoryId = requireArguments().get(ARG_CATEGORY_ID) as Long
    }

    override fun inject() {
        Toothpick.inject(this, Toothpick.openScope("APP"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh calls onDataLoad with no offset, unlike paging, which passes the current
        // item count.
        binding.swipeRefreshLayout.setOnRefreshListener { presenter.onDataLoad() }
        initRecyclerView()
        initToolbar()
    }

    private fun initToolbar() {
        binding.toolbar.apply {
            // Both menus go into the same toolbar; the language item from the second one is what
            // langChooseButton looks up.
            inflateMenu(R.menu.articles_list_menu)
            inflateMenu(R.menu.change_lang_menu)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.listOptions -> presenter.onListOptionsClicked()
                    else -> throw IllegalArgumentException("Unexpected menu item id: ${it.itemId}")
                }
                true
            }
            // This is only the starting title; showCategoryTitle may replace it later.
            title = requireArguments().getString(ARG_TITLE)
            binding.toolbar.context.getDrawableResIdByAttr(
                androidx.appcompat.R.attr.homeAsUpIndicator
            ).also {
                // The back arrow appears only when the theme resolves homeAsUpIndicator and the
                // caller asked for it; in every other case the icon is cleared.
                if (it != null && requireArguments().getBoolean(ARG_SHOW_BACK_BUTTON)) {
                    setNavigationIcon(it)
                } else setNavigationIcon(null)
            }
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    override fun showCategoryTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun showListOptionsDialog(
        isOfflineModeUsedForCategory: Boolean,
        isOfflineModeEnabled: Boolean
    ) {
        DialogListOptionsBinding.inflate(layoutInflater, null, false).also { binding ->
            MaterialDialog(requireContext()).title(R.string.settings_list_options).customView(
                view = binding.root, scrollable = true
            ).icon(R.drawable.ic_filter_list_black_24dp).apply {
                // The offline section is shown only for categories that use offline mode;
                // otherwise its checkbox, description and label are all hidden.
                if (isOfflineModeUsedForCategory) {
                    binding.offlineCheckBox.apply {
                        // The listener is attached before isChecked is set, so the programmatic
                        // change already updates the description when the value actually flips.
                        setOnCheckedChangeListener { _, isChecked ->
                            val stringToSet = if (isChecked) {
                                R.string.offline_mode_description_on
                            } else {
                                R.string.offline_mode_description_off
                            }
                            binding.offlineDescriptionTextView.setText(stringToSet)
                        }
                        isChecked = isOfflineModeEnabled
                        // The text is also set directly, because the listener stays silent when
                        // the value does not change (for example, false applied to a box that is
                        // already unchecked).
                        binding.offlineDescriptionTextView.setText(if (isChecked) {
                            R.string.offline_mode_description_on
                        } else {
                            R.string.offline_mode_description_off
                        })
                    }
                } else {
                    binding.offlineCheckBox.visibility = View.GONE
                    binding.offlineDescriptionTextView.visibility = View.GONE
                    binding.offlineLabelTextView.visibility = View.GONE
                }
                positiveButton {
                    Timber.d("On positive")
                    // The checkbox state is reported only when the section was visible, so a
                    // hidden checkbox never changes the setting.
                    if (isOfflineModeUsedForCategory) {
                        presenter.onOfflineModeSelected(binding.offlineCheckBox.isChecked)
                    }
                }.show()
            }
        }
    }

    override fun showArticles(articleToLangs: List<ArticleToLangViewModelWrapper>) {
        adapter.apply {
            // The whole list is swapped and every row is rebound; there is no diffing, so each
            // page load refreshes all items.
            items = articleToLangs
            notifyDataSetChanged()
        }
    }

    override fun enableSwipeProgressBar(enable: Boolean) {
        binding.swipeRefreshLayout.isEnabled = enable
    }

    override fun enableScrollListener(enable: Boolean) {
        binding.recyclerView.apply {
            // Clearing first stops repeated enable calls from stacking several paging listeners.
            clearOnScrollListeners()
            if (enable) addOnScrollListener(object :
                EndlessRecyclerViewScrollListener() {
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    // an incomplete page of 20 means there is nothing more to load
                    if (this@CategoryArticlesFragment.adapter.itemCount % 20 == 0) {
                        presenter.onDataLoad(this@CategoryArticlesFragment.adapter.itemCount)
                    } else enableScrollListener(false)
                }
            })
        }
    }

    override fun showSwipeProgressBar(showSwipeProgressBar: Boolean) {
        binding.swipeRefreshLayout.apply {
            // Places the spinner just below the action bar height, for a full refresh.
            setProgressViewEndTarget(false, DimensionUtils.getActionBarHeight(requireActivity()))
            isRefreshing = showSwipeProgressBar
        }
    }

    override fun showBottomProgress(showBottomProgress: Boolean) {
        binding.swipeRefreshLayout.apply {
            // Reuses the swipe spinner as a bottom loader. On a 1920 px screen with a 168 px
            // action bar, it settles at 1920 − 504 = 1416 px.
            setProgressViewEndTarget(
                false,
                DimensionUtils.screenHeight - DimensionUtils.getActionBarHeight(
                    requireActivity()
                ) * 3
            )
            isRefreshing = showBottomProgress
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    private fun initRecyclerView() {
        // Paging starts off and stays off until the presenter enables it through
        // enableScrollListener.
        enableScrollListener(false)
        // The fast-scroll thumb stays visible instead of hiding after scrolling stops.
        FastScrollerBuilder(binding.recyclerView).apply {
            disableScrollbarAutoHide()
            build()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        // Only one delegate is registered, so every item must be an article; taps are routed to
        // the presenter's articleListPresenterDelegate.
        AdapterDelegatesManager<List<MyListItem>>().apply {
            addDelegate(
                articleAdapterDelegate(
                    articleListPresenter.articleListPresenterDelegate
                )
            )
        }.also {
            adapter = ListDelegationAdapter(it)
        }
        binding.recyclerView.adapter = adapter
    }

    companion object {
        private const val ARG_TITLE = "KEY_TITLE"
        private const val ARG_CATEGORY_ID = "KEY_CATEGORY_ID"
        private const val ARG_SHOW_BACK_BUTTON = "ARG_SHOW_BACK_BUTTON"

        /**
         * Stores the title, category id and back-button flag, which providePresenter and
         * initToolbar later read back with the keys above.
         */
        fun newInstance(categoryViewModel: CategoryViewModel, showBackButton: Boolean) =
            CategoryArticlesFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, categoryViewModel.title)
                    putLong(ARG_CATEGORY_ID, categoryViewModel.categoryId)
                    putBoolean(ARG_SHOW_BACK_BUTTON, showBackButton)
                }
            }
    }
}
