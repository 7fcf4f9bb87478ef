/*
 * Drives the training-status poller end to end in Robolectric against a local StandInServer. A
 * training task is submitted with zero training time, and its cache record is written off the main
 * thread before polling starts. The test then waits on the notification service's shadow and on
 * the cached row. It checks three things: one posted notification and the activity it opens, two
 * preference entries that must carry the task id, and the row's notify flag, which must end up
 * cleared. Teardown stops polling first and then the server.
 */
package app.core

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.camera.repo.CacheDaoHolder
import app.camera.repo.UpdateRecordTask
import com.valnonix.ai.camera.ui.digitalselect.DigitalSelectResultActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import testsupport.AvatarTasks
import java.time.Duration

/** In the background, the poller finds a finished training task, posts the notification once and stores the default result. */
@RunWith(RobolectricTestRunner::class)
class TrainStatusPollerTest {
    @get:Rule val freshProcess = testsupport.FreshProcess()
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var server: StandInServer

    @Before fun start() {
        server = StandInServer.start()
        (RuntimeEnvironment.getApplication() as com.valnonix.ai.camera.app.App).initReporting()
    }

    @After fun stop() { TrainStatusPoller.stopPolling(); server.stop() }

    /**
     * Advances the main looper by 100 ms and sleeps 100 ms of real time on each step, so both
     * scheduled main-thread work and background threads can progress. It gives up after 20 seconds
     * without failing, so the assertions that follow report a condition that never held.
     */
    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    @Test
    fun finishedTaskIsNotifiedOnceAndBecomesTheDefault() {
        // A zero training duration means the task needs no waiting period before the poller can
        // see it as finished.
        server.setTrainDuration(0)
        val taskId = AvatarTasks.submitted(tmp.root)
        AvatarTasks.offMain { UpdateRecordTask(taskId).run() } // what the making page stores once notifications are allowed

        TrainStatusPoller.startPolling()
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitFor { notifications.allNotifications.isNotEmpty() }
        // single() throws if more than one notification was posted, which is the "once" half of
        // the test name.
        val posted = notifications.allNotifications.single()
        assertEquals(DigitalSelectResultActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
        assertEquals(taskId, AppPreferences.defaultTrainResultBean.trainTaskId)
        assertEquals(taskId, AppPreferences.digitalUser.trainTaskId)
        // Blocks the test thread on the suspending DAO call; as a lambda it re-reads the row every
        // time it is invoked.
        val row = { runBlocking { CacheDaoHolder.dao.getByTaskId(taskId) } }
        // The flag may be cleared after the notification is already visible, so the test waits for
        // it instead of reading it once.
        waitFor { row()?.isNeedNotify == false }
        assertFalse("notified once", row()!!.isNeedNotify)
    }
}
