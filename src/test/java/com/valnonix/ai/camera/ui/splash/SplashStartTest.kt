/*
 * Robolectric tests start SplashActivity from the app's own launcher intent and check its privacy
 * consent flow. Each test builds the activity through launch or a controller, finds the
 * PrivacyDialogFragment in its fragment manager, and clicks a button in the dialog's view.
 * Outcomes are read from the shadow's started-activity queue or from isFinishing.
 */
package com.valnonix.ai.camera.ui.splash

import android.os.Looper
import app.startup.PrivacyDialogFragment
import com.mkxzg.portrait.gallery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher intent opens the splash, which asks for privacy consent before anything else. */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {
    @get:org.junit.Rule
    val freshProcess = testsupport.FreshProcess()


    private fun launch(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // Idling the main looper runs work posted during setup, such as showing the dialog, before
        // the test inspects fragments.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The startup reads its consent flag on an IO thread, so the route is awaited, not timed. */
    private fun nextStarted(activity: SplashActivity): android.content.Intent? {
        var next: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null result is kept
        // and later null polls cannot overwrite it.
        testsupport.MemberSession.until { next = next ?: shadowOf(activity).nextStartedActivity; next != null }
        return next
    }

    /**
     * Gives null when no consent dialog is attached, which the second-launch check relies on.
     */
    private fun consentDialog(activity: SplashActivity): PrivacyDialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<PrivacyDialogFragment>().firstOrNull()

    @Test
    fun agreeRoutesOnAndSecondLaunchSkipsTheDialog() {
        val first = launch()
        val dialog = consentDialog(first)
        assertNotNull("first launch shows the consent dialog", dialog)

        dialog!!.requireView().findViewById<android.view.View>(R.id.tv_agree)!!.performClick()
        val next = nextStarted(first)
        assertNotNull("agreeing routes on to the next screen", next)
        assertEquals("com.dravitro.member.page.MemberActivity", next!!.component!!.className)

        // The second launch runs in the same test, so it must see the consent stored by the click
        // above.
        val second = launch()
        assertNull("consent is remembered", consentDialog(second))
    }

    @Test
    fun agreeInTheDialogOfARecreatedSplashRoutesOn() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation the test counts dialogs, so a restored dialog plus a newly shown one
        // would fail.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        val dialogs = activity.supportFragmentManager.fragments.filterIsInstance<PrivacyDialogFragment>()
        assertEquals("one consent dialog after recreation", 1, dialogs.size)

        // The restored dialog's click has to route from the new activity instance.
        dialogs[0].requireView().findViewById<android.view.View>(R.id.tv_agree)!!.performClick()
        assertNotNull("agreeing routes on to the next screen", nextStarted(activity))
    }

    @Test
    fun disagreeFinishesTheSplash() {
        val activity = launch()
        consentDialog(activity)!!.requireView().findViewById<android.view.View>(R.id.tv_refused)!!.performClick()
        // Idling lets any work posted by the click run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
