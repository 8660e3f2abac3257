/*
 * Shows the ad settings screen and forwards every switch and button tap to AdsSettingsPresenter,
 * which drives the screen back through the AdsSettingsView methods that set switch states,
 * visibility and button text. Both in-article switches report a single banner-or-native flag to
 * the presenter. Social sign-in goes through a lazily built SocialAuthViewDelegate that shares the
 * presenter. The delegate observes the fragment lifecycle and receives activity results.
 * Dependencies come from the Toothpick "APP" scope.
 */
package ru.fenridex.scpreader.ui.fragment.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.databinding.FragmentAdsSettingsBinding
import ru.fenridex.scpreader.delegate.auth.SocialAuthPresenter
import ru.fenridex.scpreader.delegate.auth.SocialAuthViewCallbacks
import ru.fenridex.scpreader.delegate.auth.SocialAuthViewDelegate
import ru.fenridex.scpreader.interactor.monetization.ScpAdsInteractor
import ru.fenridex.scpreader.mvp.presenter.settings.AdsSettingsPresenter
import ru.fenridex.scpreader.mvp.view.settings.AdsSettingsView
import ru.fenridex.scpreader.ui.BaseViewBindingFragment
import ru.fenridex.scpreader.ui.util.DialogUtils
import toothpick.Toothpick

class AdsSettingsFragment :
    BaseViewBindingFragment<AdsSettingsView, AdsSettingsPresenter, FragmentAdsSettingsBinding>(),
    AdsSettingsView,
    SocialAuthViewCallbacks {
    companion object {
        fun newInstance() =
            AdsSettingsFragment()
    }

    @Inject
    lateinit var dialogUtils: DialogUtils

    @InjectPresenter
    override lateinit var presenter: AdsSettingsPresenter

    @Inject
    lateinit var scpAdsInteractor: ScpAdsInteractor

    override val socialAuthViewDelegate by lazy {
        // Lazy because presenter is a lateinit set by Moxy; building this at construction would
        // read it uninitialized and throw. The cast throws if the presenter is not a
        // SocialAuthPresenter.
        SocialAuthViewDelegate(presenter as SocialAuthPresenter)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAdsSettingsBinding
        get() = FragmentAdsSettingsBinding::inflate

    @ProvidePresenter
    override fun providePresenter(): AdsSettingsPresenter =
        Toothpick.openScope("APP").getInstance(AdsSettingsPresenter::class.java)

    override val layoutResId = R.layout.fragment_ads_settings

    /**
     * Fills dialogUtils and scpAdsInteractor; onViewCreated reads scpAdsInteractor, so this must
     * have run before then.
     */
    override fun inject() {
        Toothpick.inject(
            this,
            Toothpick.openScope("APP")
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        initToolbar()
        // Both switches feed the same presenter call, and the native switch negates its state, so
        // checking native reports false for banner.
        binding.adsInArticleBannerSwitch.setOnCheckedChangeListener { _, bannerInsteadOfNative ->
            presenter.onArticleAdsBannerChecked(bannerInsteadOfNative)
        }
        binding.adsInArticleNativeSwitch.setOnCheckedChangeListener { _, nativeInsteadOfBanner ->
            presenter.onArticleAdsBannerChecked(!nativeInsteadOfBanner)
        }
        // toHours truncates, so a 5,400,000 ms period (1.5 h) shows as 1 hour and 86,400,000 ms
        // shows as 24.
        binding.removeAdsForFree.text = getString(
            R.string.remove_ads_for_free_for_hours,
            TimeUnit.MILLISECONDS.toHours(scpAdsInteractor.getNoAdsRewardedVideoPeriod())
        )
        binding.removeAdsForFree.setOnClickListener { presenter.onRewardedVideoClicked() }
        binding.removeAdsForMonth.setOnClickListener { presenter.onRemoveAdsForMonthClicked() }
        binding.reloadPurchaseInfoButton.setOnClickListener { presenter.onReloadPurchaseInfoButtonClicked() }
        binding.purchasesNotSupportedButton.setOnClickListener { presenter.onRemoveAdsForMonthNotSupportedClicked() }

        initAuth()
    }

    override fun setBannerInArticleEnabled(bannerInsteadOfNative: Boolean) {
        // Assigning isChecked invokes the listener from onViewCreated when the state actually
        // changes, so the value also reaches the presenter.
        binding.adsInArticleBannerSwitch.isChecked = bannerInsteadOfNative
    }

    override fun setNativeInArticleEnabled(bannerInsteadOfNative: Boolean) {
        // The value goes straight to the native switch, despite the parameter name.
        binding.adsInArticleNativeSwitch.isChecked = bannerInsteadOfNative
    }

    override fun showDisableAllAdsPanel(show: Boolean) {
        // The action panel and the "ads removed" text are always opposite, so exactly one of them
        // is visible.
        binding.adsRemoveActionsView.isVisible = show
        binding.adsRemovedTextView.isVisible = !show
    }

    override fun showRemoveAdsButton(show: Boolean) {
        binding.removeAdsForMonth.isVisible = show
    }

    override fun setRemoveAdsButtonText(
        periodInMonths: Int,
        productPrice: String
    ) {
        binding.removeAdsForMonth.text = getString(
            R.string.remove_ads_for_month,
            periodInMonths,
            productPrice
        )
    }

    override fun showReloadPurchaseInfoButton(show: Boolean) {
        binding.reloadPurchaseInfoButton.isVisible = show
    }

    override fun showRemoveAdsForMonthNotSupportedButton(show: Boolean) {
        binding.purchasesNotSupportedButton.isVisible = show
    }

    override fun showLoginDialog() {
        dialogUtils.showLoginDialog(this, socialAuthViewDelegate)
    }

    override fun showProgress(show: Boolean) {
        binding.progressView.isVisible = show
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // The delegate sees the result before the base class, so it can finish a pending sign-in.
        socialAuthViewDelegate.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    override fun onBackPressed() {
        // The base back handling runs first, then the presenter is told.
        super.onBackPressed()

        presenter.onBackPressed()
    }

    private fun initToolbar() {
        // Nested inside another fragment, the app bar is hidden and no navigation listener is set;
        // standalone, the toolbar's navigation button routes to onBackPressed.
        if (parentFragment != null) {
            binding.appBarLayout.isVisible = false
            return
        }

        binding.appBarLayout.isVisible = true
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initAuth() {
        // Registered on the fragment lifecycle, not the view lifecycle, so the delegate's lifetime
        // is tied to the fragment itself.
        lifecycle.addObserver(socialAuthViewDelegate)
    }
}
