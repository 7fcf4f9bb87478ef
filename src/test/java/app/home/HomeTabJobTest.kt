/*
 * Checks the home tab of MainActivity against a StandInServer, using a tall screen qualifier so
 * that many rows fit at once. openHome builds the activity and takes fragment 0 as HomeFragment.
 * It then advances the main looper and real time in 100 ms steps until at least three priced cards
 * show or 15 s pass. The tests read card visibility, post an unlock event, scroll the list both
 * ways, stop the server to force a failed load, and tap the creator centre. Consent is agreed
 * before each test, and preferences are forgotten after it.
 */
package app.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.login.LoginDialogFragment
import com.mkxzg.portrait.gallery.R
import com.valnonix.ai.camera.ui.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The home tab of the main shell loads the server's templates, shows price or unlocked, and a card opens the preview. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class HomeTabJobTest {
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

    /** The template cards on screen: the list's items that carry a price row. */
    private fun cards(list: ViewGroup): List<View> =
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.ll_diamond) != null }

    private fun openHome(): Pair<MainActivity, HomeFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        // Index 0 is cast to HomeFragment; any other fragment at that index throws
        // ClassCastException.
        val home = main.fragments[0] as HomeFragment
        // Each step moves both looper time and wall time, and the real sleep gives work off the
        // main looper time to finish; once the deadline passes the loop stops, and callers may see
        // fewer than three cards.
        val deadline = System.currentTimeMillis() + 15_000
        while (cards(home.mBinding.recyclerView).size < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        return main to home
    }

    @Test
    fun templatesShowPriceOrUnlockedAndACardOpensThePreview() {
        val (main, home) = openHome()
        val cards = cards(home.mBinding.recyclerView)
        assertTrue("template cards from the server", cards.size >= 3)
        for (card in cards) {
            // priced != unlocked is false when both views or neither are visible, so each card
            // must show exactly one of the price row and the unlocked label.
            val priced = card.findViewById<View>(R.id.ll_diamond)!!.visibility == View.VISIBLE
            val unlocked = card.findViewById<View>(R.id.tv_unlock)!!.visibility == View.VISIBLE
            assertTrue("exactly one of price / unlocked", priced != unlocked)
            // A price text that is not a whole number throws NumberFormatException and fails the
            // test, just as a zero or negative price does.
            if (priced) assertTrue(card.findViewById<TextView>(R.id.tv_diamond_number)!!.text.toString().toInt() > 0)
        }
        cards.first().performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals("com.valnonix.ai.camera.ui.preview.MakePreviewActivity", next.component!!.className)
        // getLongExtra falls back to 0, so a missing template id fails the greater-than-zero
        // check.
        assertTrue(next.getLongExtra("param_template_id", 0) > 0)
    }

    @Test
    fun anUnlockEventRedrawsItsCardAsUnlocked() {
        val (_, home) = openHome()
        // Takes the first feed whose unlock is not 1 and posts an IdEvent with its id on the
        // default EventBus.
        val priced = home.viewModel.state.value.feeds.first { it.unlock != 1 }
        org.greenrobot.eventbus.EventBus.getDefault().post(app.event.IdEvent(priced.id))
        // One idle lets the event handler run and the list rebind before the card is found by its
        // name text.
        shadowOf(Looper.getMainLooper()).idle()
        val card = cards(home.mBinding.recyclerView).first { it.findViewById<TextView>(R.id.tv_name)?.text == priced.name }
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.tv_unlock)!!.visibility)
    }

    /** With 10+ templates the list recycles rows; the end (footer) and the way back (banner) draw every row. */
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    fun scrollingToTheEndAndBackDrawsEveryRow() {
        val (_, home) = openHome()
        val list = home.mBinding.recyclerView
        val count = list.adapter!!.itemCount
        // 13 is the banner (1), the title (1), ten templates and the footer (1), as the message
        // lists them.
        assertTrue("banner, title, 10+ templates and the footer", count >= 13)
        val drawn = HashSet<Int>()
        // Positions 0 to count-1 are visited, then count-1 back down to 0; each step idles 50 ms
        // so the scroll lays out, and every attached child's adapter position is added to drawn.
        for (i in (0 until count) + (count - 1 downTo 0)) {
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            (0 until list.childCount).mapTo(drawn) { list.getChildAdapterPosition(list.getChildAt(it)) }
        }
        // drawn must equal every position, so no row was skipped by recycling in either direction.
        assertEquals((0 until count).toSet(), drawn)
        // The banner view must be attached again after the scroll back to position 0.
        assertNotNull(list.findViewById<View>(R.id.iv_creative_center))
    }

    /** A load that fails shows the retry page, and the page stays when the screen comes back. */
    @Test
    fun aFailedLoadKeepsItsRetryPageOnResume() {
        // The server is stopped before the activity is built, so the first load fails.
        server.stop()
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()
        val home = controller.get().fragments[0] as HomeFragment
        val retry = { home.requireView().findViewById<View>(R.id.tv_retry) }
        assertTrue("the retry page", testsupport.MemberSession.until { retry()?.isShown == true })
        // pause then resume runs onResume again, and the retry page must still be shown
        // afterwards.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("still the retry page after a resume", retry()!!.isShown)
    }

    @Test
    fun creatorCentreEntryNeedsLogin() {
        val (main, home) = openHome()
        // For a guest, the creator centre entry must open a LoginDialogFragment in the home
        // fragment's child manager and start no activity.
        home.mBinding.recyclerView.findViewById<View>(R.id.iv_creative_center)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(home.childFragmentManager.fragments.filterIsInstance<LoginDialogFragment>().firstOrNull())
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
