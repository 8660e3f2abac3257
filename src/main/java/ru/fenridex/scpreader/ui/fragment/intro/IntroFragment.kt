/*
 * Runs a three-page introduction in a ViewPager2 framed by back, next, continue and skip buttons.
 * Back and next only move the pager one page; continue, skip and back presses go to the presenter.
 * initViewPager fills a delegate-based adapter with three page models. A page-change callback then
 * decides which buttons are visible, and a TabLayoutMediator ties the tab strip to the pager as a
 * page indicator. The presenter is resolved from the Toothpick "APP" scope.
 */
package ru.fenridex.scpreader.ui.fragment.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.databinding.FragmentIntroBinding
import ru.fenridex.scpreader.mvp.presenter.intro.IntroPresenter
import ru.fenridex.scpreader.mvp.view.intro.IntroView
import ru.fenridex.scpreader.ui.BaseViewBindingFragment
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.delegate.intro.introPageAdapterDelegate
import ru.fenridex.scpreader.ui.adapter.viewmodel.intro.IntroPageViewModel
import toothpick.Toothpick

class IntroFragment : BaseViewBindingFragment<IntroView, IntroPresenter, FragmentIntroBinding>(), IntroView {
    @InjectPresenter
    override lateinit var presenter: IntroPresenter
    /**
     * Assigned in initViewPager before the page callback is registered, because onPageSelected
     * reads its itemCount to find the last page.
     */
    private lateinit var adapter: ListDelegationAdapter<List<MyListItem>>

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentIntroBinding
        get() = FragmentIntroBinding::inflate


    /**
     * Moxy creates the presenter through this method instead of constructing it, so the instance
     * comes from the "APP" scope.
     */
    @ProvidePresenter
    override fun providePresenter(): IntroPresenter {
        return Toothpick.openScope("APP").getInstance(IntroPresenter::class.java)
    }


    override fun inject() {
        Toothpick.inject(this, Toothpick.openScope("APP"))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads only the bottom by the system bar height so the buttons stay clear of the
        // navigation bar. Returning the insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, 0, 0, systemBars.bottom)
            insets
        }
        // ViewPager2 clamps currentItem to the adapter range, so stepping past either end has no
        // effect. The buttons are hidden at the ends anyway.
        binding.backButton.setOnClickListener { binding.viewPager.currentItem = binding.viewPager.currentItem - 1 }
        binding.nextButton.setOnClickListener { binding.viewPager.currentItem = binding.viewPager.currentItem + 1 }
        binding.continueButton.setOnClickListener { presenter.onContinueClicked() }
        binding.skipButton.setOnClickListener { presenter.onSkipClicked() }
        initViewPager()
    }


    private fun initViewPager() {
        val adapterDelegatesManager = AdapterDelegatesManager<List<MyListItem>>()
        adapterDelegatesManager.addDelegate(introPageAdapterDelegate())
        adapter = ListDelegationAdapter(adapterDelegatesManager)
        // The array order is the page order, so with three items the last page is index 2.
        val items = arrayOf(
            IntroPageViewModel(getString(R.string.intro_0_title), getString(R.string.intro_0_message), R.drawable.bg_into_gradient_0),
            IntroPageViewModel(getString(R.string.intro_1_title), getString(R.string.intro_1_message), R.drawable.bg_into_gradient_1),
            IntroPageViewModel(getString(R.string.intro_2_title), getString(R.string.intro_2_message), R.drawable.bg_into_gradient_2)
        )
        adapter.setItems(listOf(*items))
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // With three pages, position 0 hides back, position 1 shows back and next, and
                // position 2 swaps next for continue.
                val fistPage = position == 0
                val lastPage = position == adapter.itemCount - 1
                binding.backButton.visibility = if (fistPage) View.GONE else View.VISIBLE
                binding.nextButton.visibility = if (lastPage) View.GONE else View.VISIBLE
                binding.continueButton.visibility = if (lastPage) View.VISIBLE else View.GONE
            }
        })
        // The empty tab configuration leaves tabs without text, so they act only as position dots.
        // Passing true keeps the tabs in sync when the adapter's data changes.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true) { tab: TabLayout.Tab, position: Int -> }
            .attach()
    }


    /**
     * The base handling runs first, and then the presenter is told about the back press.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }


    companion object {
        fun newInstance() = IntroFragment()
    }

}
