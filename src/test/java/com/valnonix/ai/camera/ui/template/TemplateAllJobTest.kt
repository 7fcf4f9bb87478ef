package com.valnonix.ai.camera.ui.template

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gallery.MineFragment
import app.template.tab.TemplateTabFragment
import com.mkxzg.portrait.gallery.R
import com.valnonix.ai.camera.ui.createedit.CreativeEditActivity
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.MaterialRec
import standin.TemplateRec
import testsupport.MineTabLogin
import testsupport.MineTabLogin.until
import ui.dialog.TemplateHandleDialogFragment

/** Creator centre -> all templates: the published page lists the creator's template; its sheet takes it off the shelf, edits its price, then deletes it. */
@RunWith(RobolectricTestRunner::class)
class TemplateAllJobTest {
    /**
     * Rule from the test support code, applied to each test here.
     */
    @get:Rule val freshProcess = testsupport.FreshProcess()
    private lateinit var server: StandInServer

    /**
     * Each test gets its own server.
     */
    @Before fun start() { server = StandInServer.start() }
    /**
     * Clears the app's stored preferences, so the next test does not inherit the login.
     */
    @After fun stop() { server.stop(); app.debug.PreferenceDelegate.mmkv.clearAll() }

    /**
     * The status tabs sit inside the child fragment managers of the page's top-level fragments, so
     * the search goes one level down.
     */
    private fun TemplateAllActivity.statusTabs(): List<TemplateTabFragment> =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<TemplateTabFragment>()

    /** The "all" list of the page shown: its first row's more button opens the actions sheet. */
    private fun TemplateAllActivity.sheetOfFirstRow(): TemplateHandleDialogFragment {
        // The "all" tab is the one whose status argument is -1. A tab that is not resumed belongs
        // to another page and is skipped.
        val list = statusTabs().first { it.isResumed && it.arguments!!.getInt("params:template_tab_item_status") == -1 }.mBinding.recyclerView
        // The list loads asynchronously, so the test waits for exactly the one seeded template.
        assertTrue("the template is listed", until { list.adapter!!.itemCount == 1 })
        // Lays out the list so it has child views to click.
        MineTabLogin.layOut(list)
        list.getChildAt(0).findViewById<View>(R.id.iv_more_action)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is a child of a tab, not of the activity. A removed sheet is skipped by
        // checking that it is still added.
        return statusTabs().flatMap { it.childFragmentManager.fragments }.filterIsInstance<TemplateHandleDialogFragment>().first { it.isAdded }
    }

    @Test
    fun publishedTemplateGoesOffTheShelfIsRepricedThenDeleted() {
        // Logs in through the Mine tab and returns the main activity.
        val main = MineTabLogin.login(server)
        // Seeds the template under the server's lock, because the server thread reads this state.
        val t = synchronized(server.state) {
            val u = server.state.users.values.first { it.phone == "13800138000" }
            TemplateRec(778L, "U3RD-778", "Harbour", u.bizId, 0, System.currentTimeMillis()).also { server.state.templates[it.id] = it }
                .apply { (1..3).forEach { i -> materials.add(MaterialRec("m$i", "${server.baseUrl}files/m$i.png")) } }
        }
        // The creator centre is opened from the Mine tab's icon.
        main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first().requireView()
            .findViewById<View>(R.id.iv_creative_center)!!.performClick()
        // Builds the next screen from the intent the previous activity started.
        val centre = Robolectric.buildActivity(CreativeCenterActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        centre.binding.tvTemplateAll.performClick()
        val all = Robolectric.buildActivity(TemplateAllActivity::class.java, shadowOf(centre).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The second tab is page index 1 of the pager.
        all.binding.secondTab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, all.binding.viewPager.currentItem)
        all.sheetOfFirstRow().requireView().findViewById<View>(R.id.tv_remove_shelf)!!.performClick()
        // The server sets the template's status to 0 when it takes it off the shelf.
        assertTrue("taken off the shelf", until { synchronized(server.state) { t.status == 0 } })
        val list = all.statusTabs().first { it.isResumed && it.arguments!!.getInt("params:template_tab_item_status") == -1 }.mBinding.recyclerView
        // The row is laid out again on each poll, because the list rebinds after the change.
        assertTrue("its tag reads off shelf", until {
            MineTabLogin.layOut(list)
            list.getChildAt(0)?.findViewById<TextView>(R.id.tv_state)?.text.toString() == all.getString(R.string.template_status_off_shelf)
        })

        // edit: a price for the passed template (modify)
        Thread.sleep(400)
        // The actions sheet is opened again, this time for the edit action.
        all.sheetOfFirstRow().requireView().findViewById<View>(R.id.tv_edit)!!.performClick()
        val editor = Robolectric.buildActivity(CreativeEditActivity::class.java, shadowOf(all).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the price label brings up the price field.
        editor.binding.tvTemplatePayment.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        editor.binding.etTemplatePayment.setText("30")
        editor.binding.tvTemplateSubmit.performClick()
        // Passes only when the server holds the new price and the editor has finished.
        assertTrue("price changed on the server", until { synchronized(server.state) { t.diamondAmount == 30 } && editor.isFinishing })

        Thread.sleep(400)
        // Opens the actions sheet a third time, for the delete action.
        all.sheetOfFirstRow().requireView().findViewById<View>(R.id.tv_delete)!!.performClick()
        assertTrue("deleted", until { synchronized(server.state) { t.deleted } })
    }
}
