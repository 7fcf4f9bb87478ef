/*
 * Opens GuideActivity after splash consent and checks where its buttons lead. openGuide starts the
 * guide through start2 and builds the activity from the intent that start2 sends. The first test
 * checks the making counter, the VIP icon once the profile counts as logged in, and guest mode
 * into MainActivity. The second checks that DigitalAvatarSelectEvent closes the guide. The third
 * runs a member session: the make button opens DigitalAvatarMakeActivity, and after a submitted
 * training and a lifecycle round trip, the counter opens that task.
 */
package com.valnonix.ai.camera.ui.guide

import android.os.Looper
import android.view.View
import app.context.AppContextHolder
import app.login.LoginDialogFragment
import com.mkxzg.portrait.gallery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.headselect.DigitalAvatarSelectEvent

/** The guide the splash opens: guest into the main shell, making counter, VIP gate, closing on avatar selection, the member making an avatar. */
@RunWith(RobolectricTestRunner::class)
class GuideJobTest {
    @get:org.junit.Rule
    val freshProcess = testsupport.FreshProcess()
    @get:org.junit.Rule
    val tmp = org.junit.rules.TemporaryFolder()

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
        // start2 only starts an activity. The intent is taken from the application's shadow, so
        // its extras reach the built guide.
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

        // Even before any training, the counter opens the making page with a "param:trainTaskId"
        // extra.
        guide.findViewById<View>(R.id.tv_making_count)!!.performClick()
        val making = shadow.nextStartedActivity
        assertEquals("com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity", making.component!!.className)
        assertTrue(making.hasExtra("param:trainTaskId"))

        // the guide loaded the install's profile when it opened (GuideSetupCoroutine), which counts as
        // logged in, so the VIP icon opens the member page without the login dialog
        testsupport.MemberSession.until { app.core.AppPreferences.isLogin }
        guide.findViewById<View>(R.id.ic_vip)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No LoginDialogFragment may be attached after the VIP tap.
        assertEquals(null, guide.supportFragmentManager.fragments.filterIsInstance<LoginDialogFragment>().firstOrNull())
        assertEquals("com.dravitro.member.page.MemberActivity", shadow.nextStartedActivity.component!!.className)

        guide.findViewById<View>(R.id.tv_go_to_guest_mode)!!.performClick()
        // The guest button starts MainActivity and finishes the guide.
        assertEquals(MainActivityName, shadow.nextStartedActivity.component!!.className)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun avatarSelectedEventClosesTheGuide() {
        val guide = openGuide()
        assertFalse(guide.isFinishing)
        // Posting the event on its own is enough to finish the guide once the main looper runs.
        AppContextHolder.postEvent(DigitalAvatarSelectEvent())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(guide.isFinishing)
    }

    @Test
    fun memberMakesAnAvatarThenTheCounterOpensTheTrainingStartedSince() {
        // The member session is set up on the server before the guide is built, so the guide opens
        // as a member's.
        testsupport.MemberSession.openTab(server, 1)
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup()
        guide.get().findViewById<View>(R.id.tv_make_digital_avatar)!!.performClick()
        assertEquals("com.valnonix.ai.camera.ui.garviza.DigitalAvatarMakeActivity", shadowOf(guide.get()).nextStartedActivity.component!!.className)

        // a training submitted on the make page; back on the guide, the counter opens it
        server.setTrainDuration(600_000)
        val taskId = testsupport.AvatarTasks.submitted(tmp.root)
        // A full stop and restart brings the guide back through onRestart, where it picks up the
        // newly submitted task.
        guide.pause().stop().restart().start().resume()
        testsupport.MemberSession.until { app.core.AppPreferences.currentProgressTrainResultBean.trainTaskId == taskId }
        guide.get().findViewById<View>(R.id.tv_making_count)!!.performClick()
        // The counter now carries the id of the task submitted after the guide opened.
        assertEquals(taskId, shadowOf(guide.get()).nextStartedActivity.getStringExtra("param:trainTaskId"))
    }

    private companion object {
        /**
         * Compared by name, not by class.
         */
        const val MainActivityName = "com.valnonix.ai.camera.ui.home.MainActivity"
    }
}
