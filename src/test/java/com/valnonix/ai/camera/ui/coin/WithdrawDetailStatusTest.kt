package com.valnonix.ai.camera.ui.coin

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mkxzg.portrait.gallery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import testsupport.MineTabLogin.until

/** The list status codes of the withdraw records: 300003 (no records) shows the empty page, 300004 (the load failed) the retry page. */
@RunWith(RobolectricTestRunner::class)
class WithdrawDetailStatusTest {
    @get:Rule val freshProcess = testsupport.FreshProcess()

    private fun open(): WithdrawDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(WithdrawDetailActivity::class.java, Intent(app, WithdrawDetailActivity::class.java)).setup().get()
    }

    /**
     * True when this view and every ancestor on the path down are VISIBLE and some TextView below
     * has exactly the given text; hidden branches never match.
     */
    private fun View.shows(text: String): Boolean = visibility == View.VISIBLE && when (this) {
        is TextView -> this.text.toString() == text
        is ViewGroup -> (0 until childCount).any { getChildAt(it).shows(text) }
        else -> false
    }

    @Test
    fun noRecordsShowTheEmptyPageAndAFailedLoadTheRetryPage() {
        val server = StandInServer.start()
        val empty = open()
        assertTrue(until { empty.viewModel.stateFlow.value.status == 300003 })
        assertTrue("empty page", empty.binding.root.shows(empty.getString(R.string.lay_state_empty)))
        // In the empty state the retry view is not in the hierarchy at all.
        assertEquals(null, empty.findViewById<View>(R.id.tv_retry))
        // Stopping the server here makes the second page's load fail.
        server.stop()

        val failed = open()
        assertTrue(until { failed.viewModel.stateFlow.value.status == 300004 })
        assertEquals(View.VISIBLE, failed.findViewById<View>(R.id.tv_retry)!!.visibility)
        assertTrue("no empty page", !failed.binding.root.shows(failed.getString(R.string.lay_state_empty)))
    }
}
