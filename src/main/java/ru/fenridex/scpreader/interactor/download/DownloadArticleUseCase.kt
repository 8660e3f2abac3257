/*
 * Coordinates offline article downloads. It lists the categories that have articles, paired with
 * the user's download limit, and it downloads a chosen range of a category's articles one at a
 * time. Article ids are first gathered in batches by a processor that feeds the next offset and
 * count back into its own query. Each article is then loaded and saved in order while a listener
 * reports progress. Two behavior relays hold shared in-progress and finished flags, which callers
 * set and screens observe on the main thread.
 */
package ru.fenridex.scpreader.interactor.download

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.toFlowable
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.db.data.InitialData
import ru.fenridex.scpreader.interactor.article.ArticleInteractor
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.interactor.user.UserInteractor
import ru.fenridex.scpreader.model.converter.ArticleConverter
import ru.fenridex.scpreader.model.db.article.ArticleToLang
import ru.fenridex.scpreader.model.settings.AppSettings
import ru.fenridex.scpreader.ui.adapter.viewmodel.download.CategoryToDownloadViewModel
import timber.log.Timber
import javax.inject.Inject

class DownloadArticleUseCase @Inject constructor(private val articleInteractor: ArticleInteractor,
                                                 private val settingsInteractor: SettingsInteractor,
                                                 private val userInteractor: UserInteractor,
                                                 private val articleConverter: ArticleConverter) {

    /**
     * Starts at false and keeps the latest flag, so a new subscriber gets the current state at
     * once.
     */
    private val downloadInProgressRelay = BehaviorRelay.createDefault(false)
    private val downloadFinishedRelay = BehaviorRelay.createDefault(false)

    val downloadLimitWithUpdates: Flowable<Int>
        get() = userInteractor.getDownloadLimitWithUpdates()

    val isPremiumUserWithUpdates: Flowable<Boolean>
        get() = userInteractor.isPremiumUserWithUpdates()

    fun downloadInProgress(): Flowable<Boolean> {
        // LATEST keeps only the newest flag if the subscriber falls behind.
        return downloadInProgressRelay.toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun setDownloadInProgress(isInProgress: Boolean) {
        downloadInProgressRelay.accept(isInProgress)
    }

    /**
     * Like downloadInProgress, values arrive on the main thread, whichever thread called
     * setDownloadFinished (the download work's).
     */
    fun downloadFinished(): Flowable<Boolean> {
        return downloadFinishedRelay.toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun setDownloadFinished(finished: Boolean) {
        downloadFinishedRelay.accept(finished)
    }

    /**
     * Emits on every settings emission, even when the language has not changed.
     */
    val language: Flowable<ScpConstants.Language>
        get() {
            return settingsInteractor.appSettings()
                    .map(AppSettings::language)
        }

    fun getDownloadCategories(language: ScpConstants.Language): Flowable<List<CategoryToDownloadViewModel>> {
        // Categories with no articles are dropped first. The filtered list is then saved for this
        // language on an io thread as a side effect before it is emitted.
        val getCategoriesToLang = articleInteractor.getCategoriesToLangByLang(language)
                .map { it.filter { articleCategoryToLang -> articleCategoryToLang.articlesCount > 0 } }
                .observeOn(Schedulers.io())
                .doOnSuccess { articleInteractor.saveCategoriesToLangForLang(language, it) }
                .toFlowable()

        // The category source emits only once, so each later download-limit emission rebuilds the
        // view models from that same list with the new limit.
        return Flowable.combineLatest(getCategoriesToLang, userInteractor.getDownloadLimitWithUpdates().observeOn(Schedulers.io()),
                BiFunction { t1, t2 -> articleConverter.convertCollectionWith2Arg(t1, language.langCode, t2, { a1, a2, a3 -> articleConverter.convert(a1, a2, a3) }) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun downloadArticlesForCategoryIdAndLangId(categoryId: Long,
                                               language: ScpConstants.Language,
                                               downloadRangeStartValue: Int,
                                               downloadRangeEndValue: Int,
                                               progressListener: (articleNumber: Int, total: Int) -> Unit) =
            run {
                Timber.d("downloadArticlesForCategoryIdAndLangId downloadRangeStartValue/downloadRangeEndValue: $downloadRangeStartValue/$downloadRangeEndValue")
                // Start 0 and end 250 give a limit of 250. The first request asks for that many,
                // but at least 1 when start equals end and at most 100.
                val downloadLimit = downloadRangeEndValue - downloadRangeStartValue
                var firstLoadAmount = downloadLimit
                if (downloadLimit == 0) firstLoadAmount = 1
                if (downloadLimit >= 100) firstLoadAmount = 100
                // Each value is an offset and count for one loadArticles call. Pushing a new pair
                // starts the next batch, and completing the processor ends id collection.
                val rangeValueProcessor: BehaviorProcessor<Pair<Int, Int>> = BehaviorProcessor.createDefault(downloadRangeStartValue to firstLoadAmount)

                // concatMap runs one query at a time, so ids keep their batch order. toList waits
                // for the processor to complete, and flatten then joins the batches.
                val getArticleIds = rangeValueProcessor.concatMap { rangeValue ->
                    articleInteractor.loadArticles(language, categoryId, rangeValue.first, rangeValue.second)
                            .map { it.map(ArticleToLang::id) }
                            .toFlowable()
                }.doOnNext {
                    // An empty batch ends collection. Categories other than the two below stop
                    // after the first batch, so they fetch at most 100 ids.
                    when {
                        it.isEmpty() -> rangeValueProcessor.onComplete()
                        // only these categories are loaded in several bunches
                        categoryId == InitialData.RECENT_CATEGORY_ID || categoryId == InitialData.RATED_CATEGORY_ID -> {
                            // The processor still holds the pair that produced this batch, because
                            // the next pair is pushed only below.
                            val startValue = rangeValueProcessor.value!!.first
                            val limitValue = rangeValueProcessor.value!!.second
                            val downloadedAmount = startValue - downloadRangeStartValue
                            val totalDownloadedAmount = downloadedAmount + limitValue

                            Timber.d("downloadedAmount: $downloadedAmount/$limitValue")

                            when {
                                // With start 0 and end 250: batch (0,100) gives a total of 100,
                                // and since 0+200 is below 250 it asks for (100,100). That batch
                                // gives 200, and since 300 is not below 250 it asks for the
                                // remainder (200,50), which reaches 250 and completes.
                                totalDownloadedAmount >= downloadLimit -> {
                                    Timber.d("downloadedAmount == downloadLimit: $totalDownloadedAmount/$downloadLimit")
                                    rangeValueProcessor.onComplete()
                                }
                                downloadedAmount + SERIES_AMOUNT < downloadLimit -> {
                                    rangeValueProcessor.onNext(startValue + DOWNLOAD_AMOUNT to DOWNLOAD_AMOUNT)
                                }
                                else -> rangeValueProcessor.onNext(startValue + DOWNLOAD_AMOUNT to downloadLimit - totalDownloadedAmount)
                            }
                        }
                        else -> rangeValueProcessor.onComplete()
                    }
                }.toList()
                        .map { it.flatten() }

                // Articles are loaded and saved strictly one after another. Before each load, the
                // listener gets the zero-based index and the total; for 250 ids that is 0 through
                // 249 with 250. An error in any load ends the whole Completable.
                getArticleIds.flatMapCompletable { articleIds ->
                    articleIds.toFlowable()
                            .zipWith(Flowable.range(0, articleIds.size))
                            .concatMapCompletable { (articleId, articleNumber) ->
                                articleInteractor.loadAndSaveArticle(articleId)
                                        .doOnSubscribe { progressListener.invoke(articleNumber, articleIds.size) }
                            }
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }

    companion object {
        private const val DOWNLOAD_AMOUNT = 100
        private const val SERIES_AMOUNT = DOWNLOAD_AMOUNT * 2
    }
}
