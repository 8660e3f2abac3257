/*
 * Holds the app-wide settings as one immutable value, so changing any setting means creating a
 * copy.
 */
package ru.fenridex.scpreader.model.settings

import ru.fenridex.scpreader.ScpConstants

data class AppSettings(
        val language: ScpConstants.Language,
        val isOfflineModeEnabled: Boolean,
        val isBannerInsteadOfNative: Boolean,
        val sdkInitialized: Boolean,
        val adsDisabledForUser: Boolean,
        val newArticlesNotificationsEnabled: Boolean,
)
