/*
 * Runs a WorkManager job that downloads the articles of one category and language within a
 * start–end range, while showing an ongoing progress notification. launch packs the arguments into
 * work Data, requires a network connection and enqueues the request as unique work. doWork reads
 * that Data back, blocks on the download use case, sets the use case's in-progress flag for the
 * duration, marks it finished on success and always removes the notification at the end.
 * Dependencies are injected from the "APP" scope when the worker is constructed, before doWork
 * runs.
 */
package ru.fenridex.scpreader.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import javax.inject.Inject

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpApp
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.interactor.download.DownloadArticleUseCase
import ru.fenridex.scpreader.ui.activity.MainActivity
import ru.fenridex.scpreader.util.NotificationUtils

import timber.log.Timber

import toothpick.ktp.KTP

class MassDownloadWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    @Inject
    lateinit var downloadArticleUseCase: DownloadArticleUseCase

    @Inject
    lateinit var notificationUtils: NotificationUtils

    init {
        KTP
            .openScope("APP")
            .inject(this)
    }

    override fun doWork(): Result {
        Timber.d("Start syncing data")

        // try is used as an expression; the finally block only cancels the notification and does
        // not change the chosen Result.
        val result = try {
            showNotification()

            // The casts match the types launch writes; a missing key or another type throws, which
            // the catch below turns into failure.
            val articleCategoryId = inputData.keyValueMap[EXTRA_CATEGORY_ID] as Long
            // Parsed from the enum name stored by launch.
            val articleLanguage = ScpConstants.Language.valueOf(inputData.keyValueMap[EXTRA_LANGUAGE] as String)

            val downloadRangeStart = inputData.keyValueMap[EXTRA_RANGE_START] as Int
            val downloadRangeEnd = inputData.keyValueMap[EXTRA_RANGE_END] as Int

            // blockingGet waits on the worker thread and returns the Completable's error, or null
            // on success.
            val error = downloadArticleUseCase
                .downloadArticlesForCategoryIdAndLangId(
                    articleCategoryId,
                    articleLanguage,
                    downloadRangeStart,
                    downloadRangeEnd
                ) { processedItems, totalItems ->
                    updateNotification(processedItems.toInt(), totalItems.toInt())
                }
                .doOnSubscribe {
                    downloadArticleUseCase.setDownloadInProgress(true)
                }
                .doOnEvent {
                    // doOnEvent fires on both completion and error, so the flag is cleared on
                    // either outcome.
                    downloadArticleUseCase.setDownloadInProgress(false)
                }
                .blockingGet()

            if (error == null) {
                Timber.d("Sync from worker complete")
                // Set only when the download completed without error.
                downloadArticleUseCase.setDownloadFinished(true)
                Result.success()
            } else {
                Timber.e(error, "Error while sync data user!")
                Result.failure()
            }
        } catch (error: Throwable) {
            Timber.e(error, "Error while sync data!")
            Result.failure()
        } finally {
            // Runs for success, failure and thrown exceptions alike, so the ongoing notification
            // never outlives the work.
            notificationUtils.notificationManager.cancel(NOTIFICATION_ID)
        }

        return result
    }

    private fun showNotification() {
        val intent = Intent(context, MainActivity::class.java)
        // Same request code and intent as in updateNotification, so both notifications open the
        // main activity; FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
        val contentIntent =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        val notification: Notification =
            NotificationCompat
                .Builder(
                    context,
                    notificationUtils.getChanelId(CHANNEL_ID, CHANNEL_NAME)
                )
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.download_articles))
                .setContentIntent(contentIntent)
                .setAutoCancel(false)
                .build()
        val manager = notificationUtils.notificationManager
        manager.notify(NOTIFICATION_ID, notification)
    }

    /**
     * Rebuilt on each progress callback; reusing NOTIFICATION_ID replaces the earlier notification
     * instead of adding another.
     */
    private fun updateNotification(progress: Int, maxProgress: Int) {
        val intent = Intent(context, MainActivity::class.java)
        val contentIntent =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        val notification: Notification =
            NotificationCompat
                .Builder(
                    context,
                    notificationUtils.getChanelId(CHANNEL_ID, CHANNEL_NAME)
                )
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.download_articles))
                .setContentIntent(contentIntent)
                .setAutoCancel(false)
                .setProgress(maxProgress, progress, false)
                .build()
        val manager = notificationUtils.notificationManager
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val WORK_ID = "MassDownloadWorker"
        private const val EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID"
        private const val EXTRA_LANGUAGE = "EXTRA_LANGUAGE"
        private const val EXTRA_RANGE_START = "EXTRA_RANGE_START"
        private const val EXTRA_RANGE_END = "EXTRA_RANGE_END"

        private const val CHANNEL_ID = "DOWNLOAD_ARTICLES_CHANNEL_ID"
        private const val CHANNEL_NAME = "DOWNLOAD_ARTICLES_CHANNEL_NAME"

        /**
         * Shared by show, update and cancel so all three act on one notification.
         */
        private const val NOTIFICATION_ID = 4242

        fun launch(
            articleCategoryId: Long,
            language: ScpConstants.Language,
            downloadRangeStartValue: Int,
            downloadRangeEndValue: Int
        ) {
            Timber.d("launch")
            val inputData =
                workDataOf(
                    EXTRA_CATEGORY_ID to articleCategoryId,
                    EXTRA_LANGUAGE to language.name,
                    EXTRA_RANGE_START to downloadRangeStartValue,
                    EXTRA_RANGE_END to downloadRangeEndValue
                )

            val constraints =
                Constraints
                    .Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            val request =
                OneTimeWorkRequestBuilder<MassDownloadWorker>()
                    .setInputData(inputData)
                    .setConstraints(constraints)
                    .build()

            WorkManager
                .getInstance(ScpApp.INSTANCE)
                .enqueueUniqueWork(
                    WORK_ID,
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    request
                )
        }
    }
}
