/*
 * Opens the result screen with five finished images, the way the record list would, and checks
 * that it shows only the first four at once, with no task id and no waiting tips. It then taps
 * regenerate for a user who has no trained avatar. The server refuses the task, the state moves to
 * 1000005 with the error toast, and the four images stay in place.
 */
package com.valnonix.ai.camera.ui.result

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.model2.ImageInfo
import com.mkxzg.portrait.gallery.R
import com.valnonix.ai.camera.ui.preview.waitFor
import com.valnonix.ai.camera.ui.splash.agreeConsentOnSplash
import com.valnonix.ai.camera.ui.splash.forgetAppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The result screen's status rules: a finished make (opened with its images, as from the record
 * list) shows them at once, at most four, without waiting; a refused regenerate ends in the error
 * status (toast) and keeps the images.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class MakeResultStatusTest {
    @get:Rule val freshProcess = testsupport.FreshProcess()
    private lateinit var server: standin.StandInServer

    @Before fun start() { server = standin.StandInServer.start(); agreeConsentOnSplash() }

    @After fun stop() { server.stop(); forgetAppPreferences() }

    @Test
    fun finishedMakeShowsAtMostFourImagesAndARefusedRegenerateReportsTheError() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Five images, R1 to R5, each with a URL on the StandInServer.
        val images = (1..5).map { ImageInfo("R$it", server.url("files/r$it.png")) }
        // Starts the screen with a template id, a model id, a title, a cover URL and the finished
        // images.
        MakeResultActivity.start(host, "T3RD-1000", "M1000-0", "古风写真", server.url("files/c.png"), images)
        val result = Robolectric.buildActivity(MakeResultActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Waits for the screen's state code to reach 1000006 before checking.
        waitFor { result.scope.scope.value.state == 1000006 }
        // The task id stays empty, because no task was started for images passed in.
        assertEquals("", result.imageTaskId)
        // Only the first four are kept, in order: R1 to R4, with R5 dropped.
        assertEquals(images.take(4).map { it.url }, result.imageAdapter.items.map { it.imageUrl })
        assertEquals(4, result.binding.recyclerView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, result.binding.makeAgainLayout.visibility)
        assertEquals(View.GONE, result.binding.waitingTipsText.visibility)

        // this user has no trained avatar: the server refuses the new task
        result.binding.submitAgainText.performClick()
        // The refused regenerate moves the state code to 1000005.
        waitFor { result.scope.scope.value.state == 1000005 }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.make_task_query_result_error), ShadowToast.getTextOfLatestToast())
        // The four images from before are still listed after the refusal.
        assertEquals(4, result.binding.recyclerView.adapter!!.itemCount)
    }
}
