/*
 * Builds the list delegate for NativeAdsViewModel items. On each bind it gets the native ad
 * manager from the "APP" Toothpick scope and has it render item.nativeAd into the container. It
 * then swaps the result in for any previously shown child and wires the two ad buttons to the
 * given AdsActionsClickListener. Nothing is cached in the delegate, so every rebind renders again.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.monetization

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.fenridex.scpreader.databinding.ItemNativeAdsBinding
import ru.fenridex.scpreader.monetization.ads.mopub.ScpMopubNativeManager
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.monetization.NativeAdsViewModel
import toothpick.Toothpick

fun nativeAdsAdapterDelegate(
    adsActionsClickListener: AdsActionsClickListener
): AdapterDelegate<List<MyListItem>> =
    adapterDelegateViewBinding<NativeAdsViewModel, MyListItem, ItemNativeAdsBinding>({ layoutInflater, parent ->
        ItemNativeAdsBinding.inflate(
            layoutInflater, parent, false
        )
    }, on = { item, _, _ -> item is NativeAdsViewModel }) {
        bind {
            // getChildAt returns null when the container is empty, which lets the check below skip
            // clearing.
            val nativeAdView = binding.mopubNativeAdsContainer.getChildAt(0)
            val scpMopubNativeManager =
                Toothpick.openScope("APP").getInstance(ScpMopubNativeManager::class.java)
            val nativeAd = item.nativeAd
            val adView = scpMopubNativeManager.getRenderedNativeAdsView(
                nativeAd, binding.mopubNativeAdsContainer, nativeAdView
            )
            if (nativeAdView != null) {
                // Replace the previously shown ad view with the newly rendered one
                binding.mopubNativeAdsContainer.removeAllViews()
            }
            binding.mopubNativeAdsContainer.addView(adView)
            // Listeners are reassigned each bind, replacing those set for a recycled holder's
            // earlier item.
            binding.nativeAdsButtons.adsSettingsContainer.setOnClickListener {
                adsActionsClickListener.onAdsSettingsClicked()
            }
            binding.nativeAdsButtons.rewardedVideoContainer.setOnClickListener {
                adsActionsClickListener.onRewardedVideoClicked()
            }
        }
    }
