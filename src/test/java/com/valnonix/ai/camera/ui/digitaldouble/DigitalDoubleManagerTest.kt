/*
 * Creates four avatar tasks on the server, opens the avatar manager, deletes one prepared set and
 * then makes the second trained avatar the default. waitFor polls a condition for up to 20
 * seconds, running the main looper for 100 ms and sleeping 100 ms each round. It returns without
 * failing when time runs out, so the next assertion reports it. confirm waits for the task tip
 * dialog and taps its confirm text, which both the delete and the set-default actions need.
 */
package com.valnonix.ai.camera.ui.digitaldouble

import android.os.Looper
import app.core.AppPreferences
import app.digital.DigitalDoubleAdapter
import app.digital.TaskTipDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import testsupport.AvatarTasks
import java.time.Duration

/** The avatar manager: prepared sets and trained avatars; delete a set, make another avatar the default. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class DigitalDoubleManagerTest {
    @get:Rule val freshProcess = testsupport.FreshProcess()
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var server: StandInServer

    @Before fun start() {
        server = StandInServer.start()
        (RuntimeEnvironment.getApplication() as com.valnonix.ai.camera.app.App).initReporting()
    }

    @After fun stop() { server.stop() }

    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    private fun confirm(page: DigitalDoubleManagerActivity) {
        waitFor { page.supportFragmentManager.fragments.any { it is TaskTipDialog } }
        page.supportFragmentManager.fragments.filterIsInstance<TaskTipDialog>().single().mBinding.confirmText.performClick()
    }

    @Test
    fun deleteAPreparedSetThenMakeTheSecondAvatarTheDefault() {
        // Training time is set to 0 before any task is submitted.
        server.setTrainDuration(0)
        val first = AvatarTasks.submitted(tmp.root, 1)
        AvatarTasks.result(first) // seen finished first: the default avatar
        // Tasks 1 and 2 are submitted for training, 3 and 4 only prepared; in the list of four,
        // the two prepared sets come before the first avatar, which is third.
        val second = AvatarTasks.submitted(tmp.root, 2)
        val set = AvatarTasks.prepared(tmp.root, 3).prepareTrainTaskId!!
        AvatarTasks.prepared(tmp.root, 4)
        val page = Robolectric.buildActivity(DigitalDoubleManagerActivity::class.java).setup().get()
        val rows = { page.adapter.currentList.map { it.taskId } }
        waitFor { rows().size == 4 }
        assertEquals("unfinished sets first, then the default avatar", first, rows()[2])

        // A row is found by its task id's current index, so the lookup stays right after the list
        // shrinks.
        fun row(taskId: String) = page.binding.recyclerView.findViewHolderForAdapterPosition(rows().indexOf(taskId))
            as DigitalDoubleAdapter.DigitalDoubleViewHolder
        row(set).mBinding.ivDelete.performClick()
        confirm(page)
        waitFor { rows().size == 3 }
        // The server keeps the deleted set, marked as deleted.
        assertEquals(true, synchronized(server.state) { server.state.prepares[set]!!.deleted })

        row(second).mBinding.tvSetDefault.performClick()
        confirm(page)
        waitFor { AppPreferences.defaultTrainResultBean.trainTaskId == second }
        // Making the second avatar the default turns the first back to the general type.
        assertEquals("USER_DEFAULT", synchronized(server.state) { server.state.trainTasks[second]!!.selectionItemType })
        assertEquals("USER_GENERAL", synchronized(server.state) { server.state.trainTasks[first]!!.selectionItemType })
    }
}
