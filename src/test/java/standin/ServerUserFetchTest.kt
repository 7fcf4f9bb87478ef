/*
 * After the user consents on the splash screen, the app should get its user from the server. The
 * test starts a server, clears MMKV so consent is asked again, launches the splash from the
 * launcher intent and taps agree. It then polls PayFlowManager.userInfoState for up to 15 s. Each
 * turn both idles the main looper and sleeps, because network answers come from other threads and
 * are delivered through the looper. It passes only if the fetched bizId belongs to a user the
 * server created, and the server holds exactly one user.
 */
package standin

import android.os.Looper
import com.mkxzg.portrait.gallery.R
import com.valnonix.ai.camera.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pay.PayFlowManager
import java.time.Duration

/** Step 2: after consent, the started app registers with the stand-in server and fetches its user from it. */
@RunWith(RobolectricTestRunner::class)
class ServerUserFetchTest {
    @get:org.junit.Rule
    val freshProcess = testsupport.FreshProcess()

    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start()
        // MMKV (static) outlives earlier test classes (consent given there): start as a fresh install.
        app.debug.PreferenceDelegate.mmkv.clearAll()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun afterConsentTheAppFetchesItsUserFromTheServer() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() runs the activity through create, start and resume, and idle then runs what the
        // splash posted, so the consent dialog is added.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val agree = splash.supportFragmentManager.fragments.filterIsInstance<app.startup.PrivacyDialogFragment>().first().requireView().findViewById<android.view.View>(R.id.tv_agree)!!
        agree.performClick()

        val deadline = System.currentTimeMillis() + 15_000
        while (PayFlowManager.userInfoState.value == null && System.currentTimeMillis() < deadline) {
            // idleFor moves the looper clock on so posted and delayed tasks run. The real sleep
            // gives the HTTP threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        val user = PayFlowManager.userInfoState.value
        assertNotNull("the pay module fetched its user", user)
        // bizIds are compared as strings, and the map is copied under the server's lock.
        val known = synchronized(server.state) { server.state.users.values.map { it.bizId.toString() } }
        assertTrue("the user is one the server created: ${user!!.bizId} in $known", user.bizId in known)
        // A second user would mean the app registered more than once.
        assertEquals(1, known.size)
    }
}
