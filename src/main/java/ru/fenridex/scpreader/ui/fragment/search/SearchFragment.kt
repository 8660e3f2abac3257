/*
 * Displays a searchable, endlessly paged article list and forwards user input to SearchPresenter,
 * which calls back through the SearchView methods to show results and progress. Typed queries pass
 * through a debounced Rx stream, while the keyboard search action sends the query at once.
 * Scrolling to the end requests more items using the current item count as the offset.
 * Pull-to-refresh and bottom paging share one SwipeRefreshLayout spinner, which is moved to a
 * different height for each case. The view-bound subscriptions live in compositeDisposable, which
 * is cleared in onDestroyView.
 */
package ru.fenridex.scpreader.ui.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.jakewharton.rxbinding4.widget.textChanges

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import me.zhanghai.android.fastscroll.FastScrollerBuilder

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.databinding.FragmentSearchBinding
import ru.fenridex.scpreader.delegate.article.ArticleListPresenter
import ru.fenridex.scpreader.delegate.article.ArticleListViewDelegate
import ru.fenridex.scpreader.mvp.presenter.search.SearchPresenter
import ru.fenridex.scpreader.mvp.view.search.SearchView
import ru.fenridex.scpreader.ui.BaseViewBindingFragment
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.delegate.articlelist.articleAdapterDelegate
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModelWrapper
import ru.fenridex.scpreader.ui.util.EndlessRecyclerViewScrollListener
import ru.fenridex.scpreader.util.DimensionUtils

import timber.log.Timber

import toothpick.Toothpick

class SearchFragment :
    BaseViewBindingFragment<SearchView, SearchPresenter, FragmentSearchBinding>(), SearchView,
    ArticleListViewDelegate {
  /**
   * Assigned only in initRecyclerView, so showArticles and the paging listener must not run before
   * onViewCreated.
   */
  private lateinit var adapter: ListDelegationAdapter<List<MyListItem>>

  @InjectPresenter
  override lateinit var presenter: SearchPresenter

  /**
   * Holds the subscriptions that read the view binding; it is cleared, not disposed, so a
   * recreated view can add to it again.
   */
  private val compositeDisposable = CompositeDisposable()

  override val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> FragmentSearchBinding
    get() = FragmentSearchBinding::inflate

  override val articleListPresenter: ArticleListPresenter
    get() = presenter

  override val rootViewGroup: ViewGroup
    get() = view as ViewGroup
  /**
   * The explicit override picks the ArticleListViewDelegate implementation, since this class
   * inherits the member from more than one supertype.
   */
  override fun showHasIframeDialog() = super<ArticleListViewDelegate>.showHasIframeDialog()
  override fun showTextDeleteConfirmDialog(articleToLangViewModel: ArticleToLangViewModel) =
    super<ArticleListViewDelegate>.showTextDeleteConfirmDialog(articleToLangViewModel)

  @ProvidePresenter
  override fun providePresenter(): SearchPresenter {
    // Takes the presenter from the "APP" Toothpick scope rather than constructing it, so its
    // dependencies come from that scope.
    return Toothpick.openScope("APP")
        .getInstance(SearchPresenter::class.java)
  }

  override fun inject() {
    Toothpick.inject(this, Toothpick.openScope("APP"))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Debounce emits only once typing has paused for DEBOUNCE_INTERVAL ms. It delivers on a
    // background scheduler, so observeOn moves the call to onQueryChanged back to the main thread.
    binding.searchEditText.textChanges()
        .debounce(DEBOUNCE_INTERVAL, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
            onError = {
              Timber.e(it, "Error while observe search query changes")
            },
            onNext = {
              presenter.onQueryChanged(it.toString())
            }
        ).addTo(compositeDisposable)

    // The search key skips the debounce. The same query may then reach onQueryChanged twice: once
    // here and once when the debounce fires.
    binding.searchEditText.setOnEditorActionListener { view, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        presenter.onQueryChanged(view.text.toString())
        // Returning true consumes the action; other actions fall through to the default handling.
        return@setOnEditorActionListener true
      }
      false
    }

    binding.swipeRefreshLayout
        .setOnRefreshListener {
          presenter.loadArticles()
        }

    initRecyclerView()

    binding.toolbar.setNavigationOnClickListener { onBackPressed() }
  }

  override fun showArticles(articleToLangs: List<ArticleToLangViewModelWrapper>) {
    adapter.items = articleToLangs
    adapter.notifyDataSetChanged()
  }

  override fun showMinQueryMessage(show: Boolean) {
    // The number 4 is only placed into the message text; the presenter decides when a query is too
    // short.
    binding.searchTooltipTextView.isVisible = show
    binding.searchTooltipTextView.text = getString(R.string.search_query_too_short, 4)
  }

  override fun enableSwipeProgressBar(enable: Boolean) {
    binding.swipeRefreshLayout.isEnabled = enable
  }

  override fun enableScrollListener(enable: Boolean) {
    // Removes every scroll listener first, so repeated calls never stack paging listeners.
    binding.recyclerView.clearOnScrollListeners()
    if (enable) {
      binding.recyclerView
          .addOnScrollListener(object : EndlessRecyclerViewScrollListener() {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
              // an incomplete page means there is nothing more to load
              if (adapter.itemCount % 20 != 0) {
                enableScrollListener(false)
                return
              }
              presenter.loadArticles(adapter.itemCount)
            }
          })
    }
  }

  override fun showSwipeProgressBar(showSwipeProgressBar: Boolean) {
    // Puts the spinner just below the action bar, because showBottomProgress may have moved it
    // lower.
    binding.swipeRefreshLayout.setProgressViewEndTarget(
        false,
             DimensionUtils.getActionBarHeight(requireActivity())
    )
    binding.swipeRefreshLayout.isRefreshing = showSwipeProgressBar
  }

  override fun showBottomProgress(showBottomProgress: Boolean) {
    binding.swipeRefreshLayout.setProgressViewEndTarget(
        false,
             DimensionUtils.screenHeight - DimensionUtils.getActionBarHeight(requireActivity()) * 3
    )
    binding.swipeRefreshLayout.isRefreshing = showBottomProgress
  }

  private fun initRecyclerView() {
    // Paging starts off until the presenter turns it on through enableScrollListener(true).
    enableScrollListener(false)

    FastScrollerBuilder(binding.recyclerView)
        .apply { disableScrollbarAutoHide() }
        .build()
    binding.recyclerView.layoutManager = LinearLayoutManager(activity)
    binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL))
    val delegManager = AdapterDelegatesManager<List<MyListItem>>()
    // The delegate gets the presenter's article-list delegate, so item clicks go to
    // SearchPresenter.
    delegManager.addDelegate(articleAdapterDelegate(articleListPresenter.articleListPresenterDelegate))
    adapter = ListDelegationAdapter(delegManager)
    binding.recyclerView.adapter = adapter
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // Runs after the base class handles the back press, so the presenter reacts second.
    presenter.onBackPressed()
  }

  companion object {
    fun newInstance(): SearchFragment {
      return SearchFragment()
    }

    const val DEBOUNCE_INTERVAL = 500L
  }

  override fun onDestroyView() {
    super.onDestroyView()
    compositeDisposable.clear()
  }
}
