/*
 * Checks that the boot receiver schedules the sync work only for boot broadcasts. Each case first
 * cancels the unique work named SyncDataWorkerOneTime, so the ENQUEUED state seen afterwards comes
 * from the broadcast under test.
 */
package ru.fenridex.scpreader.background

import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.receiver.BootReceiver
import ru.fenridex.scpreader.waitUntil

@RunWith(RobolectricTestRunner::class)
class BootReceiverTest : AppTest() {

    private val workManager get() = WorkManager.getInstance(app)

    /**
     * True when any work under that unique name is waiting to run.
     */
    private fun periodicSyncScheduled() =
        workManager.getWorkInfosForUniqueWork("SyncDataWorkerOneTime").get().any { it.state == WorkInfo.State.ENQUEUED }

    @Test
    fun everyBootActionSchedulesThePeriodicSync() {
        for (action in listOf(Intent.ACTION_BOOT_COMPLETED, "android.intent.action.QUICKBOOT_POWERON",
            "com.htc.intent.action.QUICKBOOT_POWERON")) {
            // Without this cancel, work enqueued by the first action would also satisfy the checks
            // for the later two.
            workManager.cancelUniqueWork("SyncDataWorkerOneTime").result.get()
            app.sendBroadcast(Intent(action))
            waitUntil { periodicSyncScheduled() }
        }
    }

    @Test
    fun anotherActionSchedulesNothing() {
        workManager.cancelUniqueWork("SyncDataWorkerOneTime").result.get()
        // Calls onReceive directly and asserts at once; when nothing is to be scheduled, there is
        // nothing to wait for.
        BootReceiver().onReceive(app, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        assertEquals(false, periodicSyncScheduled())
    }
}
