/*
 * Lists the user's owned subscriptions, with store rows and subscription rows mixed in one
 * RecyclerView, and forwards pull-to-refresh, reload, row taps and back navigation to
 * SubscriptionsOwnedPresenter. The presenter answers through SubscriptionsOwnedView, replacing the
 * list or toggling the error and progress states. Pull-to-refresh and the reload button both call
 * onReloadPurchaseInfoClicked, so they share one loading path. The presenter and the fragment's
 * injection both use the "APP" Toothpick scope.
 */
package ru.fenridex.scpreader.ui.fragment.monetization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import me.zhanghai.android.fastscroll.FastScrollerBuilder
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.databinding.FragmentSubscriptionsOwnedBinding
import ru.fenridex.scpreader.mvp.presenter.monetization.SubscriptionsOwnedPresenter
import ru.fenridex.scpreader.mvp.view.monetization.SubscriptionsOwnedView
import ru.fenridex.scpreader.ui.BaseViewBindingFragment
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.delegate.monetization.owned.storeAdapterDelegate
import ru.fenridex.scpreader.ui.adapter.delegate.monetization.owned.subscription.subscriptionOwnedAdapterDelegate
import toothpick.Toothpick

class SubscriptionsOwnedFragment :
    BaseViewBindingFragment<SubscriptionsOwnedView, SubscriptionsOwnedPresenter, FragmentSubscriptionsOwnedBinding>(),
    SubscriptionsOwnedView {

    companion object {
        fun newInstance(): SubscriptionsOwnedFragment {
            return SubscriptionsOwnedFragment()
        }
    }

    @InjectPresenter
    override lateinit var presenter: SubscriptionsOwnedPresenter

    /**
     * Moxy calls this to create the presenter, looked up in the "APP" scope, the same one inject
     * opens.
     */
    @ProvidePresenter
    override fun providePresenter(): SubscriptionsOwnedPresenter = Toothpick.openScope("APP")
        .getInstance(SubscriptionsOwnedPresenter::class.java)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSubscriptionsOwnedBinding
        get() = FragmentSubscriptionsOwnedBinding::inflate

    override val layoutResId: Int = R.layout.fragment_subscriptions_owned

    override fun inject() {
        Toothpick.inject(this, Toothpick.openScope("APP"))
    }

    /**
     * Set only in initRecyclerView; calling showSubscriptions before onViewCreated throws because
     * this lateinit property is still unset.
     */
    private lateinit var adapter: ListDelegationAdapter<List<MyListItem>>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the listeners are attached, so the adapter exists by the time a refresh or
        // reload can lead to showSubscriptions.
        initRecyclerView()
        binding.swipeRefreshLayout.setOnRefreshListener {
            presenter.onReloadPurchaseInfoClicked()
        }
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.reloadPurchaseInfoButton.setOnClickListener {
            presenter.onReloadPurchaseInfoClicked()
        }
    }

    /**
     * Items may be any MyListItem; the full list is replaced and notifyDataSetChanged rebinds
     * every row.
     */
    override fun showSubscriptions(subscriptions: List<MyListItem>) {
        adapter.items = subscriptions
        adapter.notifyDataSetChanged()
    }

    override fun showReloadPurchaseInfoButton(show: Boolean) {
        binding.errorView.isVisible = show
    }

    override fun showProgress(show: Boolean) {
        binding.progressView.isVisible = show
        // Also drives the swipe indicator, so a refresh started by pulling stops spinning only
        // when the presenter reports showProgress(false).
        binding.swipeRefreshLayout.isRefreshing = show
    }

    private fun initRecyclerView() {
        FastScrollerBuilder(binding.recyclerView)
            .apply { disableScrollbarAutoHide() }
            .build()

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.invalidateItemDecorations()
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        // Two delegates split the rows: store rows report their id to onStoreClicked and
        // subscription rows to onSubscriptionClicked; an item that neither delegate accepts makes
        // AdapterDelegatesManager throw.
        val managerDelegates = AdapterDelegatesManager<List<MyListItem>>()
        managerDelegates.addDelegate(storeAdapterDelegate { id ->
            presenter.onStoreClicked(id)
        })
        managerDelegates.addDelegate(subscriptionOwnedAdapterDelegate { id ->
            presenter.onSubscriptionClicked(id)
        })
        adapter = ListDelegationAdapter(managerDelegates)
        binding.recyclerView.adapter = adapter
    }

    override fun onBackPressed() {
        // Base back handling runs before the presenter is notified.
        super.onBackPressed()
        presenter.onBackPressed()
    }
}
