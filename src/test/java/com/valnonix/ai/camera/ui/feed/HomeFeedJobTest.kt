/*
 * Drives HomeFeedActivity against the server that is started before each test, with consent agreed
 * first and app preferences cleared afterwards. open builds the activity and polls until the view
 * model holds its first items. One test posts app events and checks that the matching item's
 * useNum and unlock change. The other seeds fifteen more templates, so loadMore appends a second
 * page and getHomeTagFromNetwork puts page 1 back in place of the appended list.
 */
package com.valnonix.ai.camera.ui.feed

import android.content.Intent
import android.os.Looper
import app.context.AppContextHolder
import app.event.IdEvent
import app.event.ThirdIdHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The template feed (opened from the home tab's title): paging, refresh, made-count and unlock events. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedJobTest {
    @get:org.junit.Rule
    val freshProcess = testsupport.FreshProcess()


    private lateinit var server: standin.StandInServer

    @Before
    fun start() {
        // Started before any activity is built, because the feed's first load is answered from
        // this server's state.
        server = standin.StandInServer.start()
        com.valnonix.ai.camera.ui.splash.agreeConsentOnSplash()
    }

    @After
    fun stop() {
        server.stop()
        com.valnonix.ai.camera.ui.splash.forgetAppPreferences()
    }

    /**
     * Polls cond for up to 15 s of real time. Each turn runs 100 ms of main-looper time and then
     * sleeps 100 ms, so work on other threads can land. It returns silently on timeout, so the
     * assertions that follow report the failure.
     */
    private fun waitFor(cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!cond() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    private fun open(): HomeFeedActivity {
        val feed = Robolectric.buildActivity(HomeFeedActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), HomeFeedActivity::class.java)).setup().get()
        // Returns once the first page is in uiState, or when the 15 s cap runs out.
        waitFor { feed.viewModel.uiState.value.items.isNotEmpty() }
        return feed
    }

    @Test
    fun madeCountAndUnlockEventsUpdateTheFeed() {
        val feed = open()
        val first = feed.viewModel.uiState.value.items.first()
        // A ThirdIdHolder that carries the first item's thirdId raises that item's useNum by
        // exactly one. idle() delivers the event on the main looper before the check.
        AppContextHolder.postEvent(ThirdIdHolder(first.thirdId))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(first.useNum + 1, feed.viewModel.uiState.value.items.first().useNum)
        // first throws if every item already has unlock 1. An IdEvent with the chosen id must set
        // its unlock to 1.
        val locked = feed.viewModel.uiState.value.items.first { it.unlock != 1 }
        AppContextHolder.postEvent(IdEvent(locked.id))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, feed.viewModel.uiState.value.items.first { it.id == locked.id }.unlock)
    }

    @Test
    fun nextPageAppendsAndRefreshReplaces() {
        // 12 official templates + 15 more: page 1 holds 20, page 2 the other 7
        synchronized(server.state) {
            for (i in 0 until 15) {
                val t = standin.TemplateRec(5000L + i, "T3RD-${5000 + i}", "extra $i", 0, 0, 1000L + i)
                server.state.templates[t.id] = t
            }
        }
        val feed = open()
        val firstPage = feed.viewModel.uiState.value.items
        assertEquals(20, firstPage.size)
        feed.viewModel.loadMore()
        waitFor { feed.viewModel.uiState.value.page == 2 }
        val afterMore = feed.viewModel.uiState.value.items
        assertEquals(27, afterMore.size)
        // Appending leaves the first 20 items unchanged and in order: 20 + 7 = 27.
        assertEquals(firstPage, afterMore.take(20))
        feed.viewModel.getHomeTagFromNetwork()
        // page dropping back to 1 marks the refresh as done. The ids must then equal the first
        // page's ids, not the 27 appended ones.
        waitFor { feed.viewModel.uiState.value.page == 1 }
        assertEquals("a refresh starts again at page 1", firstPage.map { it.id }, feed.viewModel.uiState.value.items.map { it.id })
    }
}
