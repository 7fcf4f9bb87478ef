/*
 * Seeds the server with a user's cash and two templates, opens the creator centre from the mine
 * tab, and checks what the centre draws from the server. The user and both templates are written
 * under the lock on the server's state before the centre is built, so its first load sees them.
 * The test then masks the balance, opens the creator Q&A dialog, and checks which activity each of
 * three buttons starts.
 */
package com.valnonix.ai.camera.ui.creative

import android.view.View
import android.widget.TextView
import app.gallery.MineFragment
import com.mkxzg.portrait.gallery.R
import com.valnonix.ai.camera.ui.coin.WithdrawActivity
import com.valnonix.ai.camera.ui.createedit.CreativeEditActivity
import com.valnonix.ai.camera.ui.template.TemplateAllActivity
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
import standin.TemplateRec
import testsupport.MineTabLogin
import testsupport.MineTabLogin.until
import java.text.SimpleDateFormat
import java.util.Locale

/** Mine tab -> creator centre: the server's stats and templates, the balance mask, and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class CreativeCenterJobTest {
    @get:Rule val freshProcess = testsupport.FreshProcess()
    private lateinit var server: StandInServer

    @Before fun start() { server = StandInServer.start() }
    @After fun stop() { server.stop(); app.debug.PreferenceDelegate.mmkv.clearAll() }

    @Test
    fun creatorCentreShowsTheServersTemplatesAndStats() {
        val main = MineTabLogin.login(server)
        // The time is parsed with the pattern the row is expected to print, so the assertion below
        // shows the row turns the server's millisecond time back into the same text.
        val created = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).parse("2024/03/05 14:30")!!.time
        val user = synchronized(server.state) {
            server.state.users.values.first { it.phone == "13800138000" }.also { u ->
                u.cash = 1234
                // Template 777 carries the unlock count of 5 that the stats line should show.
                server.state.templates[777L] = TemplateRec(777L, "U3RD-777", "Sunset", u.bizId, 20, created)
                    .apply { unlockNum = 5; status = 1; auditStatus = 1 }
                // in audit long since, with no picture: the audit rejects it
                server.state.templates[776L] = TemplateRec(776L, "U3RD-776", "Dusk", u.bizId, 0, created - 60_000).apply { auditStatus = 0 }
            }
        }
        main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first().requireView()
            .findViewById<View>(com.mkxzg.portrait.gallery.R.id.iv_creative_center)!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CreativeCenterActivity::class.java.name, intent.component!!.className)
        val centre = Robolectric.buildActivity(CreativeCenterActivity::class.java, intent).setup().get()
        val b = centre.binding

        assertTrue("the server's stats", until { b.tvTemplateUnlockNum.text.toString() == "5" })
        assertEquals(user.nickname, b.tvUsername.text.toString())
        assertEquals("1", b.tvTemplateOnlineNum.text.toString())
        // Both seeded templates must arrive before the rows are laid out and read.
        assertTrue("the template list", until { centre.adapter.items.size == 2 })
        MineTabLogin.layOut(b.rvTemplate)
        assertEquals("its creation time", "2024/03/05 14:30", b.rvTemplate.getChildAt(0).findViewById<TextView>(R.id.tv_time)!!.text.toString())
        assertEquals("the rejection reason", centre.getString(R.string.audit_error, "缺少图片"),
            b.rvTemplate.getChildAt(1).findViewById<TextView>(R.id.tv_audit_error)!!.text.toString())
        assertEquals(View.VISIBLE, b.contentGroup.visibility)
        val shown = b.tvUserCash.text.toString()
        // Only the digits 12 from the cash of 1234 are checked, so the exact format is left open;
        // the switch then replaces the text with the mask.
        assertTrue(shown, shown.contains("12"))

        b.ivWithdrawSwitch.performClick()
        assertEquals("*.**", b.tvUserCash.text.toString())

        b.tvLabel2.performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue("the creator Q&A dialog", centre.secondaryAdapter.isAdded)

        // Each click's intent is taken from the centre's queue in turn, so each button is checked
        // against the activity it starts.
        for ((view, target) in listOf(b.tvUploadPic to CreativeEditActivity::class.java,
                b.ivWithdraw to WithdrawActivity::class.java, b.tvTemplateAll to TemplateAllActivity::class.java)) {
            view.performClick()
            assertEquals(target.name, shadowOf(centre).nextStartedActivity.component!!.className)
        }
    }
}
