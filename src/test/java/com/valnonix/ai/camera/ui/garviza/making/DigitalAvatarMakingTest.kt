/*
 * Runs the avatar training flow of DigitalAvatarMakingActivity against a StandInServer whose
 * training duration each test sets. submitAndOpenMaking submits a training from files in a
 * temporary folder and builds the making page on the returned task id. waitFor advances the main
 * looper and real time until a condition holds or its deadline passes. The tests cover progress
 * and then the head picker, the nickname prompt and giving up, a denied notification permission
 * surviving a rotation, and the background poll's notification after leaving. After each test,
 * TrainStatusPoller is stopped before the server.
 */
package com.valnonix.ai.camera.ui.garviza.making

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.camera.repo.CacheDaoHolder
import app.core.AppPreferences
import app.core.TrainStatusPoller
import app.dialog.DeleteConfirmDialog
import app.dialog.EditNickNameFragment
import app.model.TrainResultBean
import com.valnonix.ai.camera.ui.digitalselect.DigitalSelectResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import testsupport.AvatarTasks
import kotlinx.coroutines.runBlocking
import java.time.Duration

/** The making page polls a training task, shows its progress and opens the head picker when it is done; after "Notify me when it is ready" and back, the background poll posts the finished notification. */
@RunWith(RobolectricTestRunner::class)
class DigitalAvatarMakingTest {
    @get:Rule val freshProcess = testsupport.FreshProcess()
    /**
     * TemporaryFolder gives each test its own directory for the submitted training's files and
     * deletes it after the test.
     */
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var server: StandInServer

    @Before fun start() {
        server = StandInServer.start()
        (RuntimeEnvironment.getApplication() as com.valnonix.ai.camera.app.App).initReporting()
    }

    /**
     * The poller is stopped before the server, so no poll carries over into the next test.
     */
    @After fun stop() { TrainStatusPoller.stopPolling(); server.stop() }

    private fun waitFor(ms: Long = 20_000, what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + ms
        // The loop returns as soon as what() is true or the deadline passes, and it never fails by
        // itself, so a timeout shows up as the assertion after it failing.
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    /** A submitted training, and the making page opened on it. */
    private fun submitAndOpenMaking(): Pair<String, DigitalAvatarMakingActivity> {
        val taskId = AvatarTasks.submitted(tmp.root)
        val intent = Intent(RuntimeEnvironment.getApplication(), DigitalAvatarMakingActivity::class.java).putExtra("param:trainTaskId", taskId)
        return taskId to Robolectric.buildActivity(DigitalAvatarMakingActivity::class.java, intent).setup().get()
    }

    @Test
    fun progressWhileTrainingThenTheHeadPicker() {
        // A 5 000 ms training lets the page show progress first and still finish within waitFor's
        // 20 s default.
        server.setTrainDuration(5_000)
        val (taskId, page) = submitAndOpenMaking()

        // Waits until the view model state is 300001 before reading the tips and progress text.
        waitFor { page.viewModel.uiState.value.state == 300001 }
        assertTrue(page.binding.tvTips.text.isNotEmpty())
        // The regex needs a non-digit, a space, digits, a space and a non-digit, so a rank number
        // written with no space against the words fails.
        assertTrue("the rank stands apart from the words: ${page.binding.tvTips.text}", Regex("\\D \\d+ \\D").containsMatchIn(page.binding.tvTips.text))
        // The progress label must be the state's progress followed by a percent sign; for example,
        // a progress of 40 shows as 40%.
        assertEquals("${page.viewModel.uiState.value.progress}%", page.binding.tvProgress.text.toString())

        // The page finishing marks the end of training; its started intent must then open
        // DigitalSelectResultActivity with a TrainResultBean for the same task.
        waitFor { page.isFinishing }
        val next = shadowOf(page).nextStartedActivity
        assertEquals(DigitalSelectResultActivity::class.java.name, next.component!!.className)
        assertEquals(taskId, next.getParcelableExtra<TrainResultBean>("param:train_result")!!.trainTaskId)
        assertEquals("the first avatar is the default", taskId, AppPreferences.defaultTrainResultBean.trainTaskId)
    }

    @Test
    fun giveUpEndsTheTrainingAndLeavesThenTheNicknamePromptReachesTheServer() {
        // 600 000 ms keeps the training running for the whole test, so only the give-up can end
        // it.
        server.setTrainDuration(600_000)
        val (taskId, page) = submitAndOpenMaking()

        // The nickname prompt opens 10 s after the page does; its confirm sends the name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val prompt = page.supportFragmentManager.fragments.filterIsInstance<EditNickNameFragment>().single()
        prompt.binding.etUserName.setText("Avatar Fan")
        prompt.binding.tvConfirm.performClick()
        // Waits for the nickname to reach the server, then asserts it, since waitFor does not fail
        // on a timeout.
        waitFor { server.state.users.values.any { it.nickname == "Avatar Fan" } }
        assertTrue(server.state.users.values.any { it.nickname == "Avatar Fan" })

        page.binding.tvGiveUpTrain.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the dialog must mark the task deleted on the server and finish the page.
        page.supportFragmentManager.fragments.filterIsInstance<DeleteConfirmDialog>().single().binding.confirmView.performClick()
        waitFor { page.isFinishing }
        assertTrue(server.state.trainTasks[taskId]!!.deleted)
        assertTrue(page.isFinishing)
    }

    /** A denied notification permission is explained, and the explanation keeps its words after a rotation. */
    @Test
    fun aDeniedNotifyIsExplainedAlsoAfterARotation() {
        server.setTrainDuration(600_000)
        val intent = Intent(RuntimeEnvironment.getApplication(), DigitalAvatarMakingActivity::class.java).putExtra("param:trainTaskId", AvatarTasks.submitted(tmp.root))
        val controller = Robolectric.buildActivity(DigitalAvatarMakingActivity::class.java, intent).setup()
        controller.get().binding.tvNotify.performClick()
        // lastRequestedPermission holds the request that the notify tap made; answering it with
        // PERMISSION_DENIED for every permission asked drives the denied path.
        val asked = shadowOf(controller.get()).lastRequestedPermission
        controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        // recreate replaces the activity instance, so the lookups below go through
        // controller.get() and must find exactly one PermissionForwardDialog with the notification
        // title.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = controller.get().supportFragmentManager.fragments.filterIsInstance<app.dialog.PermissionForwardDialog>().single()
        assertEquals(controller.get().getString(com.mkxzg.portrait.gallery.R.string.permission_notification_title),
            dialog.requireView().findViewById<android.widget.TextView>(com.mkxzg.portrait.gallery.R.id.tv_tip)!!.text.toString())
    }

    @Test
    fun notifyThenBackThenTheFinishedNotificationWhileTheAppStaysOpen() {
        server.setTrainDuration(5_000)
        val (taskId, page) = submitAndOpenMaking()
        // POST_NOTIFICATIONS is granted before the tap, so the notify tap is not held up by a
        // missing permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        page.binding.tvNotify.performClick()
        // The DAO read is a suspend call run under runBlocking; the test waits until the task's
        // cache row has isNeedNotify set before pressing back.
        waitFor { runBlocking { CacheDaoHolder.dao.getByTaskId(taskId) }?.isNeedNotify == true }
        page.onBackPressedDispatcher.onBackPressed()
        waitFor { page.isFinishing }

        // the background poll runs again and posts the notification once the training is done
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // Waits up to 40 s for the background poll to post a notification, and then exactly one
        // must exist.
        waitFor(40_000) { notifications.allNotifications.isNotEmpty() }
        assertEquals(1, notifications.allNotifications.size)
    }
}
