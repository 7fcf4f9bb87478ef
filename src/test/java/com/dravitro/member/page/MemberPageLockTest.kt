package com.dravitro.member.page

import android.content.Intent
import android.os.Looper
import org.junit.After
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
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start()
        (RuntimeEnvironment.getApplication() as com.valnonix.ai.camera.app.App).initReporting() // what consent starts
    }

    @After
    fun stopServer() { server.stop() }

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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
            page.binding.close.performClick()
            assertFalse("$from: still locked at 2.5 s", page.isFinishing)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
            page.onBackPressedDispatcher.onBackPressed()
            assertTrue("$from: back closes after 3 s", page.isFinishing)
        }
        val other = open("page_home")
        other.binding.ivBacks.performClick()
        assertTrue("other entries close at once", other.isFinishing)
    }
}
