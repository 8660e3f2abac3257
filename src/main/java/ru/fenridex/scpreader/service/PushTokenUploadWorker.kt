/*
 * Uploads a push token in the background through UserInteractor and reports success or failure to
 * WorkManager. The token arrives in the work input Data under EXTRA_PUSH_TOKEN, and the interactor
 * is injected from the "APP" scope when the worker is built.
 */
package ru.fenridex.scpreader.service

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import javax.inject.Inject

import ru.fenridex.scpreader.interactor.user.UserInteractor

import timber.log.Timber

import toothpick.ktp.KTP

class PushTokenUploadWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    @Inject
    lateinit var userInteractor: UserInteractor

    init {
        KTP
            .openScope("APP")
            .inject(this)
    }

    override fun doWork(): Result {
        // Throws if the key is missing or holds a non-String value; unlike MassDownloadWorker,
        // nothing here catches it.
        val pushTokenData = inputData.keyValueMap[EXTRA_PUSH_TOKEN] as String
        // Blocks the worker thread until the upload ends; null means it succeeded.
        val error = userInteractor.uploadPushToken(pushTokenData).blockingGet()

        val result = when {
            error == null -> {
                Timber.d("Push token upload done! Hurray!")
                Result.success()
            }
            else -> {
                Timber.e(error, "Error while upload push token!")
                // failure rather than retry, so WorkManager does not run this request again after
                // an upload error.
                Result.failure()
            }
        }

        return result
    }

    companion object {
        const val ID = "PushTokenUploadWorker"
        private const val EXTRA_PUSH_TOKEN = "PUSH_TOKEN_VALUE"
    }
}
