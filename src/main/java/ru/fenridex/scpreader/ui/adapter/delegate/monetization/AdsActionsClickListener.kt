/*
 * Callbacks for the two buttons shown under a native ad row.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.monetization

interface AdsActionsClickListener {
    fun onAdsSettingsClicked()
    fun onRewardedVideoClicked()
}
