/*
 * Tests NotificationActivity as it is opened from the mine tab's notification entry. open logs in
 * from the mine tab, adds one server notification per given type for the user with a phone, and
 * builds the centre from the intent the entry starts. rows reads the list size from the view
 * model's stateFlow. drag moves a finger over the refresh layout, upward to load the next page and
 * downward to refresh. The tests check reading and click-through, 20-row pages, append versus
 * replace, and loading past the last page.
 */
package com.valnonix.ai.camera.ui.notification

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mkxzg.portrait.gallery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.notify
import testsupport.MemberSession.idle
import testsupport.MemberSession.openTab
import testsupport.MemberSession.until

/** The notification centre from the mine tab: list, read, click-through; page 1 replaces, later pages append. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobTest {
    @get:org.junit.Rule
    val freshProcess = testsupport.FreshProcess()
    private lateinit var server: StandInServer

    @Before
    fun start() { server = StandInServer.start() }

    @After
    fun stop() { server.stop(); com.valnonix.ai.camera.ui.splash.forgetAppPreferences() }

    /** Logs in from the mine tab, gives the user [types] notifications and opens the centre there. */
    private fun open(types: List<Int>): NotificationActivity {
        // Tab 3 is the mine tab. member = false logs in without a membership.
        val main = openTab(server, 3, member = false)
        synchronized(server.state) {
            // The logged-in user is taken as the first one with a phone. Notifications are added
            // under that user's bizId.
            val me = server.state.users.values.first { it.phone != null }.bizId
            // Each entry is titled by its index, e.g. "title 0" for the first type given.
            types.forEachIndexed { i, type -> notify(server.state, me, type, "title $i", "desc $i") }
        }
        // The entry is looked up in the first VipFragment, the mine tab's fragment.
        val mine = main.supportFragmentManager.fragments.filterIsInstance<ui.mine.vip.VipFragment>().first()
        mine.requireView().findViewById<View>(R.id.container_notification_center)!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NotificationActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()
    }

    private fun rows(a: NotificationActivity) = a.viewModel.stateFlow.value.list.size

    /** A finger drag over the list: [steps] moves of [dy] px, then release. */
    private fun drag(a: NotificationActivity, steps: Int, dy: Float) = testsupport.MineTabLogin.drag(a.binding.refreshLayout, steps, dy)

    @Test
    fun listReadAndClickThrough() {
        val activity = open(listOf(0, 1, 2))
        assertTrue("three notifications", until { rows(activity) == 3 })
        // Opening the centre marks every notification read on the server.
        assertTrue("read on the server", until { synchronized(server.state) { server.state.notifications.all { it.isRead } } })
        val list = activity.binding.recyclerView as RecyclerView
        // A measure and layout at 1080x1920 gives the list child views to click.
        idle(300); list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick() // newest first: type 2, a review result
        assertEquals(com.valnonix.ai.camera.ui.creative.CreativeCenterActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        // The clicked row is also read in the view model's list.
        assertTrue(activity.viewModel.stateFlow.value.list[0].isRead)
    }

    @Test
    fun pageOneReplacesAndLaterPagesAppend() {
        // 25 notifications: page 1 shows 20, and page 2 adds 5.
        val activity = open(List(25) { 2 })
        assertTrue(until { rows(activity) == 20 })
        // 160 moves of -30 px drag 4800 px upward, enough to reach the list's end and the
        // load-more footer.
        drag(activity, 160, -30f) // up to the end of the list
        assertTrue("page 2 appends", until { rows(activity) == 25 })
        assertTrue("the load ends", until { activity.binding.refreshLayout.state == com.scwang.smart.refresh.layout.constant.RefreshState.None })
        // The new notification is the newest, so a reload of page 1 puts it first.
        synchronized(server.state) { notify(server.state, server.state.users.values.first { it.phone != null }.bizId, 2, "fresh", "") }
        drag(activity, 160, 30f) // back up and pull down
        assertTrue("a refresh reloads page 1", until { activity.viewModel.stateFlow.value.list.first().title == "fresh" })
        // The server now holds 26, yet a refresh keeps only page 1's 20.
        assertEquals("a refresh replaces the list", 20, rows(activity))
        assertTrue("the refresh ends", until { activity.binding.refreshLayout.state == com.scwang.smart.refresh.layout.constant.RefreshState.None })
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp") // the launcher's screen: page 1 fits it
    fun aRefreshedFullFirstPageLoadsPage2() {
        // 3 rows fit this screen, so the footer is visible from the start.
        val activity = open(List(3) { 2 })
        assertTrue("three fit one screen", until { rows(activity) == 3 })
        // 24 more gives 27: a refresh loads 20, and page 2 adds the other 7.
        synchronized(server.state) { repeat(24) { notify(server.state, server.state.users.values.first { it.phone != null }.bizId, 2, "more $it", "") } }
        drag(activity, 160, 30f) // pull down
        assertTrue("a full first page", until { rows(activity) == 20 && activity.binding.refreshLayout.state == com.scwang.smart.refresh.layout.constant.RefreshState.None })
        drag(activity, 160, -30f) // up to the end of the list
        assertTrue("page 2 appends", until { rows(activity) == 27 })
    }

    @Test
    fun loadPastTheLastPageEnds() {
        // Exactly 20, so page 2 comes back empty.
        val activity = open(List(20) { 2 })
        assertTrue(until { rows(activity) == 20 })
        drag(activity, 160, -30f) // up to the end of the list: page 2 is empty
        // Waits for state code 300008 before checking the footer.
        assertTrue("page 2 asked for", until { activity.viewModel.stateFlow.value.state == 300008 })
        assertTrue("the footer no longer loads", until { activity.binding.refreshLayout.state == com.scwang.smart.refresh.layout.constant.RefreshState.None })
        synchronized(server.state) { notify(server.state, server.state.users.values.first { it.phone != null }.bizId, 2, "fresh", "") }
        drag(activity, 160, 30f) // back up and pull down
        assertTrue("a refresh reloads page 1", until { activity.viewModel.stateFlow.value.list.first().title == "fresh" })
    }
}
