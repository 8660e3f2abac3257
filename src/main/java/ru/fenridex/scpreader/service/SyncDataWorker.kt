/*
 * Runs a background sync of user data through WorkManager. The companion schedules the sync either
 * once or every two hours, and both only on a connected network. WorkManager then constructs the
 * worker, and its init injects the interactors before doWork runs. doWork chains four steps in
 * order: article user data, unsynced rewarded video transactions, a user refresh and the push
 * token upload. It blocks the worker thread until they finish and maps any error to a failure
 * result.
 */
package ru.fenridex.scpreader.service

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.fenridex.scpreader.ScpApp
import ru.fenridex.scpreader.interactor.article.ArticleInteractor
import ru.fenridex.scpreader.interactor.monetization.ScpAdsInteractor
import ru.fenridex.scpreader.interactor.user.UserInteractor
import ru.fenridex.scpreader.push.PushProvider
import ru.fenridex.scpreader.util.NotificationUtils
import timber.log.Timber
import toothpick.ktp.KTP

class SyncDataWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    @Inject
    lateinit var articleInteractor: ArticleInteractor
    @Inject
    lateinit var notificationUtils: NotificationUtils
    @Inject
    lateinit var pushProvider: PushProvider
    @Inject
    lateinit var scpAdsInteractor: ScpAdsInteractor
    @Inject
    lateinit var userInteractor: UserInteractor

    companion object {

        private const val ID_ONE_TIME = "SyncDataWorkerPeriodical"
        private const val ID_PERIODICAL = "SyncDataWorkerOneTime"

        fun launchOneTime() {
            Timber.d("launchOneTime")

            val syncDataWorkerOneTime =
                OneTimeWorkRequest.Builder(SyncDataWorker::class.java)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .build()

            // APPEND_OR_REPLACE queues this request after any pending work with the same unique
            // name, or replaces that work if it has already failed or been cancelled. Repeated
            // calls therefore line up instead of running in parallel.
            WorkManager.getInstance(ScpApp.INSTANCE)
                .enqueueUniqueWork(
                    ID_ONE_TIME,
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    syncDataWorkerOneTime
                )
        }

        fun launchPeriodically() {
            Timber.d("launchPeriodically")

            // A 2-hour interval with a 30-minute flex lets each run start only within the last 30
            // minutes of its 2-hour period.
            val syncDataWorkerPeriodically =
                PeriodicWorkRequest.Builder(
                    SyncDataWorker::class.java,
                    2,
                    TimeUnit.HOURS,
                    30,
                    TimeUnit.MINUTES
                )
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .build()

            // REPLACE cancels any periodic work already under this name and enqueues this request,
            // so each call restarts the schedule.
            WorkManager.getInstance(ScpApp.INSTANCE)
                .enqueueUniquePeriodicWork(
                    ID_PERIODICAL,
                    ExistingPeriodicWorkPolicy.REPLACE,
                    syncDataWorkerPeriodically
                )
        }
    }

    init {
        KTP.openScope("APP").inject(this)
    }

    override fun doWork(): Result {
        Timber.d("Start syncing data")
        return try {

            // andThen starts each step only after the previous one completes, and an error stops
            // the chain there. The ad and user steps return Singles, and ignoreElement drops their
            // values.
            val syncArticlesUserData = articleInteractor.syncArticlesUserData()
                .andThen(scpAdsInteractor.uploadUnsyncedRewardedVideoTransactions()
                    .ignoreElement())
                .andThen(userInteractor.updateUser()
                    .ignoreElement())
                .andThen(
                    pushProvider.getPushToken().flatMapCompletable{
                        val token = it.value as String?
                        if(token != null){
                            // If uploadPushToken yields null, this step completes without
                            // uploading anything.
                            userInteractor.uploadPushToken(token) ?: Completable.complete()
                        }else{
                            Completable.complete()
                        }
                    }
                )

            // blockingGet on a Completable waits for the whole chain and returns its error, or
            // null on success, instead of throwing. The catch below handles anything thrown
            // outside the chain.
            val exception = syncArticlesUserData.blockingGet()

            if(exception == null){
                Timber.d("Sync from worker complete")
                Result.success()
            }else{
                Timber.e(exception, "Error while sync data user!")
                Result.failure()
            }

        } catch (throwable: Throwable) {
            Timber.e(throwable, "Error while sync data!")
            Result.failure()
        }
    }
}
