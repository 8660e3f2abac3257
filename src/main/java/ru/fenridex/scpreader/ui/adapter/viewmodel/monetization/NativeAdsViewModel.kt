package ru.fenridex.scpreader.ui.adapter.viewmodel.monetization

import com.mopub.nativeads.NativeAd

import ru.fenridex.scpreader.ui.adapter.MyListItem

/**
 * Представление объекта для размещения в списке чтива по NativeAds технологии
 *
 */
data class NativeAdsViewModel(val nativeAd: NativeAd) : MyListItem
