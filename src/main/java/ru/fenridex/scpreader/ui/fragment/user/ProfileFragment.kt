/*
 * Shows the signed-in user's profile and login screen. Taps, pull-to-refresh and dialog choices go
 * to ProfilePresenter, and the presenter updates the screen through the ProfileView methods below.
 * onViewCreated attaches the click listeners, then sets up the toolbar from the back-button
 * argument given to newInstance, then wires the social login buttons to SocialAuthViewDelegate.
 * The delegate is built lazily from the presenter, observes the fragment lifecycle and receives
 * activity results, so login flows started here return through it. SystemUtil and the presenter
 * both come from the "APP" Toothpick scope.
 */
package ru.fenridex.scpreader.ui.fragment.user

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpApp
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.databinding.DialogEditAccountBinding
import ru.fenridex.scpreader.databinding.FragmentProfileBinding
import ru.fenridex.scpreader.delegate.auth.SocialAuthViewCallbacks
import ru.fenridex.scpreader.delegate.auth.SocialAuthViewDelegate
import ru.fenridex.scpreader.model.db.user.User
import ru.fenridex.scpreader.mvp.presenter.user.ProfilePresenter
import ru.fenridex.scpreader.mvp.view.user.ProfileView
import ru.fenridex.scpreader.ui.BaseViewBindingFragment
import ru.fenridex.scpreader.util.SystemUtil
import ru.fenridex.scpreader.util.getDrawableResIdByAttr

import timber.log.Timber

import toothpick.Toothpick

class ProfileFragment : BaseViewBindingFragment<ProfileView, ProfilePresenter, FragmentProfileBinding>(),
    ProfileView,
    SocialAuthViewCallbacks {

    companion object {
        private const val ARG_SHOW_BACK_BUTTON = "ARG_SHOW_BACK_BUTTON"

        /**
         * Shared formatter for the premium end date: hour and minute, then day, short month name
         * and year in the device locale, in the default time zone because none is set on it.
         */
        val EXPIRE_DATE_FORMAT: SimpleDateFormat = SimpleDateFormat("HH:mm dd MMM yyyy", Locale.getDefault())

        /**
         * showBackButton travels in the arguments bundle so it survives recreation. initToolbar
         * reads it with requireArguments, which throws if the fragment was created without
         * arguments.
         */
        fun newInstance(showBackButton: Boolean): ProfileFragment {
            val fragment = ProfileFragment()
            val bundle = Bundle()
            bundle.putBoolean(ARG_SHOW_BACK_BUTTON, showBackButton)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var systemUtils: SystemUtil

    @InjectPresenter
    override lateinit var presenter: ProfilePresenter

    /**
     * Lazy so the delegate is built on first use, from initAuth or onActivityResult, after Moxy
     * has set presenter. Building it during construction would read the lateinit presenter before
     * assignment and throw.
     */
    override val socialAuthViewDelegate by lazy {
        SocialAuthViewDelegate(presenter)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentProfileBinding
        get() = FragmentProfileBinding::inflate

    override val layoutResId: Int = R.layout.fragment_profile

    override fun inject() {
        Toothpick.inject(this, Toothpick.openScope("APP"))
    }

    @ProvidePresenter
    override fun providePresenter(): ProfilePresenter = Toothpick.openScope("APP").getInstance(ProfilePresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appNewsView.setOnClickListener { presenter.onAppNewsClicked() }
        binding.editAccountTextView.setOnClickListener { presenter.onEditAccountClicked() }
        // Pull-to-refresh starts a sync. enableDataSync can turn this gesture off.
        binding.swipeRefreshLayout.setOnRefreshListener { presenter.onSyncDataClicked() }
        binding.logoutButton.setOnClickListener { presenter.onLogoutClicked() }
        binding.settingsButton.setOnClickListener { presenter.onSettingsClicked() }
        binding.leaderboardView.setOnClickListener { presenter.onLeaderboardClicked() }
        binding.activatePremiumButton.setOnClickListener { presenter.onActivatePremiumClicked() }
        binding.subscriptionsDetailsButton.setOnClickListener { presenter.onSubscriptionDetailsClicked() }

        initToolbar()
        initAuth()
    }

    override fun showAppNewsUnreadCount(unreadCount: Int) {
        // The badge is hidden at zero, but its text is still set.
        binding.appNewsCountTextView.visibility = if (unreadCount == 0) View.GONE else View.VISIBLE
        binding.appNewsCountTextView.text = "$unreadCount"
    }

    override fun showUser(user: User) {
        binding.nameTextView.text = user.name
        binding.levelTextView.text = "${user.levelNum}"
        // maxProgress is the total score at which the next level starts. The bar counts only
        // within the current level. For example, score 150, scoreToNextLevel 50 and curLevelScore
        // 100 give a bar max of 100, progress of 50 and a label of 150 and 200.
        val maxProgress = user.score + user.scoreToNextLevel
        binding.scoreProgressBar.max = maxProgress - user.curLevelScore
        binding.scoreProgressBar.progress = user.score - user.curLevelScore
        binding.scoreTextView.text = "${getString(R.string.score_and_next_level_score, user.score, maxProgress)}"

        // The request is tied to the image view. The placeholder shows until the avatar loads, and
        // the result is cropped to a circle.
        Glide.with(binding.avatarImageView)
            .load(user.avatar)
            .placeholder(R.drawable.ic_image_black_24dp)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.avatarImageView)

        // The details button depends only on an end date being present, so it can show even when
        // offlineLimitDisabled is false.
        binding.subscriptionsDetailsButton.visibility = if (user.offlineLimitDisabledEndDate != null) View.VISIBLE else View.GONE
        binding.activatePremiumButton.visibility = if (!user.offlineLimitDisabled) View.VISIBLE else View.GONE

        // This branch relies on offlineLimitDisabledEndDate being non-null whenever
        // offlineLimitDisabled is true, because the !! throws otherwise. The date is converted
        // with UTC before formatting.
        val premiumText = if (user.offlineLimitDisabled) {
            val dateStr = EXPIRE_DATE_FORMAT.format(user.offlineLimitDisabledEndDate!!.toDate(TimeZone.getTimeZone("UTC")))
            getString(R.string.premium_activated, getString(R.string.until, dateStr))
        } else {
            // Uses the same label string, filled with the "no" text instead of an end date.
            getString(R.string.premium_activated, getString(R.string.no))
        }
        binding.subscriptionsLabelTextView.text = premiumText
    }

    override fun showUserView(show: Boolean) {
        binding.userViewGroup.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showLoginView(show: Boolean) {
        binding.loginFacebookButton.visibility = if (show) View.VISIBLE else View.GONE
        // The Google button also needs Play services and the Huawei button needs a Huawei build.
        // Facebook and VK follow show alone.
        binding.loginGoogleButton.visibility = if (systemUtils.isGmsAvailable() && show) View.VISIBLE else View.GONE
        binding.loginVkButton.visibility = if (show) View.VISIBLE else View.GONE
        binding.loginHuaweiButton.visibility = if (ScpApp.isHuaweiBuild && show) View.VISIBLE else View.GONE
    }

    override fun showProgress(show: Boolean) {
        binding.progressView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showProgressTop(show: Boolean) {
        // The top progress indicator reuses the swipe-refresh spinner. It is separate from the
        // full-screen progressView.
        binding.swipeRefreshLayout.isRefreshing = show
    }

    override fun enableDataSync(enable: Boolean) {
        binding.swipeRefreshLayout.isEnabled = enable
    }

    /**
     * The fields are prefilled with the current name and avatar URL. Their text is read only when
     * the positive button is pressed and goes to editAccount unchanged.
     */
    override fun showEditAccountDialog(user: User) {
        val dialogBinding = DialogEditAccountBinding.inflate(layoutInflater, null, false)

        val dialog = MaterialDialog(requireContext()).title(R.string.edit_account)
            .customView(view = dialogBinding.root, scrollable = true)
            .icon(R.drawable.ic_edit_black_24dp)

        dialogBinding.nameEditText.setText(user.name)
        dialogBinding.avatarUrlEditText.setText(user.avatar)

        dialog.positiveButton(R.string.edit) {
            Timber.d("On positive")
            presenter.editAccount(
                dialogBinding.nameEditText.text.toString(),
                dialogBinding.avatarUrlEditText.text.toString()
            )
        }
        dialog.negativeButton()
        dialog.show()
    }

    override fun showLogoutConfirmDialog() {
        val dialog =
            MaterialDialog(requireContext()).title(R.string.confirm_logout_title).message(R.string.confirm_logout_message)
                .icon(R.drawable.ic_exit_to_app_black_24dp)

        // On confirmation the social auth delegate logs out first, then the presenter is told.
        dialog.positiveButton(R.string.logout) {
            socialAuthViewDelegate.logout()
            presenter.onLogoutConfirmed()
        }
        dialog.negativeButton()
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results of login activities started with startLogin(..., this) arrive here. The delegate
        // handles them before the superclass.
        socialAuthViewDelegate.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Both the toolbar navigation icon and the base class route here. The presenter is
        // notified after the base handling.
        super.onBackPressed()
        presenter.onBackPressed()
    }

    private fun initToolbar() {
        // When the argument is false the icon is cleared explicitly. The click listener is
        // attached in both cases, but with no icon there is no navigation button to press.
        val backIconResId = if (requireArguments().getBoolean(ARG_SHOW_BACK_BUTTON)) {
            binding.toolbar.context.getDrawableResIdByAttr(androidx.appcompat.R.attr.homeAsUpIndicator)
        } else {
            null
        }
        if (backIconResId != null) {
            binding.toolbar.setNavigationIcon(backIconResId)
        } else {
            binding.toolbar.navigationIcon = null
        }
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initAuth() {
        // The delegate observes the fragment's lifecycle rather than being driven by explicit
        // calls.
        lifecycle.addObserver(socialAuthViewDelegate)

        binding.loginFacebookButton.setOnClickListener { socialAuthViewDelegate.startLogin(ScpConstants.Social.FACEBOOK, this) }
        // This visibility comes from Play services availability alone. showLoginView later also
        // accounts for whether login should be shown.
        binding.loginGoogleButton.visibility = if (systemUtils.isGmsAvailable()) View.VISIBLE else View.GONE
        binding.loginGoogleButton.setOnClickListener { socialAuthViewDelegate.startLogin(ScpConstants.Social.GOOGLE, this) }
        binding.loginHuaweiButton.setOnClickListener { socialAuthViewDelegate.startLogin(ScpConstants.Social.HUAWEI, this) }
        binding.loginVkButton.setOnClickListener { socialAuthViewDelegate.startLogin(ScpConstants.Social.VK, this) }
    }
}
