/*
 * Two Robolectric tests drive the app's share sheets through its own views against a StandInServer
 * started fresh for each test. useSheet presses save, copy link and WeChat on whichever sheet is
 * showing, waits for one saved image and returns the clipboard text. The guest test opens tab 3
 * without membership and expects the bare link. The member test first adds a post to the server
 * state, so the community tab (index 2) has a row to share, and expects the link to end with the
 * user's share code. The FreshProcess rule and stop() reset what one test would otherwise leave to
 * the next.
 */
package share

import android.content.ClipboardManager
import app.core.AppPreferences
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.mkxzg.portrait.gallery.R
import community.CommunityListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.PostRec
import standin.StandInServer
import testsupport.MemberSession.idle
import testsupport.MemberSession.openTab
import testsupport.MemberSession.until
import java.io.File

/** The app poster (mine tab) and a post's share dialog (community): save, copy link (invite code for a VIP only), WeChat. */
@RunWith(RobolectricTestRunner::class)
class ShareJobTest {
    @get:org.junit.Rule
    val freshProcess = testsupport.FreshProcess()
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StandInServer.start()
        // Saving to the album closes a ParcelFileDescriptor; Robolectric's interceptor for that needs
        // --add-opens java.base/java.io=ALL-UNNAMED, which the surefire argLine lacks: only that is let pass.
        val previous = Thread.currentThread().uncaughtExceptionHandler
        // The handler is replaced on the current thread only. Every other throwable still reaches
        // the earlier handler, and is dropped if there was none.
        Thread.currentThread().setUncaughtExceptionHandler { t, e ->
            if (e !is java.lang.reflect.InaccessibleObjectException) previous?.uncaughtException(t, e)
        }
    }

    @After
    fun stop() { server.stop(); com.valnonix.ai.camera.ui.splash.forgetAppPreferences() }

    /**
     * Null when the clipboard is empty, so useSheet's !! fails if the copy link tap put nothing
     * there.
     */
    private fun clipboard() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString()

    /**
     * Counts the files in the share_image folder, or 0 when listFiles gives null for a missing
     * folder. useSheet waits for exactly 1, so the folder must start empty.
     */
    private fun saved() = File(app.getExternalFilesDir("share_image")!!.path).listFiles()?.size ?: 0

    /**
     * Takes the first added dialog of type T among the host's child fragments, and throws
     * NoSuchElementException when none is showing.
     */
    private inline fun <reified T : DialogFragment> shownIn(host: Fragment): T =
        host.childFragmentManager.fragments.filterIsInstance<T>().first { it.isAdded }

    /** Save, copy the link and share to WeChat on a share sheet; returns the copied link. */
    private fun useSheet(sheet: DialogFragment): String {
        val root = sheet.requireView()
        root.findViewById<View>(R.id.iv_download)!!.performClick()
        // until polls for up to 15 s by default. Saving runs off the main thread, so the count is
        // not 1 right after the click.
        assertTrue("image saved", until { saved() == 1 })
        root.findViewById<View>(R.id.iv_copy_link)!!.performClick()
        root.findViewById<View>(R.id.iv_share_to_wechat)!!.performClick() // no WeChat app here: nothing is sent
        // Lets the posted click work run before the clipboard is read.
        idle(300)
        return clipboard()!!
    }

    @Test
    fun posterOfAGuestMemberCopiesTheLinkWithoutInviteCode() {
        val main = openTab(server, 3, member = false)
        // Tab 3 is hosted by a VipFragment, whose tv_share opens the app poster sheet.
        val mine = main.supportFragmentManager.fragments.filterIsInstance<ui.mine.vip.VipFragment>().first()
        mine.requireView().findViewById<View>(R.id.tv_share)!!.performClick()
        idle()
        val link = useSheet(shownIn<ShareDetailFragment>(mine))
        assertEquals("no invite code without VIP", "https://share.example/static/app/prod/index.html", link)
    }

    @Test
    fun postShareDialogOfAMemberCopiesTheInviteCode() {
        // The server answers on its own threads, so its state is changed only while its lock is
        // held.
        synchronized(server.state) {
            val s = server.state
            val p = PostRec(77, s.newUser().bizId, "shared post", s.templates.values.first().thirdId, "", System.currentTimeMillis())
            p.materials.add(server.baseUrl + "files/p.jpg")
            s.posts[p.id] = p
        }
        val main = openTab(server, 2)
        val feed = main.supportFragmentManager.fragments.filterIsInstance<CommunityListFragment>().first()
        // Rows exist only once the view model has loaded the feed, which includes the post added
        // above.
        assertTrue(until { feed.viewModel.uiState.value.feed.isNotEmpty() })
        idle(300)
        val list = feed.mBinding.recyclerView as RecyclerView
        // Plain ints used as measure specs carry no mode bits, so each is read as UNSPECIFIED with
        // that size. layout then gives the list 1080 x 1920 bounds, so it creates its row views.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_desc) != null }
            .findViewById<View>(R.id.iv_share)!!.performClick()
        idle()
        val link = useSheet(shownIn<ImageDialogs>(feed))
        // Read after login and payment in openTab, when the stored user info holds the member's
        // code.
        val code = AppPreferences.userInfo2.shareCode
        // %3D is the URL-encoded '=', so the invite parameter sits encoded inside the copied link.
        assertTrue("the VIP's invite code is in the link: $link", link.endsWith("invitecode%3D$code"))
    }
}
