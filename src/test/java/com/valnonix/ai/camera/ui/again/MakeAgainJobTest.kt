/*
 * Makes an image through the shared home helper with no diamonds and walks through the detail page
 * opened from its first result. It waits for the view model's state 300002, then checks the image
 * list and the download label. It collects and uncollects the image, with a second page built from
 * the same intent confirming the collected state, and checks that a download asks for diamonds.
 * The publish, make-again and banner clicks are each checked by the activity they start, and the
 * full-screen photo page is closed by a synthetic tap.
 */
package com.valnonix.ai.camera.ui.again

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.dialog.DiamondNotEnoughDialog
import com.valnonix.ai.camera.ui.PhotoActivity
import com.valnonix.ai.camera.ui.community.publish.PublishEditActivity
import com.valnonix.ai.camera.ui.result.MakeResultActivity
import com.valnonix.ai.camera.ui.preview.makeFromHome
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

/** A made image opens the result detail: collect / uncollect, download asks for diamonds, publish, make again, full-screen view. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class MakeAgainJobTest {
    @get:Rule val freshProcess = testsupport.FreshProcess()
    private lateinit var server: standin.StandInServer

    @Before fun start() { server = standin.StandInServer.start(); agreeConsentOnSplash() }

    @After fun stop() { server.stop(); forgetAppPreferences() }

    /**
     * Searches depth first for the first ImageView with a click listener, which reaches the
     * banner's image without knowing its id.
     */
    private fun clickableImage(v: View): ImageView? = when {
        v is ImageView && v.hasOnClickListeners() -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { clickableImage(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun resultDetailCollectsAsksDiamondsToDownloadPublishesMakesAgainAndShowsTheImage() {
        val result = makeFromHome(server)
        result.binding.recyclerView.getChildAt(0).performClick()
        // The intent is kept so the same detail page can be built a second time.
        val detail = shadowOf(result).nextStartedActivity
        val again = Robolectric.buildActivity(MakeAgainActivity::class.java, detail).setup().get()
        waitFor { again.viewModel.uiState.value.state == 300002 }
        // The detail page must show the same image URLs, in the same order, as the result list.
        assertEquals(result.imageAdapter.items.map { it.imageUrl }, again.viewModel.uiState.value.imgUrls.map { it.url })
        assertEquals("-2", again.binding.tvDiamondDownload.text.toString())

        again.binding.llCollect.performClick()
        // collectId -1 means not collected, and a positive value is the stored collection row.
        waitFor { again.viewModel.uiState.value.collectId != -1L }
        assertTrue("row in the collection table", again.viewModel.uiState.value.collectId > 0)
        val collected = again.viewModel.uiState.value.collectId
        // A second page built from the same intent must load the stored collection row on its own.
        val reopened = Robolectric.buildActivity(MakeAgainActivity::class.java, detail).setup().get()
        waitFor { reopened.viewModel.uiState.value.collectId == collected }
        assertEquals("a collected picture reopens as collected", collected, reopened.viewModel.uiState.value.collectId)
        Thread.sleep(350)
        // A second click on the same page removes the collection and resets collectId to -1.
        again.binding.llCollect.performClick()
        waitFor { again.viewModel.uiState.value.collectId == -1L }
        assertEquals(-1L, again.viewModel.uiState.value.collectId)

        // a download costs diamonds; this user has none
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        again.binding.llDownload.performClick()
        // The dialog fragment is added after the click, so the test waits for it.
        waitFor { again.supportFragmentManager.fragments.any { it is DiamondNotEnoughDialog } }
        assertTrue(again.supportFragmentManager.fragments.any { it is DiamondNotEnoughDialog })

        again.binding.tvPublish.performClick()
        assertEquals(PublishEditActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        again.binding.tvMakeAgain.performClick()
        // The remake is started after a delay; peekNextStartedActivity waits for the intent
        // without consuming it, and the next line takes it.
        waitFor { shadowOf(again).peekNextStartedActivity() != null }
        val remake = shadowOf(again).nextStartedActivity
        assertEquals(MakeResultActivity::class.java.name, remake.component!!.className)
        // A new task id shows that the remake is a separate job and not the old result reopened.
        assertTrue("a new task", remake.getStringExtra("param_image_task_id")!!.let { it.isNotEmpty() && it != result.imageTaskId })

        clickableImage(again.binding.banner)!!.performClick()
        val photoIntent = shadowOf(again).nextStartedActivity
        assertEquals(PhotoActivity::class.java.name, photoIntent.component!!.className)
        val photo = Robolectric.buildActivity(PhotoActivity::class.java, photoIntent).setup().get()
        // The image loads in the background, and the tap is only sent once a drawable is set.
        waitFor { photo.binding.image.drawable != null }
        val t = SystemClock.uptimeMillis() // a tap on the photo view (its own gesture detector)
        // A down and an up at the same point, 50 ms apart, form a tap for the view's gesture
        // detector.
        photo.binding.image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
        photo.binding.image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20f, 20f, 0))
        waitFor(3) { photo.isFinishing }
        assertTrue("a tap closes the full-screen view", photo.isFinishing)
    }
}
