package community

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mkxzg.portrait.gallery.R
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.valnonix.ai.camera.ui.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.PostRec
import standin.StandInServer
import testsupport.MemberSession.idle
import testsupport.MemberSession.openTab
import testsupport.MemberSession.until

/** The community tab (member gate): feed from the server, like / un-like, make the same, author, delete own post. */
@RunWith(RobolectricTestRunner::class)
class CommunityFeedJobTest {
    /**
     * Rule from the test support code, applied to each test here.
     */
    @get:org.junit.Rule
    val freshProcess = testsupport.FreshProcess()
    private lateinit var server: StandInServer

    @Before
    fun start() { server = StandInServer.start() }

    /**
     * Clears the stored preferences and the pay user, so the next test starts logged out.
     */
    @After
    fun stop() { server.stop(); com.valnonix.ai.camera.ui.splash.forgetAppPreferences() }

    /** A post by [authorId] (a new user when null) on the first catalogue template. */
    private fun post(desc: String, authorId: Int? = null): PostRec = synchronized(server.state) {
        // Runs under the server lock. The post id is the nano clock modulo 100000, so it falls
        // between 0 and 99999.
        val s = server.state
        // A new user is created as the author when none is given. The post uses the first template
        // whose price is zero or less.
        val p = PostRec(System.nanoTime() % 100000, authorId ?: s.newUser().bizId, desc, s.templates.values.first { it.diamondAmount <= 0 }.thirdId, "", System.currentTimeMillis())
        p.materials.add(server.baseUrl + "files/post.jpg")
        s.posts[p.id] = p
        p
    }

    /**
     * The feed fragment is attached directly to the main activity's fragment manager.
     */
    private fun feed(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<CommunityListFragment>().first()

    /** The info row of the post with [desc] (laid out first). */
    private fun row(fragment: CommunityListFragment, desc: String): View {
        // The row helper waits until the view model holds the post, then lays the list out at
        // 1080×1920 and returns the row whose text matches.
        val list = fragment.mBinding.recyclerView as RecyclerView
        assertTrue("post shown", until { fragment.viewModel.uiState.value.feed.any { it.desc == desc } })
        // Idles 300 ms so the list is bound before the layout pass.
        idle(300)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_desc)?.text?.toString() == desc }
    }

    /**
     * Counts the post's likes on the server, reading under the server lock.
     */
    private fun likes(p: PostRec) = synchronized(server.state) { p.likes.size }

    @Test
    fun likeThenUnlikeReachesTheServer() {
        val p = post("a lake at dawn")
        // Opens main tab index 2, the community tab.
        val main = openTab(server, 2)
        row(feed(main), p.desc).findViewById<View>(R.id.iv_like)!!.performClick()
        assertTrue("like sent", until { likes(p) == 1 })
        // The like must also show in the view model as a like status of 1.
        assertTrue(until { feed(main).viewModel.uiState.value.feed.first { it.desc == p.desc }.likeStatus == 1 })
        // Spaces the second tap 350 ms after the first.
        Thread.sleep(350)
        // The row is looked up again, because the list may have rebound since the first tap.
        row(feed(main), p.desc).findViewById<View>(R.id.iv_like)!!.performClick()
        assertTrue("un-like sent", until { likes(p) == 0 })
        assertTrue("un-like shown", until { feed(main).viewModel.uiState.value.feed.first { it.desc == p.desc }.likeNum == 0 })
    }

    /**
     * Pages past the end of the feed, then pulls down to reload the first page.
     */
    @Test
    fun loadPastTheLastPageAndPullDownOnAFullFirstPageEnd() {
        // Twenty posts fill the first page exactly, so the app asks for page 2.
        repeat(20) { post("post $it") }
        val main = openTab(server, 2)
        val refresh = feed(main).mBinding.smartRefreshLayout
        assertTrue("a full first page", until { feed(main).viewModel.uiState.value.feed.size == 20 })
        refresh.autoLoadMore() // page 2 is empty
        // Waits for the view model's state to read 300008, which is when page 2 has been
        // requested.
        assertTrue("page 2 asked for", until { feed(main).viewModel.uiState.value.state == 300008 })
        // A load-more that returns nothing must still end, leaving the layout idle.
        assertTrue("the load-more ends", until { refresh.state == RefreshState.None })
        post("fresh")
        refresh.autoRefresh()
        // The newest post comes first once page 1 is reloaded.
        assertTrue("a pull-down reloads page 1", until { feed(main).viewModel.uiState.value.feed.first().desc == "fresh" })
        assertTrue("the refresh ends", until { refresh.state == RefreshState.None })
    }

    /**
     * A refreshed first page that is full must lead to page 2.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp") // two posts fit one screen
    fun aRefreshedFullFirstPageLoadsPage2() {
        // Two posts are enough to fill the tall screen set for this test.
        repeat(2) { post("post $it") }
        val main = openTab(server, 2)
        val refresh = feed(main).mBinding.smartRefreshLayout
        assertTrue("two posts fit one screen", until { feed(main).viewModel.uiState.value.feed.size == 2 })
        // Adds 23 posts, for 25 in all.
        repeat(23) { post("more $it") }
        refresh.autoRefresh()
        // The refresh brings back a full page of 20.
        assertTrue("a full first page", until { feed(main).viewModel.uiState.value.feed.size == 20 && refresh.state == RefreshState.None })
        testsupport.MineTabLogin.drag(refresh, 160, -100f, fromY = 1000f) // up to the end of the list
        // Dragging up past the end loads the remaining five posts, giving 25 in all.
        assertTrue("dragging to the end loads page 2", until { feed(main).viewModel.uiState.value.feed.size == 25 })
    }

    /**
     * Covers the make-same and author taps on another user's post, then deleting the user's own
     * post.
     */
    @Test
    fun makeSameAuthorAndDeleteOwnPost() {
        val other = post("someone else's")
        val main = openTab(server, 2)
        val r = row(feed(main), other.desc)
        r.findViewById<View>(R.id.tv_make_again)!!.performClick()
        // The make-same tap opens the preview screen.
        assertEquals(com.valnonix.ai.camera.ui.preview.MakePreviewActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        val t = synchronized(server.state) { server.state.templates.values.first { it.thirdId == other.thirdId } }
        // The make-same tap also raises the template's click count on the server to 1.
        assertTrue("click report sent", until { synchronized(server.state) { t.clickNum } == 1 })
        r.findViewById<View>(R.id.iv_avatar)!!.performClick()
        // The avatar tap opens that author's profile.
        assertEquals(com.valnonix.ai.camera.ui.profile.UserProfileActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)

        // Takes the first user with a phone number, which is the logged-in user.
        val me = synchronized(server.state) { server.state.users.values.first { it.phone != null }.bizId }
        val mine = post("my own", me)
        // The new post appears only after the first page is reloaded.
        feed(main).viewModel.loadFirstPage()
        row(feed(main), mine.desc).findViewById<View>(R.id.iv_menu)!!.performClick()
        idle()
        // the "more" menu is a popup window
        val popup = CommunityListFragment::class.java.getDeclaredField("popup").apply { isAccessible = true }.get(feed(main)) as android.widget.PopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.tv_delete)!!.performClick()
        assertTrue("deleted on the server", until { synchronized(server.state) { mine.deleted } })
        // The deleted post must also leave the view model's feed.
        assertTrue(until { feed(main).viewModel.uiState.value.feed.none { it.desc == mine.desc } })
    }
}
