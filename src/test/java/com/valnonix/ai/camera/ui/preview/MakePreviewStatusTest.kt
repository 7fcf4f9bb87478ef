/*
 * Opens the preview from a creator's template model whose status is 2, started by the app's own
 * launcher from a bare host activity. The preview fills its title from the model. Tapping make
 * must show the off-shelf toast and start nothing, and the server must record no image task.
 */
package com.valnonix.ai.camera.ui.preview

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.model.UserTemplateItemModel
import app.model.UserTemplateModel
import com.mkxzg.portrait.gallery.R
import com.valnonix.ai.camera.ui.splash.agreeConsentOnSplash
import com.valnonix.ai.camera.ui.splash.forgetAppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * The template status rule of the preview: a creator's template that is not on shelf (status != 1),
 * opened from the creator's list with its model, is shown from the model, but cannot be made or shared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class MakePreviewStatusTest {
    @get:Rule val freshProcess = testsupport.FreshProcess()
    private lateinit var server: standin.StandInServer

    @Before fun start() { server = standin.StandInServer.start(); agreeConsentOnSplash() }

    @After fun stop() { server.stop(); forgetAppPreferences() }

    @Test
    fun anOffShelfTemplateIsShownButCannotBeMade() {
        // A plain host activity, needed only so the launcher has something to start from.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The model carries status 2, a price of 0 and a single item whose image URL is served by
        // the StandInServer.
        val model = UserTemplateModel(
            id = "1003", name = "下架模板", thirdId = "T3RD-1003", diamondAmount = 0, status = 2,
            authorName = "我", authorBizId = "100001", list = mutableListOf(UserTemplateItemModel("M1003-0", server.url("files/m.png")))
        )
        MakePreviewActivity.Launcher.startFromTemplate(host, model)
        // The preview is built from the intent the launcher started, so it gets the model exactly
        // as the launcher packed it.
        val preview = Robolectric.buildActivity(MakePreviewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The model's string id "1003" shows up in the state as the Long 1003.
        waitFor { preview.viewModel.uiState.value.templateId == 1003L }
        assertEquals("下架模板", preview.binding.toolbar.binding.tvTitle.text.toString())
        // The share group is hidden for this template.
        assertEquals(View.GONE, preview.binding.shareGroup.visibility)

        preview.binding.tvMake.performClick()
        // A short 3 s wait, because a refusal should show its toast at once.
        waitFor(3) { ShadowToast.getTextOfLatestToast() != null }
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.template_not_no_shelf_tip), ShadowToast.getTextOfLatestToast())
        assertNull("no make task", shadowOf(preview).nextStartedActivity)
        assertEquals(0, synchronized(server.state) { server.state.imageTasks.size })
    }
}
