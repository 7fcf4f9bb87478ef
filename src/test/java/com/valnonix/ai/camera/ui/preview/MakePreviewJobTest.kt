/*
 * Runs a free template from the home card to its made images, using makeFromHome for the avatar
 * training, the preview and the make tap. It then checks the result screen's list, the layout once
 * waiting is over, and that publish starts the post editor.
 */
package com.valnonix.ai.camera.ui.preview

import android.view.View
import com.valnonix.ai.camera.ui.community.publish.PublishEditActivity
import com.valnonix.ai.camera.ui.splash.agreeConsentOnSplash
import com.valnonix.ai.camera.ui.splash.forgetAppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Home card -> preview of a free template -> make -> the result screen waits for the task, shows the made images, publish opens the post editor. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class MakePreviewJobTest {
    @get:Rule val freshProcess = testsupport.FreshProcess()
    private lateinit var server: standin.StandInServer

    @Before fun start() { server = standin.StandInServer.start(); agreeConsentOnSplash() }

    @After fun stop() { server.stop(); forgetAppPreferences() }

    @Test
    fun aFreeTemplateIsMadeWithTheAvatarAndTheResultShowsTheImages() {
        val result = makeFromHome(server)
        // The task id is set, because this result screen came from a new make and not from images
        // passed in.
        assertTrue(result.imageTaskId.isNotEmpty())
        val images = result.imageAdapter.items
        // Every made image has a URL beginning with "http".
        assertTrue("made images shown", images.isNotEmpty() && images.all { it.imageUrl.startsWith("http") })
        assertEquals(images.size, result.binding.recyclerView.adapter!!.itemCount)
        // A child count above zero means the rows were laid out on screen, not just held by the
        // adapter.
        assertTrue("shown on screen", result.binding.recyclerView.childCount > 0)
        assertEquals(View.VISIBLE, result.binding.makeAgainLayout.visibility)
        assertEquals(View.GONE, result.binding.waitingTipsText.visibility)
        result.binding.publishText.performClick()
        assertEquals(PublishEditActivity::class.java.name, shadowOf(result).nextStartedActivity.component!!.className)
    }
}
