package com.valnonix.ai.camera.ui.guide

import android.os.Looper
import android.view.View
import app.context.AppContextHolder
import app.login.LoginDialogFragment
import com.mkxzg.portrait.gallery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.headselect.DigitalAvatarSelectEvent

/** J3: the guide the splash opens: guest into the main shell, making counter, VIP gate, closing on avatar selection. */
@RunWith(RobolectricTestRunner::class)
class GuideJobTest {
    @get:org.junit.Rule
    val freshProcess = testsupport.FreshProcess()


    private lateinit var server: standin.StandInServer

    @Before
    fun start() {
        server = standin.StandInServer.start()
        com.valnonix.ai.camera.ui.splash.agreeConsentOnSplash()
    }

    @After
    fun stop() {
        server.stop()
        com.valnonix.ai.camera.ui.splash.forgetAppPreferences()
    }

    private fun openGuide(): GuideActivity {
        val app = RuntimeEnvironment.getApplication()
        GuideActivity.start2(app, false)
        val intent = shadowOf(app).nextStartedActivity
        val guide = Robolectric.buildActivity(GuideActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return guide
    }

    @Test
    fun guestMakingCounterVipAndAvatarSelection() {
        val guide = openGuide()
        val shadow = shadowOf(guide)

        guide.findViewById<View>(R.id.tv_making_count)!!.performClick()
        val making = shadow.nextStartedActivity
        assertEquals("com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity", making.component!!.className)
        assertTrue(making.hasExtra("param:trainTaskId"))

        // a guest tapping the VIP icon is asked to log in before the member page
        guide.findViewById<View>(R.id.ic_vip)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(guide.supportFragmentManager.fragments.filterIsInstance<LoginDialogFragment>().firstOrNull())
        assertEquals(null, shadow.nextStartedActivity)

        guide.findViewById<View>(R.id.tv_go_to_guest_mode)!!.performClick()
        assertEquals(MainActivityName, shadow.nextStartedActivity.component!!.className)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun avatarSelectedEventClosesTheGuide() {
        val guide = openGuide()
        assertFalse(guide.isFinishing)
        AppContextHolder.postEvent(DigitalAvatarSelectEvent())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(guide.isFinishing)
    }

    private companion object {
        const val MainActivityName = "com.valnonix.ai.camera.ui.home.MainActivity"
    }
}
