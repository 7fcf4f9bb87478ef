/*
 * Drives the member-only record tab of the main screen against a StandInServer under the
 * Robolectric runner. Each test opens tab 1 through MemberSession.openTab, seeds server or local
 * data, then clicks views and polls with until and idle until the screen catches up. The first
 * test seeds two finished image tasks in the server's shared state and reloads the history with a
 * TrainDoneEvent. It then checks the make-again intent, that a double tap yields a single delete
 * sheet, and the profile entry. The second test writes and removes a collection row through the
 * record DAO off the main thread and waits for the collections list to follow.
 */
package app.gallery

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContextHolder
import app.event.TrainDoneEvent
import app.model2.ImageInfo
import com.valnonix.ai.camera.ui.again.MakeAgainActivity
import com.mkxzg.portrait.gallery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ImageTaskRec
import standin.MaterialRec
import standin.StandInServer
import testsupport.MemberSession.idle
import testsupport.MemberSession.openTab
import testsupport.MemberSession.until

/** The record tab (member gate): the history from the server, making again from a photo, delete, the profile entry. */
@RunWith(RobolectricTestRunner::class)
class RecordTabJobTest {
    @get:org.junit.Rule
    val freshProcess = testsupport.FreshProcess()
    private lateinit var server: StandInServer

    @Before
    fun start() { server = StandInServer.start() }

    @After
    fun stop() { server.stop(); com.valnonix.ai.camera.ui.splash.forgetAppPreferences() }

    /**
     * Returns the first child dialog of type T that is currently added to the host; first throws
     * NoSuchElementException when none is, so a sheet that never opened fails the test at this
     * call.
     */
    private inline fun <reified T : DialogFragment> shownIn(host: Fragment): T =
        host.childFragmentManager.fragments.filterIsInstance<T>().first { it.isAdded }

    @Test
    fun historyDeleteAndProfile() {
        val main = openTab(server, 1)
        // Seeding holds the state object's monitor, the same lock the later assertions take, so
        // both rows are written as one step and no reader sees only one of them.
        val task = synchronized(server.state) {
            val s = server.state
            // The signed-in user is taken as the first user with a phone number, and both seeded
            // tasks belong to that bizId.
            val me = s.users.values.first { it.phone != null }.bizId
            // IT900 is created now with material m1 and one result r1; the make-again and delete
            // checks below compare against these fields, and the test expects it in row 0.
            val t = ImageTaskRec("IT900", me, "", s.templates.values.first().thirdId, "m1", "portrait", server.baseUrl + "files/m.jpg", System.currentTimeMillis(), 0)
            t.results.add(MaterialRec("r1", server.baseUrl + "files/r.jpg")); t.finishedAt = System.currentTimeMillis()
            s.imageTasks[t.id] = t
            // IT899 is created 60 000 ms before IT900 and finishes when IT900 was created; the
            // test expects it in row 1 and checks that it stays undeleted.
            s.imageTasks["IT899"] = ImageTaskRec("IT899", me, "", t.thirdId, "m0", "portrait", t.materialUrl, t.createdAt - 60_000, 0)
                .apply { results.add(MaterialRec("r0", server.baseUrl + "files/q.jpg")); finishedAt = t.createdAt }
            t
        }
        AppContextHolder.postEvent(TrainDoneEvent()) // a finished making reloads the history
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
        // The view is measured and laid out by hand at 1080 by 1920, so its pager and lists have a
        // size to place children in.
        mine.requireView().run { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        assertTrue("the history page is shown", until { mine.childFragmentManager.fragments.any { it is HistoryFragment && it.isResumed } })
        val history = mine.childFragmentManager.fragments.filterIsInstance<HistoryFragment>().first()
        // A count of 2 means both seeded tasks came back from the server.
        assertTrue("history from the server", until { history.adapter.itemCount == 2 })
        val list = history.mBinding.recyclerView as RecyclerView
        // After 300 ms of idling, the list is laid out again so that getChildAt(0) and
        // getChildAt(1) return real row views.
        idle(300); list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)

        row.findViewById<View>(R.id.iv_01)!!.performClick() // a photo opens the making again
        // nextStartedActivity takes the latest intent the activity started; if none was started it
        // is null, and the className check fails.
        val again = shadowOf(main).nextStartedActivity
        assertEquals(MakeAgainActivity::class.java.name, again?.component?.className)
        // Each extra key is mapped to its string value and compared, in order, with IT900's seeded
        // fields; for example param_third_id must equal the first template's thirdId.
        assertEquals(listOf("portrait", task.thirdId, "m1", "IT900", task.materialUrl),
            listOf("param_template_name", "param_third_id", "third_material_item_id", "param_image_task_id", "third_material_item_url").map { again.getStringExtra(it) })
        assertEquals(listOf(ImageInfo("r1", server.baseUrl + "files/r.jpg")), again.getParcelableArrayListExtra<ImageInfo>("param_img_urls"))

        row.findViewById<View>(R.id.iv_delete)!!.performClick()
        list.getChildAt(1).findViewById<View>(R.id.iv_delete)!!.performClick() // a second row's tap in the same frame
        idle()
        // Two delete taps before any idling must still leave exactly one DeleteBottomDialog, and
        // after the confirm the test checks that it acts on row 0's task.
        assertEquals("one delete sheet", 1, history.childFragmentManager.fragments.count { it is app.dialog.DeleteBottomDialog })
        shownIn<app.dialog.DeleteBottomDialog>(history).requireView().findViewById<View>(R.id.tv_delete)!!.performClick()
        idle()
        shownIn<app.dialog.DeleteConfirmDialog>(history).requireView().findViewById<View>(R.id.tv_confirm)!!.performClick()
        // until polls IT900's deleted flag under the state lock; the adapter must then drop from 2
        // rows to 1.
        assertTrue("deleted on the server", until { synchronized(server.state) { task.deleted } })
        assertTrue(until { history.adapter.itemCount == 1 })
        assertEquals("the sheet deletes the first tapped row only", false, synchronized(server.state) { server.state.imageTasks["IT899"]!!.deleted })

        // The profile entry on the mine page starts UserProfileActivity directly.
        mine.requireView().findViewById<View>(R.id.tv_user_profile)!!.performClick()
        assertEquals(com.valnonix.ai.camera.ui.profile.UserProfileActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    @Test
    fun collectionsShowOnlyTheEmptyPageOnceTheLastIsRemoved() {
        val main = openTab(server, 1)
        val dao = app.camera.repo.ServerCheckRepository().recordDao // the table MakeAgain's collect writes
        // The insert runs through AvatarTasks.offMain, and its returned row id is kept for the
        // deleteById below.
        val id = testsupport.AvatarTasks.offMain { dao.insert(entity.LogEntity(imageTaskId = "IT901", materialCategoryName = "portrait", imgUrl = server.baseUrl + "files/c.jpg", createTime = System.currentTimeMillis())) }
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
        // tv_collect moves the mine page to the collections page; each poll re-measures the view
        // so the pager can settle with CollectFragment at least STARTED.
        mine.requireView().findViewById<View>(R.id.tv_collect)!!.performClick()
        assertTrue("the collections page is shown", until {
            mine.requireView().run { measure(1080, 1920); layout(0, 0, 1080, 1920) } // lays out the pager as it moves
            mine.childFragmentManager.fragments.any { it is CollectFragment && it.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED) } })
        val fragment = mine.childFragmentManager.fragments.filterIsInstance<CollectFragment>().first()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        assertTrue("the collected picture is listed", until { list.adapter!!.itemCount == 1 })
        testsupport.AvatarTasks.offMain { dao.deleteById(id) } // what MakeAgain's uncollect does
        // After the delete, the view model's state value must reach 300003, which the message
        // names as the empty page, and separately the adapter count must fall from 1 to 0.
        assertTrue("the empty page shows", until { fragment.viewModel.state.value.state == 300003 })
        assertTrue("alone: the removed picture is no longer listed", until { list.adapter!!.itemCount == 0 })
    }
}
