/*
 * Shows the subscriptions that can be bought in a list and passes taps on them, on the reload and
 * link buttons and on back navigation to SubscriptionsBuyPresenter. The presenter drives the
 * screen back through the SubscriptionsBuyView methods, which toggle the error, progress and
 * not-supported views or replace the list. The presenter and the fragment's own injection both
 * come from the Toothpick scope named "APP". onViewCreated builds the adapter before any listener
 * is set, and the list method depends on that adapter existing.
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
import ru.fenridex.scpreader.databinding.FragmentSubscriptionsBuyBinding
import ru.fenridex.scpreader.mvp.presenter.monetization.SubscriptionsBuyPresenter
import ru.fenridex.scpreader.mvp.view.monetization.SubscriptionsBuyView
import ru.fenridex.scpreader.ui.BaseViewBindingFragment
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.delegate.monetization.subscriptionToBuyAdapterDelegate
import ru.fenridex.scpreader.ui.adapter.viewmodel.monetization.PurchaseViewModel
import toothpick.Toothpick

class SubscriptionsBuyFragment :
    BaseViewBindingFragment<SubscriptionsBuyView, SubscriptionsBuyPresenter, FragmentSubscriptionsBuyBinding>(),
    SubscriptionsBuyView {

    companion object {
        fun newInstance(): SubscriptionsBuyFragment {
            return SubscriptionsBuyFragment()
        }
    }

    @InjectPresenter
    override lateinit var presenter: SubscriptionsBuyPresenter

    /**
     * Moxy calls this to create the presenter, which is looked up in the same "APP" scope that
     * inject uses.
     */
    @ProvidePresenter
    override fun providePresenter(): SubscriptionsBuyPresenter = Toothpick.openScope("APP")
        .getInstance(SubscriptionsBuyPresenter::class.java)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSubscriptionsBuyBinding
        get() = FragmentSubscriptionsBuyBinding::inflate

    override val layoutResId: Int = R.layout.fragment_subscriptions_buy

    override fun inject() {
        Toothpick.inject(this, Toothpick.openScope("APP"))
    }

    /**
     * Assigned only in initRecyclerView, so calling showSubscriptions before onViewCreated throws
     * UninitializedPropertyAccessException because this lateinit property is still unset.
     */
    private lateinit var adapter: ListDelegationAdapter<List<MyListItem>>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the listeners are attached, so the adapter exists by the time a reload can
        // lead to showSubscriptions.
        initRecyclerView()
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.reloadPurchaseInfoButton.setOnClickListener {
            presenter.onReloadPurchaseInfoClicked()
        }
        binding.openLinkButton.setOnClickListener {
            // The argument text is resolved from resources here and passed to the presenter as a
            // plain string.
            val text: String = getString(R.string.not_supported_in_this_version_arg)
            presenter.onOpenSiteClicked(text)
        }
    }

    /**
     * PurchaseViewModel items fit the adapter because List is covariant and they are MyListItem
     * rows; the whole list is swapped and every row rebound, with no diffing.
     */
    override fun showSubscriptions(subscriptions: List<PurchaseViewModel>) {
        adapter.items = subscriptions
        adapter.notifyDataSetChanged()
    }

    override fun showReloadPurchaseInfoButton(show: Boolean) {
        binding.errorView.isVisible = show
    }

    override fun showProgress(show: Boolean) {
        binding.progressView.isVisible = show
    }

    override fun showNotSupporterInThisVersionView(show: Boolean) {
        binding.notSupporterInThisVersionView.isVisible = show
        // The text is formatted again on every call, also when hiding, by inserting the argument
        // string into the not_supported_in_this_version template.
        val text: String = getString(R.string.not_supported_in_this_version_arg)
        binding.notSupporterInThisVersionTextView.text = getString(R.string.not_supported_in_this_version, text)
    }

    private fun initRecyclerView() {
        FastScrollerBuilder(binding.recyclerView)
            .apply { disableScrollbarAutoHide() }
            .build()

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.invalidateItemDecorations()
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        // Only one delegate is registered, so every item must match
        // subscriptionToBuyAdapterDelegate; AdapterDelegatesManager throws for an item that no
        // delegate handles.
        val managerDelegates = AdapterDelegatesManager<List<MyListItem>>()
        managerDelegates.addDelegate(subscriptionToBuyAdapterDelegate { id ->
            presenter.onSubscriptionClicked(id)
        })
        adapter = ListDelegationAdapter(managerDelegates)
        binding.recyclerView.adapter = adapter
    }

    override fun onBackPressed() {
        // The base class handles back first, and only then is the presenter told.
        super.onBackPressed()
        presenter.onBackPressed()
    }
}
