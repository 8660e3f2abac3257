/*
 * Decides when and where ads appear and grants rewards for watched rewarded videos, leaving ad
 * loading and display to the MoPub helper. The timing checks use the first-launch time from
 * settings and the last-shown timestamps in the ads settings. A rewarded video pushes those
 * timestamps forward to buy an ad-free period. Reward score is saved locally first and then
 * uploaded, so rows that were not updated can be retried by
 * uploadUnsyncedRewardedVideoTransactions. The host activity must forward its lifecycle calls:
 * onResume stores it as the context for toasts and dialogs, and onPause clears it.
 */
package ru.fenridex.scpreader.interactor.monetization

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.jakewharton.rxrelay2.BehaviorRelay
import com.mopub.nativeads.NativeAd
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.interactor.user.UserInteractor
import ru.fenridex.scpreader.model.network.user.NwAddUserDataTransactionResult
import ru.fenridex.scpreader.monetization.ads.mopub.MopubHelper
import ru.fenridex.scpreader.repository.monetization.UserDataTransactionRepository
import ru.fenridex.scpreader.repository.settings.AdsSettingsRepository
import ru.fenridex.scpreader.repository.settings.SettingsRepository
import ru.fenridex.scpreader.repository.user.SessionRepository
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.article.SpoilerViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.article.TableViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.article.TabsViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.article.TextPartViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.monetization.NativeAdsViewModel
import timber.log.Timber

class ScpAdsInteractor @Inject constructor(private val sessionRepository: SessionRepository,
                                           private val settingsRepository: SettingsRepository,
                                           private val adsSettingsRepository: AdsSettingsRepository,
                                           private val userDataTransactionRepository: UserDataTransactionRepository,
                                           private val userInteractor: UserInteractor,
                                           private val mopubHelper: MopubHelper) {

    /**
     * Holds the subscriptions started by applyScoreReward so they stay referenced after that
     * method returns.
     */
    private val compositeDisposable = CompositeDisposable()

    // Subjects
    private val bannerInsteadOfNative = BehaviorRelay.createDefault(adsSettingsRepository.isBannerInsteadOfNative())

    // Activity context for toasts and dialogs, set between onResume and onPause
    private var context: Context? = null



    //region Public api
    fun adsDisabledForUser(): Flowable<Boolean> =
            sessionRepository
                    .getSession()
                    .flatMap { session ->
                        if (session.isNotEmpty) {
                            // For a non-empty session, this follows the user's adsDisabled flag
                            // until getSession emits again after its first item, so a session
                            // change ends the old inner stream. An empty session yields a single
                            // false.
                            userInteractor
                                    .getUser()
                                    .map { it.adsDisabled }
                                    .takeUntil(sessionRepository.getSession().skip(1))
                        } else Flowable.just(false)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

    /**
     * Passed through from the helper with no scheduler changes.
     */
    fun moPubSdkInitialized(): Flowable<Boolean> = mopubHelper.sdkInitialized()

    /**
     * LATEST keeps only the newest flag if a subscriber lags. The relay also gives each new
     * subscriber its current value, which is seeded from settings at construction.
     */
    fun bannerInsteadOfNative(): Flowable<Boolean> =
            bannerInsteadOfNative.toFlowable(BackpressureStrategy.LATEST)

    fun setBannerInsteadOfNative(bannerInsteadOfNative: Boolean) {
        // Settings are written before the relay emits, so a subscriber reacting to the new value
        // finds it already persisted.
        adsSettingsRepository.setBannerInsteadOfNative(bannerInsteadOfNative)
        this.bannerInsteadOfNative.accept(bannerInsteadOfNative)
    }

    fun isTimeToShowBannerOrNativeAds() =
            adsSettingsRepository.isTimeToShowBannerOrNative()


    /**
     * True once 72 hours have passed since first launch. For example, a first launch at hour 0
     * gives false at hour 71 and true at hour 72.
     */
    fun isTimeToShowAds(): Boolean =
            System.currentTimeMillis() - settingsRepository.getFirstLaunchTime() >= NO_ADS_INITIAL_PERIOD

    /**
     * Mutates and returns the same list. Every item that is not tabs, a table, a spoiler or a
     * native ad must be a TextPartViewModel, otherwise the cast below throws ClassCastException.
     */
    fun addNativeBanners(articleItems: MutableList<MyListItem>, adsItems: List<NativeAd>): List<MyListItem> {
        // Drop previously inserted native ads before inserting new ones
        articleItems.removeAll { it is NativeAdsViewModel }

        // A list of five items or fewer gets no ads, since the first slot is index 5.
        if (articleItems.size <= NATIVE_ADS_START_INDEX) {
            return articleItems
        }
        var nativeAdsCount = 0
        // The range is fixed from the size after removal, before any insert. With 30 items the
        // slots are 5, 15 and 25. Each insert shifts later items by one, so after an ad at 5, slot
        // 15 holds what was item 14.
        val nativeIndexList = NATIVE_ADS_START_INDEX until articleItems.size step NATIVE_ADS_INTERVAL
        for (index in nativeIndexList) {

            // Stops at three ads or when the supplied ads run out, whichever comes first.
            if (nativeAdsCount >= NATIVE_ADS_MAX_COUNT || nativeAdsCount >= adsItems.size) {
                break
            }

            val itemToDrop = articleItems[index]
            // Ads are not placed on structured items or on text parts that have parents, so nested
            // content is not split.
            val parents = when (itemToDrop) {
                is TabsViewModel, is TableViewModel, is SpoilerViewModel -> {
                    true
                }
                else -> {
                    (itemToDrop as TextPartViewModel).parents.isNotEmpty()
                }
            }
            // The size test repeats the loop guard, so only the parents test can skip an insert
            // here.
            if (adsItems.size > nativeAdsCount && !parents) {
                val nativeAdsViewModel = NativeAdsViewModel(adsItems[nativeAdsCount])
                articleItems.add(index, nativeAdsViewModel)
            }
            // The counter advances even for a skipped slot. A skipped slot therefore uses up one
            // of the three ads, and its ad from adsItems is never shown.
            nativeAdsCount++
        }
        return articleItems
    }

    /**
     * The first time, this shows an explanation dialog instead of the video. Accepting it records
     * that it was seen and calls this method again, which then takes the shown branch. With no
     * resumed activity and the instruction never shown, nothing happens.
     */
    fun showRewardedVideo() {
        if (adsSettingsRepository.isRewardedVideoInstructionShown()) {
            if (mopubHelper.isRewardedVideoLoaded()) {
                // The callback grants both rewards, an ad-free period and a server score. The
                // toast shows the period in whole hours, which is 4 for the current constant.
                mopubHelper.showRewardedVideo {
                    applyNoAdsReward()
                    applyScoreReward("MoPub")
                    context?.run {
                        Toast.makeText(this,
                                getString(R.string.reward_applyed,
                                        TimeUnit.MILLISECONDS.toHours(getNoAdsRewardedVideoPeriod())),
                                Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                // Starts loading so a later tap can succeed; this tap only shows the not-loaded
                // toast.
                mopubHelper.loadRewardedVideo()
                context?.run {
                    Toast.makeText(this, R.string.reward_not_loaded_yet, Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            context?.run {
                val dialog = MaterialDialog(this)
                        .title(R.string.ads_reward_description_title)
                        .message(R.string.ads_reward_description_content)
                        .icon(R.drawable.ic_filter_list_black_24dp)
                dialog.negativeButton(android.R.string.cancel)
                dialog.positiveButton(R.string.ads_reward_ok) {
                    adsSettingsRepository.setRewardedVideoInstructionShown()
                    showRewardedVideo()
                }
                dialog.show()
            }
        }
    }

    /**
     * Uploads every stored rewarded-video transaction reported as unsynced and sums the
     * scoreAmount of the results. For example, uploads returning 10 and 5 give 15, and no rows
     * give 0. One failed upload fails the whole Single. localId must be non-null for every row,
     * and transactionData is sent as the ads source.
     */
    fun uploadUnsyncedRewardedVideoTransactions(): Single<Int> {
        return userDataTransactionRepository
                .getAllUnsynced(ScpConstants.UserDataTransactionType.REWARDED_VIDEO)
                .flatMap { articlesMarkedAsRead ->
                    Flowable
                            .fromIterable(articlesMarkedAsRead)
                            .flatMapSingle { uploadRewardedVideoTransaction(it.localId!!, it.transactionData) }
                            .toList()
                            .map { addTransitionResults ->
                                addTransitionResults.fold(0) { acc, result -> acc + result.userDataTransaction.scoreAmount }
                            }
                }
                .doOnSuccess { Timber.d("uploadUnsyncedRewardedVideoTransactions score added: $it") }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * onCloseAction is handed to the helper when the ad is shown and otherwise runs immediately,
     * so the caller can continue in either case.
     */
    fun showInterstitial(onCloseAction: () -> Unit) {

        Timber.d("showInterstitial isInterstitialLoaded(): ${mopubHelper.isInterstitialLoaded()}")
        Timber.d("showInterstitial isTimeToShowInterstitial(): ${adsSettingsRepository.isTimeToShowInterstitial()}")
        Timber.d("showInterstitial isTimeToShowAds(): ${isTimeToShowAds()}")

        // All three conditions are needed: the 72-hour grace period is over, the interstitial
        // timing check in settings passes, and an ad is already loaded.
        if (isTimeToShowAds()
                && adsSettingsRepository.isTimeToShowInterstitial()
                && mopubHelper.isInterstitialLoaded()) {

            // This is the same timestamp that applyNoAdsReward pushes forward.
            adsSettingsRepository.setLastTimeInterstitialShown(System.currentTimeMillis())
            mopubHelper.showInterstitial(onCloseAction)
        } else onCloseAction()
    }

    fun getNativeAds(): List<NativeAd> =
            mopubHelper.getNativeAds()


    fun onCreate(activity: AppCompatActivity) = mopubHelper.onCreate(activity)

    fun onPause(activity: AppCompatActivity) {
        mopubHelper.onPause(activity)
        // Dropping the activity reference here means toasts and dialogs are skipped until the next
        // onResume.
        context = null
    }

    fun onStop(activity: AppCompatActivity) = mopubHelper.onStop(activity)

    fun onResume(activity: AppCompatActivity) {
        mopubHelper.onResume(activity)
        context = activity
    }

    fun onStart(activity: AppCompatActivity) = mopubHelper.onStart(activity)

    fun onRestart(activity: AppCompatActivity) = mopubHelper.onRestart(activity)

    fun onDestroy(activity: AppCompatActivity) = mopubHelper.onDestroy(activity)

    fun onBackPressed(activity: AppCompatActivity) = mopubHelper.onBackPressed(activity)
    //endregion


    //region Private api
    private fun applyRewardForRewardedVideo(adsSource: String): Single<NwAddUserDataTransactionResult> {
        // The transaction is stored locally on io first to obtain its local id, then uploaded. If
        // the upload fails, the local row is not updated with a server id.
        return Single
                .fromCallable { userDataTransactionRepository.addRewardedVideoTransaction(adsSource) }
                .flatMap { uploadRewardedVideoTransaction(it, adsSource) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun uploadRewardedVideoTransaction(localId: Long, adsSource: String): Single<NwAddUserDataTransactionResult> {
        return userDataTransactionRepository
                .addRewardedVideoTransactionToServer(adsSource)
                .doOnSuccess { result ->
                    userInteractor.setUserScore(result.totalUserScore)
                    // On success, this records the server id and granted score against the local
                    // row, after the user's total score has been updated.
                    userDataTransactionRepository.setServerIdAndScoreByLocalId(
                            localId, result.userDataTransaction.id, result.userDataTransaction.scoreAmount)
                }
    }

    /**
     * Both last-shown timestamps move forward by 4 hours from their stored values, not from now.
     * For example, an interstitial last shown at hour 10 is recorded as shown at hour 14, so ad
     * intervals count from that later time.
     */
    private fun applyNoAdsReward() {
        val lastTimeInterstitialAdsShown = adsSettingsRepository.getLastTimeInterstitialShown()
        val newLastTimeOfAdsShown = lastTimeInterstitialAdsShown + getNoAdsRewardedVideoPeriod()
        Timber.d("applyNoAdsReward lastTimeInterstitialAdsShown: ${Date(newLastTimeOfAdsShown)}")
        adsSettingsRepository.setLastTimeInterstitialShown(newLastTimeOfAdsShown)

        val lastTimeBannerOrNativeAdsShown = adsSettingsRepository.getLastTimeBannerOrNativeShown()
        val newLastTimeBannerOrNativeAdsShown = lastTimeBannerOrNativeAdsShown + getNoAdsRewardedVideoPeriod()
        Timber.d("applyNoAdsReward lastTimeBannerOrNativeAdsShown: ${Date(newLastTimeBannerOrNativeAdsShown)}")
        adsSettingsRepository.setLastTimeBannerOrNativeShown(newLastTimeBannerOrNativeAdsShown)
    }

    private fun applyScoreReward(adsSource: String) {
        // Errors are only logged. The score toast appears only if an activity is still resumed
        // when the upload finishes.
        applyRewardForRewardedVideo(adsSource)
                .subscribeBy(onError = { Timber.e(it) }, onSuccess = { result ->
                    context?.run {
                        Toast.makeText(this,
                                getString(R.string.reward_score_applyed, result.userDataTransaction.scoreAmount),
                                Toast.LENGTH_SHORT).show()
                    }
                })
                .addTo(compositeDisposable)
    }
    //endregion


    //region Convenience
    companion object {
        /**
         * Durations are in milliseconds: 1000 * 60 * 60 * 72 = 259,200,000, which is 72 hours.
         */
        private const val NO_ADS_INITIAL_PERIOD = 1000 * 60 * 60 * 72L // 3 days
        private const val NO_ADS_REWARDED_VIDEO_PERIOD = 1000 * 60 * 60 * 4L // 4 hours
        /**
         * Native ad placement: at most 3 ads, the first at index 5, then every 10 positions.
         */
        private const val NATIVE_ADS_MAX_COUNT = 3
        private const val NATIVE_ADS_START_INDEX = 5
        private const val NATIVE_ADS_INTERVAL = 10
    }

    fun getNoAdsInitialPeriod(): Long = NO_ADS_INITIAL_PERIOD
    fun getNoAdsRewardedVideoPeriod(): Long = NO_ADS_REWARDED_VIDEO_PERIOD
    //endregion

}
