/*
 * Opens the member page with different page_from extras and checks when the page may be left. The
 * countdown animator only moves with the test clock, so the test reads its duration and ends it by
 * hand instead of waiting 3 s. From splash and guide, back and close do nothing until the animator
 * ends. From page_home the back icon closes the page at once.
 */
package com.dravitro.member.page

import android.content.Intent
import android.os.Looper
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

/** The member page opened from splash or guide cannot be left for 3 s; from anywhere else at once. */
@RunWith(RobolectricTestRunner::class)
class MemberPageLockTest {
    @get:org.junit.Rule
    val freshProcess = testsupport.FreshProcess()

    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start()
        app.context.ViewModelStoreHolder.store.clear() // a fresh process: no pay result left by an earlier test
        // frames follow the test clock (by default each frame moves the clock on, so a countdown ends at once)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        (RuntimeEnvironment.getApplication() as com.valnonix.ai.camera.app.App).initReporting() // what consent starts
    }

    @After
    fun stopServer() { server.stop() }

    /**
     * Builds a new activity on every call, so each entry gets a page of its own and only page_from
     * differs.
     */
    private fun open(pageFrom: String): MemberActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MemberActivity::class.java)
            .putExtra("page_from", pageFrom).putExtra("report_func_prefix", "t")
        return Robolectric.buildActivity(MemberActivity::class.java, intent).setup().get()
    }

    @Test
    fun lockedForThreeSecondsFromSplashAndGuideOnly() {
        for (from in listOf("page_splash", "page_guide")) {
            val page = open(from)
            page.onBackPressedDispatcher.onBackPressed()
            // hasCustomEntry is put in the message only to help read a failure.
            assertFalse("$from: locked at once (custom ${page.hasCustomEntry})", page.isFinishing)
            assertTrue("$from: the countdown shows", page.binding.tvCountDown.isShown)
            // 500 ms of looper time is well short of the 3000 ms countdown, so the close click
            // below must still be ignored.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            page.binding.close.performClick()
            assertFalse("$from: still locked", page.isFinishing)
            assertEquals("the lock is the 3 s countdown", 3000L, page.animatorLazy.value.duration)
            page.animatorLazy.value.end() // the countdown runs out
            page.onBackPressedDispatcher.onBackPressed()
            assertTrue("$from: back closes after 3 s", page.isFinishing)
        }
        val other = open("page_home")
        assertFalse("no countdown from other entries", other.binding.tvCountDown.isShown)
        // The page's own back icon closes a page opened from page_home straight away.
        other.binding.ivBacks.performClick()
        assertTrue("other entries close at once", other.isFinishing)
    }
}
