/*
 * Shows a paged leaderboard in a RecyclerView with an always-visible fast scroller and
 * pull-to-refresh. The presenter drives it through the view methods. showLeaderboard replaces the
 * adapter's list, and enableScrollListener switches endless scrolling on or off. The two progress
 * methods move one shared SwipeRefreshLayout spinner to the top or near the bottom of the screen.
 * Refresh requests offset 0, while scrolling to the end requests the current item count as the
 * offset, assuming pages of 20 rows.
 */
package ru.fenridex.scpreader.ui.fragment.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import me.zhanghai.android.fastscroll.FastScrollerBuilder
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.databinding.FragmentLeaderboardBinding
import ru.fenridex.scpreader.mvp.presenter.leaderboard.LeaderboardPresenter
import ru.fenridex.scpreader.mvp.view.leaderboard.LeaderboardView
import ru.fenridex.scpreader.ui.BaseViewBindingFragment
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.delegate.leaderboard.leaderboardAdapterDelegate
import ru.fenridex.scpreader.ui.adapter.viewmodel.leaderboard.LeaderboardUserViewModel
import ru.fenridex.scpreader.ui.util.EndlessRecyclerViewScrollListener
import ru.fenridex.scpreader.util.DimensionUtils
import toothpick.Toothpick

class LeaderboardFragment : BaseViewBindingFragment<LeaderboardView, LeaderboardPresenter, FragmentLeaderboardBinding>(), LeaderboardView {
    @InjectPresenter
    override lateinit var presenter: LeaderboardPresenter
    private lateinit var adapter: ListDelegationAdapter<List<MyListItem>>

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLeaderboardBinding
        get() = FragmentLeaderboardBinding::inflate


    @ProvidePresenter
    override fun providePresenter(): LeaderboardPresenter {
        return Toothpick.openScope("APP").getInstance(LeaderboardPresenter::class.java)
    }


    override val layoutResId = R.layout.fragment_leaderboard


    override fun inject() {
        Toothpick.inject(this, Toothpick.openScope("APP"))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        // A pull-to-refresh always reloads from offset 0, the first page.
        binding.swipeRefreshLayout.setOnRefreshListener { presenter.loadLeaderboard(0) }
        // The toolbar's navigation icon goes through the same onBackPressed as the system back
        // button, so the presenter is notified either way.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }


    /**
     * setItems replaces the whole list, so the screen shows exactly the rows passed here. Earlier
     * pages stay only if they are included again.
     */
    override fun showLeaderboard(leaderboard: List<LeaderboardUserViewModel>) {
        adapter.setItems(leaderboard)
        adapter.notifyDataSetChanged()
    }


    override fun enableSwipeProgressBar(enable: Boolean) {
        binding.swipeRefreshLayout.isEnabled = enable
    }


    override fun enableScrollListener(enable: Boolean) {
        // Listeners are cleared first so that repeated calls never stack several endless-scroll
        // listeners.
        binding.recyclerView.clearOnScrollListeners()
        if (enable) {
            binding.recyclerView.addOnScrollListener(object : EndlessRecyclerViewScrollListener() {
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    // A full page ends on a multiple of 20. With 40 rows, the next load uses
                    // offset 40. With 47 rows the last page was short, so the listener removes
                    // itself and stops paging. With 0 rows, offset 0 is requested.
                    if (adapter.itemCount % 20 != 0) {
                        enableScrollListener(false)
                        return
                    }
                    presenter.loadLeaderboard(adapter.itemCount)
                }
            })
        }
    }


    override fun showSwipeProgressBar(showSwipeProgressBar: Boolean) {
        // Places the spinner just below the action bar height for the top-of-list refresh
        // indicator.
        binding.swipeRefreshLayout.setProgressViewEndTarget(false, DimensionUtils.getActionBarHeight(requireActivity()))
        binding.swipeRefreshLayout.isRefreshing = showSwipeProgressBar
    }


    override fun showBottomProgress(showBottomProgress: Boolean) {
        // Reuses the same spinner near the bottom. For example, a 2000 px screen with a 150 px
        // action bar gives 2000 - 300 = 1700 px. Both progress methods set the same isRefreshing
        // flag, so hiding either one hides the spinner.
        binding.swipeRefreshLayout.setProgressViewEndTarget(false, DimensionUtils.screenHeight - DimensionUtils.getActionBarHeight(requireActivity()) * 2)
        binding.swipeRefreshLayout.isRefreshing = showBottomProgress
    }


    private fun initRecyclerView() {
        // Auto-hide is disabled so the fast-scroll thumb stays visible.
        val builder = FastScrollerBuilder(binding.recyclerView)
        builder.disableScrollbarAutoHide()
        builder.build()
        val linearLayoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = linearLayoutManager
        val adapterDelegatesManager = AdapterDelegatesManager<List<MyListItem>>()
        adapterDelegatesManager.addDelegate(leaderboardAdapterDelegate())
        // Must be assigned before the presenter calls showLeaderboard or onLoadMore reads
        // itemCount. onViewCreated does this first.
        adapter = ListDelegationAdapter(adapterDelegatesManager)
        binding.recyclerView.adapter = adapter
    }


    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }


    companion object {
        fun newInstance() = LeaderboardFragment()
    }

}
