/*
 * Shows the new-article notifications switch and runs the notification-permission flow for Android
 * 13 and later. Dependencies and the presenter come from the Toothpick "APP" scope. In
 * onViewCreated the fragment reads a stored "requested" flag and the current permission state, and
 * launches the permission request only if neither is true. Switch changes go to the presenter. The
 * presenter pushes the state back through setNewArticlesNotificationsEnabled.
 * requestNotificationPermission picks one of three paths: a rationale dialog, a dialog that opens
 * the app's system settings, or the system prompt directly. It decides using
 * shouldShowRequestPermissionRationale and a second stored flag.
 */
package ru.fenridex.scpreader.ui.fragment.settings

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.edit
import androidx.core.view.isVisible

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.databinding.FragmentNotificationSettingsBinding
import ru.fenridex.scpreader.mvp.presenter.settings.NotificationSettingsPresenter
import ru.fenridex.scpreader.mvp.view.settings.NotificationSettingsView
import ru.fenridex.scpreader.ui.BaseViewBindingFragment
import ru.fenridex.scpreader.util.NotificationUtils

import timber.log.Timber

import toothpick.Toothpick

class NotificationSettingsFragment :
    BaseViewBindingFragment<NotificationSettingsView, NotificationSettingsPresenter, FragmentNotificationSettingsBinding>(),
    NotificationSettingsView {

    companion object {
        fun newInstance() = NotificationSettingsFragment()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNotificationSettingsBinding = FragmentNotificationSettingsBinding::inflate

    @Inject
    lateinit var notificationUtils: NotificationUtils

    @InjectPresenter
    override lateinit var presenter: NotificationSettingsPresenter

    @ProvidePresenter
    override fun providePresenter(): NotificationSettingsPresenter {
        // Moxy reaches this method through the generated binder's providePresenter, so the
        // presenter instance is resolved from the "APP" scope rather than constructed here.
        return Toothpick.openScope("APP").getInstance(NotificationSettingsPresenter::class.java)
    }

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * This is a property initializer so the launcher is registered while the fragment is being
     * constructed, as registerForActivityResult requires. The callback receives true when the
     * permission was granted.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            Timber.d("push permission granted: $it")
            // The flag is written for both grants and denials, so once any result arrives,
            // onViewCreated no longer asks automatically.
            sharedPreferences.edit {
                putBoolean("NOTIFICATIONS_PERMISSION_REQUESTED", true)
            }
            showMessage(
                if (it) {
                    R.string.settings_notifications_permission_granted
                } else {
                    R.string.settings_notifications_permission_not_granted
                }
            )
        }

    override fun inject() {
        Toothpick.inject(this, Toothpick.openScope("APP"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        val notificationPermissionRequested: Boolean =
            sharedPreferences.getBoolean("NOTIFICATIONS_PERMISSION_REQUESTED", false)
        val notificationPermissionGranted = notificationUtils.checkNotificationsPermission()
        Timber.d("notificationPermissionRequested: $notificationPermissionRequested")
        Timber.d("notificationPermissionGranted: $notificationPermissionGranted")
        // For example, on a fresh install both values are false and the request runs. After a
        // denial the stored flag is true, so reopening the screen does not prompt again.
        if (!notificationPermissionRequested && !notificationPermissionGranted) {
            requestNotificationPermission()
        }
        // The listener is attached only after the permission check, so that check cannot trigger
        // switch callbacks.
        binding.newArticlesNotificationsSwitch.setOnCheckedChangeListener(newArticlesNotificationCheckChangeListener)
    }

    override fun setNewArticlesNotificationsEnabled(enabled: Boolean) {
        // The listener is detached while isChecked is set, so a state pushed by the presenter is
        // not reported back to it as a user change. The listener is reattached afterwards.
        binding.newArticlesNotificationsSwitch.setOnCheckedChangeListener(null)
        binding.newArticlesNotificationsSwitch.isChecked = enabled
        binding.newArticlesNotificationsSwitch.setOnCheckedChangeListener(newArticlesNotificationCheckChangeListener)
    }

    /**
     * Property initializers run during construction, so this is non-null before onViewCreated uses
     * it, even though it is declared later in the class.
     */
    private val newArticlesNotificationCheckChangeListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { cb, isChecked ->
            presenter.onNewArticlesNotificationsChecked(isChecked)
        }

    override fun requestNotificationPermission() {
        // Below API 33 (TIRAMISU) this method does nothing, because POST_NOTIFICATIONS is a
        // runtime permission only from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val showPermissionDescription: Boolean = ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                POST_NOTIFICATIONS
            )
            Timber.d("shouldShowPermissionDescription: $showPermissionDescription")
            // In the rationale dialog, the positive button launches the system prompt. Any
            // dismissal records that the rationale was shown, and the else branch reads that
            // record later.
            if (showPermissionDescription) {
                // show description
                MaterialDialog(requireContext()).show {
                    title(R.string.settings_notifications_permission_not_granted)
                    message(R.string.settings_notifications_permission_not_granted_suggestion)
                    positiveButton {
                        notificationPermissionLauncher.launch(POST_NOTIFICATIONS)
                    }
                    onDismiss {
                        sharedPreferences.edit {
                            putBoolean("NOTIFICATIONS_PERMISSION_REQUESTED_DESCRIPTION", true)
                        }
                    }
                }
            } else {
                // No rationale is suggested here. If the rationale was shown before, the user is
                // sent to the app's system details screen. Otherwise, for example on a first
                // request, the system prompt is launched directly.
                val preferencesKey = "NOTIFICATIONS_PERMISSION_REQUESTED_DESCRIPTION"
                val permissionRequestedDescription = sharedPreferences.getBoolean(
                    preferencesKey,
                    false
                )
                if (permissionRequestedDescription) {
                    MaterialDialog(requireContext()).show {
                        title(R.string.settings_notifications_permission_not_granted)
                        message(R.string.settings_notifications_permission_not_granted_suggestion)
                        positiveButton {
                            // The intent targets this package's details screen through the
                            // "package" URI. NEW_TASK and CLEAR_TASK make it start in a fresh
                            // task.
                            val intent = Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            ).addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK
                            ).addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                            ).setData(Uri.fromParts("package", requireContext().packageName, null))
                            startActivity(intent)
                        }
                    }
                } else {
                    notificationPermissionLauncher.launch(POST_NOTIFICATIONS)
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The base class handles the back press first, and then the presenter is told.
        presenter.onBackPressed()
    }

    private fun initToolbar() {
        // When nested in another fragment, this screen hides its own app bar. When standalone, it
        // shows the app bar and its navigation icon acts as back.
        if (parentFragment != null) {
            binding.appBarLayout.isVisible = false
        } else {
            binding.appBarLayout.isVisible = true
            binding.toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }
}
