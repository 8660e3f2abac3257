/*
 * Shows the app news list in a RecyclerView and forwards user actions to an AppNewsPresenter. The
 * presenter comes from the Toothpick "APP" scope. Pull-to-refresh, toolbar navigation, item taps
 * and read taps all go to the presenter. The presenter drives the screen back through showAppNews,
 * enableSwipeProgressBar and showSwipeProgressBar. The adapter is created only in
 * initRecyclerView, which runs from onViewCreated, so showAppNews must not be called before the
 * view exists.
 */
package ru.fenridex.scpreader.ui.fragment.news

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import me.zhanghai.android.fastscroll.FastScrollerBuilder

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.databinding.FragmentAppNewsBinding
import ru.fenridex.scpreader.mvp.presenter.news.AppNewsPresenter
import ru.fenridex.scpreader.mvp.view.news.AppNewsView
import ru.fenridex.scpreader.ui.BaseViewBindingFragment
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.delegate.news.AppNewsListener
import ru.fenridex.scpreader.ui.adapter.delegate.news.appNewsAdapterDelegate
import ru.fenridex.scpreader.ui.adapter.viewmodel.news.AppNewsViewModel
import ru.fenridex.scpreader.util.DimensionUtils

import toothpick.Toothpick

class AppNewsFragment : BaseViewBindingFragment<AppNewsView, AppNewsPresenter, FragmentAppNewsBinding>(), AppNewsView {

    companion object {
        /**
         * Takes no arguments, so nothing is put into a Bundle.
         */
        fun newInstance() = AppNewsFragment()
    }

    /**
     * Filled by the Moxy binder, which calls providePresenter and assigns the result here.
     */
    @InjectPresenter
    override lateinit var presenter: AppNewsPresenter

    @ProvidePresenter
    override fun providePresenter(): AppNewsPresenter {
        // Uses the same scope name as inject(), so the presenter and the fragment's injected
        // fields resolve from one scope.
        return Toothpick.openScope("APP").getInstance(AppNewsPresenter::class.java)
    }

    override val layoutResId: Int
        get() = R.layout.fragment_app_news

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAppNewsBinding
        get() = FragmentAppNewsBinding::inflate

    private lateinit var adapter: ListDelegationAdapter<List<MyListItem>>

    override fun inject() {
        // Injects this fragment's own fields from the "APP" scope.
        Toothpick.inject(this, Toothpick.openScope("APP"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        // Only asks for a reload; the spinner state is left to the presenter, which sets it
        // through showSwipeProgressBar.
        binding.swipeRefreshLayout.setOnRefreshListener {
            presenter.loadAppNews()
        }
        // Goes through onBackPressed so toolbar navigation also notifies the presenter.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Replaces the whole list and redraws every row, with no diffing; the lint warning for this is
     * suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun showAppNews(appNews: List<AppNewsViewModel>) {
        // Compiles only because AppNewsViewModel is a subtype of MyListItem, and a List is
        // covariant.
        adapter.items = appNews
        adapter.notifyDataSetChanged()
    }

    override fun enableSwipeProgressBar(enable: Boolean) {
        // When disabled, the pull gesture no longer starts a refresh.
        binding.swipeRefreshLayout.isEnabled = enable
    }

    override fun showSwipeProgressBar(showSwipeProgressBar: Boolean) {
        // Индикатор опускается до высоты ActionBar, без масштабирования
        binding.swipeRefreshLayout.setProgressViewEndTarget(false, DimensionUtils.getActionBarHeight(requireActivity()))
        binding.swipeRefreshLayout.isRefreshing = showSwipeProgressBar
    }

    private fun initRecyclerView() {
        val fastScroller = FastScrollerBuilder(binding.recyclerView)
        // Keeps the fast-scroll bar visible at all times instead of fading it out.
        fastScroller.disableScrollbarAutoHide()
        fastScroller.build()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            invalidateItemDecorations()
            // Vertical orientation draws a divider line between consecutive rows.
            addItemDecoration(
                    DividerItemDecoration(
                            requireContext(),
                            DividerItemDecoration.VERTICAL
                    )
            )
        }
        // Registers a single delegate, so every row is rendered as an app news item, and both
        // kinds of tap go straight to the presenter.
        val delegatesManager = AdapterDelegatesManager<List<MyListItem>>()
                .addDelegate(
                        appNewsAdapterDelegate(
                                object : AppNewsListener {
                                    override fun onClick(appNews: AppNewsViewModel) {
                                        presenter.onAppNewsClicked(appNews)
                                    }

                                    override fun onReadClicked(appNews: AppNewsViewModel) {
                                        presenter.onAppNewsReadClicked(appNews)
                                    }
                                }
                        )
                )
        // Holds no items until showAppNews assigns a list.
        adapter = ListDelegationAdapter(delegatesManager)
        binding.recyclerView.adapter = adapter
    }

    override fun onBackPressed() {
        // The base class handles back first, and only then is the presenter told.
        super.onBackPressed()
        presenter.onBackPressed()
    }
}
