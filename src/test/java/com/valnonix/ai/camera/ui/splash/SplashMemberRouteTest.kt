package com.valnonix.ai.camera.ui.splash

import android.app.Activity
import android.os.Looper
import android.view.View
import app.startup.PrivacyDialogFragment
import com.dravitro.member.page.MemberActivity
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
import standin.StandInServer
import java.time.Duration

/** Launch -> consent -> member page (locked 3 s) -> close -> the guide. */
@RunWith(RobolectricTestRunner::class)
class SplashMemberRouteTest {
    @get:org.junit.Rule
    val freshProcess = testsupport.FreshProcess()

    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start()
        app.context.ViewModelStoreHolder.store.clear() // a fresh process: no pay result left by an earlier test
        // frames follow the test clock (by default each frame moves the clock on, so a countdown ends at once)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        pay.PayFlowManager.userInfoState.value = null // a fresh process: no user from an earlier test
    }

    @After
    fun stopServer() { server.stop() }

    @Test
    fun nonMemberSeesMemberPageThenGoesToTheGuide() {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        splash.supportFragmentManager.fragments.filterIsInstance<PrivacyDialogFragment>().first()
            .requireView().findViewById<View>(R.id.tv_agree)!!.performClick()
        // the startup reads its consent flag on an IO thread, so the route is awaited, not timed
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        testsupport.MemberSession.until { started = started ?: shadowOf(splash).nextStartedActivityForResult; started != null }
        val toMember = started!!
        assertEquals(MemberActivity::class.java.name, toMember.intent.component!!.className)

        val member = Robolectric.buildActivity(MemberActivity::class.java, toMember.intent).setup().get()
        member.onBackPressedDispatcher.onBackPressed()
        assertFalse("closing is locked at first", member.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        member.animatorLazy.value.end() // the 3 s countdown runs out
        member.binding.close.performClick()
        assertTrue("closable after 3 s", member.isFinishing)
        val shadowMember = shadowOf(member)
        assertEquals(Activity.RESULT_OK, shadowMember.resultCode)

        shadowOf(splash).receiveResult(toMember.intent, shadowMember.resultCode, shadowMember.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals("com.valnonix.ai.camera.ui.guide.GuideActivity", next.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
