/*
 * Refreshes the current user once in the background under WorkManager. The interactor is injected
 * from the "APP" scope when the worker is constructed.
 */
package ru.fenridex.scpreader.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import javax.inject.Inject
import ru.fenridex.scpreader.interactor.user.UserInteractor
import ru.fenridex.scpreader.model.db.user.User
import timber.log.Timber
import toothpick.ktp.KTP

class UpdateUserWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    @Inject
    lateinit var userInteractor: UserInteractor

    companion object {
        const val ID = "UpdateUserWorker"
    }

    init {
        KTP.openScope("APP").inject(this)
    }

    override fun doWork(): Result =
        try {

            // blockingGet waits for the Single and rethrows its error. The catch turns that error
            // into Result.failure, so WorkManager does not retry.
            val user: User = userInteractor.updateUser().blockingGet()

            Timber.d("User updated! User: $user")

            Result.success()

        } catch (throwable: Throwable) {
            Timber.e(throwable, "Error while update user!")
            Result.failure()
        }
}
