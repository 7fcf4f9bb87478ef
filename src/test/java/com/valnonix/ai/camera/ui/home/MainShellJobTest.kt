/*
 * Tests MainActivity as a guest against a StandInServer. open builds the activity, optionally with
 * the param:switch_tab_index extra, and idles the main looper once. The checks cover the four
 * bottom tabs, a PublishCommunityEvent switching to tab 2, tabs 1 to 3 asking for login while the
 * pager stays on 0, the tab extra on create and on a new intent, and the back key. The last check
 * covers the update callback, which is set only when Build.MANUFACTURER is changed by reflection.
 * Consent is agreed before each test, and preferences are forgotten after it.
 */
package com.valnonix.ai.camera.ui.home

import android.content.Intent
import android.os.Build
import android.os.Looper
import app.context.AppContextHolder
import app.event.PublishCommunityEvent
import app.login.LoginDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import update.AppUpdateChecker

/** The main shell the guide's "guest" opens: four tabs, their gates, the tab extra, back key, publish event. */
@RunWith(RobolectricTestRunner::class)
class MainShellJobTest {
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

    /**
     * Runs the tasks already queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(tab: Int? = null): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        if (tab != null) intent.putExtra("param:switch_tab_index", tab)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return main
    }

    /**
     * Counts login dialogs in the activity's own fragment manager; the gate test uses this count
     * to see each tap add one.
     */
    private fun loginDialogs(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<LoginDialogFragment>().size

    @Test
    fun fourTabsAndPublishSwitchesToCommunity() {
        val main = open()
        assertEquals(4, main.mBinding.bottomContainer.childCount)
        assertEquals(0, main.mBinding.homeViewpager.currentItem)
        assertTrue(main.tabViews[0].isSelected)
        AppContextHolder.postEvent(PublishCommunityEvent(1L))
        idle()
        assertEquals(2, main.mBinding.homeViewpager.currentItem)
        assertTrue(main.tabViews[2].isSelected)
    }

    @Test
    fun guestTabGatesAskForLoginAndKeepTheTab() {
        val main = open()
        // Each gated tab adds one more login dialog, so after tab index the count equals index (2
        // after tab 2); the pager stays on 0, and no activity starts.
        for (index in 1..3) {
            main.tabViews[index].performClick()
            idle()
            assertEquals("tab $index opens the login dialog", index, loginDialogs(main))
            assertEquals("tab $index stays closed", 0, main.mBinding.homeViewpager.currentItem)
            assertNull(shadowOf(main).nextStartedActivity)
        }
        // Tab 0 needs no login, so the click leaves the pager on 0.
        main.tabViews[0].performClick()
        assertEquals(0, main.mBinding.homeViewpager.currentItem)
    }

    @Test
    fun switchTabExtraOnCreateAndOnNewIntent() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("param:switch_tab_index", 3)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        val main = controller.get()
        assertEquals(3, main.mBinding.homeViewpager.currentItem)
        assertTrue(main.tabViews[3].isSelected)
        // newIntent delivers a second extra to the same instance, which must move the pager from 3
        // to 1.
        controller.newIntent(Intent(main, MainActivity::class.java).putExtra("param:switch_tab_index", 1))
        idle()
        assertEquals(1, main.mBinding.homeViewpager.currentItem)
    }

    @Test
    fun backGoesHomeThenAsksTwiceBeforeLeaving() {
        val main = open(2)
        // From tab 2, the first back returns to tab 0 without finishing; on tab 0 the next back
        // only warns, and a second one sent right after finishes.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, main.mBinding.homeViewpager.currentItem)
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertFalse("the first back on home only warns", main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue("a second back within 2 s leaves", main.isFinishing)
    }

    @Test
    fun updateCheckRunsOnHuaweiDevices() {
        // The callback is cleared first, so a null after opening with the default manufacturer
        // shows that no check ran.
        AppUpdateChecker.updateCallback = null
        open()
        assertNull(AppUpdateChecker.updateCallback)
        // MANUFACTURER is a static field set by reflection, and finally puts back robolectric so
        // that later tests see the default value.
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "HUAWEI")
        try {
            open()
            assertNotNull(AppUpdateChecker.updateCallback)
            // Opening a third screen must replace the callback, so its weak reference points at
            // the newest MainActivity.
            val later = open() // a later main screen gets the update dialog, not the first one
            assertSame(later, AppUpdateChecker.updateCallback!!.activityRef.get())
        } finally {
            ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "robolectric")
        }
    }
}
