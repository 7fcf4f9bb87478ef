/*
 * Submits one avatar task, opens its head portrait picker, and checks two things: back asks before
 * leaving, and the chosen head becomes the server's default. The result object from AvatarTasks is
 * passed in the intent, and the test later uses it to check the URL the page returns. waitFor is a
 * 20-second poll that runs the main looper between 100 ms sleeps and returns without failing.
 */
package com.valnonix.ai.camera.ui.digitalselect

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ConfirmDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.time.Duration

/** A finished avatar's head portraits; the chosen one becomes the default on the server. */
@RunWith(RobolectricTestRunner::class)
class DigitalSelectResultTest {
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

    @Test
    fun backAsksFirstThenTheChosenHeadBecomesTheDefault() {
        server.setTrainDuration(0)
        val taskId = AvatarTasks.submitted(tmp.root)
        val result = AvatarTasks.result(taskId)
        val intent = Intent(RuntimeEnvironment.getApplication(), DigitalSelectResultActivity::class.java).putExtra("param:train_result", result)
        val page = Robolectric.buildActivity(DigitalSelectResultActivity::class.java, intent).setup().get()

        // Back goes through the dispatcher; after the looper idles, a confirm dialog is showing
        // and the page is still running.
        page.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("back asks first", page.supportFragmentManager.fragments.any { it is ConfirmDialog })
        assertFalse(page.isFinishing)

        val list = page.findViewById<RecyclerView>(com.mkxzg.portrait.gallery.R.id.recyclerView)!!
        // The head at adapter position 2 is chosen, and then the make-picture button confirms it.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        page.findViewById<android.view.View>(com.mkxzg.portrait.gallery.R.id.tv_make_pic)!!.performClick()
        waitFor { page.isFinishing }
        val heads = synchronized(server.state) { server.state.trainTasks[taskId]!!.heads.map { it.selectionItemType } }
        // Of the four heads, only the third, at index 2, is now the default.
        assertEquals(listOf("USER_GENERAL", "USER_GENERAL", "USER_DEFAULT", "USER_GENERAL"), heads)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // The page finishes with RESULT_OK and returns, under param:select_url, the URL at index 2
        // of the same result's head list.
        assertEquals(result.headPortraitList!![2].url, shadowOf(page).resultIntent.getStringExtra("param:select_url"))
    }
}
