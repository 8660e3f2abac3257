/*
 * Restarts periodic data sync after the device boots, reacting to the standard boot broadcast and
 * to two quick-boot actions; any other action is only logged.
 */
package ru.fenridex.scpreader.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import ru.fenridex.scpreader.service.SyncDataWorker

import timber.log.Timber

class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("onReceive with action: %s", intent.action)

        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED,
            "com.htc.intent.action.QUICKBOOT_POWERON",
            "android.intent.action.QUICKBOOT_POWERON" -> SyncDataWorker.launchPeriodically()
        }
    }
}
