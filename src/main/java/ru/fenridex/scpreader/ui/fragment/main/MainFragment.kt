/*
 * Hosts the main screen's bottom navigation. Each tab is a child fragment in R.id.container,
 * tagged with its menu item id as a string. A tab is created on its first selection and afterwards
 * only hidden and shown, so it keeps its fragment and view. The tab to show comes from the bar's
 * listener and, after a state restore, from the bar's selected item. The presenter drives the
 * consent dialog and the profile tab's unread badge.
 */
package ru.fenridex.scpreader.ui.fragment.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.mvp.presenter.main.MainPresenter
import ru.fenridex.scpreader.mvp.view.main.MainView
import ru.fenridex.scpreader.ui.BaseFragment
import ru.fenridex.scpreader.ui.adapter.viewmodel.categories.CategoryViewModel
import ru.fenridex.scpreader.ui.fragment.article.RandomArticleFragment
import ru.fenridex.scpreader.ui.fragment.category.CategoriesFragment
import ru.fenridex.scpreader.ui.fragment.category.CategoryArticlesFragment
import ru.fenridex.scpreader.ui.fragment.category.SavedFragment
import ru.fenridex.scpreader.ui.fragment.user.ProfileFragment
import toothpick.Toothpick

/**
 * The main shell: a bottom navigation whose tabs are child fragments, kept while hidden so each tab
 * keeps its state.
 */
class MainFragment : BaseFragment<MainView, MainPresenter>(), MainView {

    @InjectPresenter
    override lateinit var presenter: MainPresenter

    @ProvidePresenter
    override fun providePresenter(): MainPresenter =
        Toothpick.openScope("APP").getInstance(MainPresenter::class.java)

    override fun inject() {
        Toothpick.inject(this, Toothpick.openScope("APP"))
    }

    override val layoutResId = R.layout.fragment_main

    private val navigation: BottomNavigationView
        get() = requireView().findViewById(R.id.navigation)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigation.setOnItemSelectedListener {
            showTab(it.itemId)
            // Returning true lets the bar mark the tapped item as selected.
            true
        }
    }

    /** The bar has its saved selection back by now (e.g. on return from the back stack): show that tab. */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        showTab(navigation.selectedItemId)
    }

    private fun showTab(itemId: Int) {
        // The tag links a menu item to its fragment, so a second selection of the same item finds
        // the fragment added the first time.
        val tag = itemId.toString()
        val transaction = childFragmentManager.beginTransaction()
        // Hides every other child fragment, whatever its tag, before the chosen tab is added or
        // shown.
        childFragmentManager.fragments.filter { it.tag != tag }.forEach { transaction.hide(it) }
        val tab = childFragmentManager.findFragmentByTag(tag)
        if (tab == null) transaction.add(R.id.container, createTab(itemId), tag) else transaction.show(tab)
        // commitNow applies the change at once, so the fragment list and tags are current for the
        // next showTab call. Nothing goes on the back stack.
        transaction.commitNow()
    }

    /**
     * An item id with no case here throws IllegalArgumentException.
     */
    private fun createTab(itemId: Int): Fragment = when (itemId) {
        R.id.menuCategories -> CategoriesFragment.newInstance()
        R.id.menuSaved -> SavedFragment.newInstance()
        R.id.menuRandom -> RandomArticleFragment.newInstance()
        // The rated tab is the category article list for RATED_CATEGORY_ID, titled from a string
        // resource.
        R.id.menuRated -> CategoryArticlesFragment.newInstance(
            CategoryViewModel(RATED_CATEGORY_ID, getString(R.string.screen_title_rated)), false
        )
        R.id.menuProfile -> ProfileFragment.newInstance(false)
        else -> throw IllegalArgumentException("Unexpected tab: $itemId")
    }

    override fun showPrivacyPolicyDialog() {
        MaterialDialog(requireContext()).show {
            title(R.string.attention)
            message(text = PRIVACY_POLICY_MESSAGE)
            // The dialog can't be cancelled and has only the accept button, so it closes only
            // through that button, which calls onPrivacyPolicyAccepted.
            cancelable(false)
            positiveButton(R.string.i_accept) { presenter.onPrivacyPolicyAccepted() }
        }
    }

    override fun showUnreadNewsCount(unreadCount: Int) {
        navigation.getOrCreateBadge(R.id.menuProfile).apply {
            // The number is set even for 0, but the badge shows only for counts above 0.
            number = unreadCount
            isVisible = unreadCount > 0
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    companion object {
        /** The rated articles list, one of the app's own list ids. */
        private const val RATED_CATEGORY_ID = 1000000L

        private const val PRIVACY_POLICY_MESSAGE =
            "The app stores your settings and, when you log in, your reading progress on its server, " +
                "and uses advertising and analytics services that may process personal data."

        fun newInstance(): MainFragment = MainFragment()
    }
}
