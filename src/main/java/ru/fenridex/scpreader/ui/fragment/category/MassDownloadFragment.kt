/*
 * Shows the categories available for bulk download and the user's download limit, and sends every
 * button tap, category click and range change to MassDownloadPresenter. Moxy keeps the presenter,
 * which is built from the Toothpick "APP" scope, and calls back through the MassDownloadView
 * methods to toggle views and fill the list. onViewCreated sets up the listeners, toolbar, list
 * and auth observer in that order. The download button starts only once notifications are allowed.
 * Otherwise a snackbar offers to request the permission.
 */
package ru.fenridex.scpreader.ui.fragment.category

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.haipq.android.flagkit.FlagImageView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.databinding.FragmentMassDownloadBinding
import ru.fenridex.scpreader.delegate.auth.SocialAuthViewCallbacks
import ru.fenridex.scpreader.delegate.auth.SocialAuthViewDelegate
import ru.fenridex.scpreader.delegate.language.LanguageChangeViewDelegate
import ru.fenridex.scpreader.mvp.presenter.category.MassDownloadPresenter
import ru.fenridex.scpreader.mvp.view.category.MassDownloadView
import ru.fenridex.scpreader.ui.BaseViewBindingFragment
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.delegate.download.categoryToDownloadAdapterDelegate
import ru.fenridex.scpreader.ui.adapter.delegate.download.DownloadCategoryListener
import ru.fenridex.scpreader.ui.adapter.viewmodel.download.CategoryToDownloadViewModel
import ru.fenridex.scpreader.ui.util.DialogUtils
import ru.fenridex.scpreader.util.NotificationUtils

import timber.log.Timber

import toothpick.Toothpick

/**
 * Also serves as the language-change and social-auth view, with the presenter as the callbacks for
 * both.
 */
class MassDownloadFragment : BaseViewBindingFragment<MassDownloadView, MassDownloadPresenter, FragmentMassDownloadBinding>(),
    MassDownloadView, LanguageChangeViewDelegate, SocialAuthViewCallbacks {

    companion object {
        fun newInstance() = MassDownloadFragment()
    }

    @Inject lateinit var dialogUtils: DialogUtils
    @Inject lateinit var notificationUtils: NotificationUtils

    @InjectPresenter
    override lateinit var presenter: MassDownloadPresenter

    /**
     * A reference to the binding's inflate function, with the (inflater, parent, attachToParent)
     * shape this property declares.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMassDownloadBinding
        get() = FragmentMassDownloadBinding::inflate

    override val layoutResId = R.layout.fragment_mass_download
    /**
     * Throws if read while the fragment has no view, because a null view cannot be cast to
     * ViewGroup.
     */
    override val rootViewGroup: ViewGroup get() = view as ViewGroup

    /**
     * Looks the menu item up on every access, so it only works after initToolbar has inflated
     * change_lang_menu.
     */
    override val langChooseButton: FlagImageView
        get() = binding.toolbar.menu.findItem(R.id.language).actionView as FlagImageView
    override val languageChangeCallbacks: MassDownloadPresenter get() = presenter

    /**
     * Lazy, so the delegate is built on first use, once the lateinit presenter has been assigned.
     */
    override val socialAuthViewDelegate by lazy { SocialAuthViewDelegate(presenter) }

    @ProvidePresenter
    override fun providePresenter(): MassDownloadPresenter = Toothpick.openScope("APP")
        .getInstance(MassDownloadPresenter::class.java)

    override fun inject() {
        Toothpick.inject(this, Toothpick.openScope("APP"))
    }

    private lateinit var adapter: ListDelegationAdapter<List<MyListItem>>

    /**
     * Registered as a field initializer because Android requires result launchers to be registered
     * before the fragment is created. The callback only logs the outcome and shows a granted or
     * not-granted message.
     */
    private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isPushPermissionGranted ->
        Timber.d("push permission granted: $isPushPermissionGranted")
        showMessage(
            if (isPushPermissionGranted) R.string.settings_notifications_permission_granted
            else R.string.settings_notifications_permission_not_granted
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            reloadButton.setOnClickListener {
                presenter.getDownloadCategories()
            }

            downloadLimitHelpView.setOnClickListener {
                presenter.onDownloadLimitHelpClicked()
            }

            downloadLimitIncreaseButton.setOnClickListener {
                presenter.onDownloadLimitIncreaseClicked()
            }

            downloadButton.setOnClickListener {
                // With notifications allowed, the presenter starts the download. Otherwise nothing
                // downloads, and the long snackbar's action asks for permission.
                if (notificationUtils.checkNotificationsPermission()) presenter.onDownloadClicked()
                else showSnackBarMessage(R.string.mass_download_notification_enable_suggestion,
                    R.string.mass_download_notification_enable_cta, Snackbar.LENGTH_LONG) {
                    // POST_NOTIFICATIONS exists only from API 33, so on older versions the
                    // snackbar action does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
        }
        // initRecyclerView must run before the presenter calls showDownloadCategories, because
        // that call uses the lateinit adapter.
        initToolbar()
        initRecyclerView()
        initAuth()
    }

    /**
     * Replaces the whole list and redraws every row. It throws
     * UninitializedPropertyAccessException if called before initRecyclerView.
     */
    override fun showDownloadCategories(data: List<CategoryToDownloadViewModel>) {
        adapter.setItems(data)
        adapter.notifyDataSetChanged()
    }

    override fun showDownloadLimit(downloadLimit: Int) {
        // -1 means the download count is not limited
        val downloadLimitText = if (downloadLimit == -1) getString(R.string.download_limit_no)
        else getString(R.string.download_limit, downloadLimit)
        binding.downloadLimitTextView.text = downloadLimitText
    }

    override fun showDownloadLimitHelp() {
        // A plain dialog with a title, a formatted message and an OK button. It is not tied to
        // presenter state.
        MaterialDialog(requireContext()).show {
            title(R.string.download_limit_help_dialog_title)
            message(text = getString(R.string.download_limit_help_dialog_message, 50))
            positiveButton(android.R.string.ok)
        }
    }

    override fun showLoginDialog() {
        dialogUtils.showLoginDialog(this, socialAuthViewDelegate)
    }

    override fun showProgressBar(show: Boolean) {
        binding.progressView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showReloadButton(show: Boolean) {
        binding.reloadButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun enableDownloadButton(enable: Boolean) {
        binding.downloadButton.isEnabled = enable
    }

    override fun showIncreaseDownloadLimitButton(show: Boolean) {
        binding.downloadLimitIncreaseButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showLanguage(language: ScpConstants.Language) =
        super<LanguageChangeViewDelegate>.showLanguage(language)
    override fun showLanguageChooser(langs: List<ScpConstants.Language>, lang: ScpConstants.Language) =
        super<LanguageChangeViewDelegate>.showLanguageChooser(langs, lang)

    /**
     * Runs the base handling first, then tells the presenter.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }

    /**
     * The social auth delegate sees the login result before the base fragment does.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        socialAuthViewDelegate.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // Uses one delegate for the category rows. Its listener passes each click, along with the
        // chosen start and end values, and each range change straight to the presenter.
        val adapterDelegatesManager = AdapterDelegatesManager<List<MyListItem>>()
            .addDelegate(
                categoryToDownloadAdapterDelegate(
                    object : DownloadCategoryListener {
                        override fun onClick(category: CategoryToDownloadViewModel, startValue: Int, endValue: Int) {
                            presenter.onCategoryClicked(category, startValue, endValue)
                        }

                        override fun onDownloadRangeChanged(startValue: Int, endValue: Int) {
                            presenter.onDownloadRangeChanged(startValue, endValue)
                        }
                    }
                )
            )

        adapter = ListDelegationAdapter(adapterDelegatesManager)
        binding.recyclerView.adapter = adapter
    }

    private fun initToolbar() {
        binding.toolbar.inflateMenu(R.menu.change_lang_menu)
        // The toolbar's navigation icon goes through onBackPressed, so the presenter hears about
        // it the same way it does for the back key.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initAuth() {
        // Lets the social auth delegate follow this fragment's lifecycle events.
        lifecycle.addObserver(socialAuthViewDelegate)
    }
}
