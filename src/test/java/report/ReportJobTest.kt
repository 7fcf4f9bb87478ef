/*
 * Checks the report SDK after consent. Before each test the SDK's per-process handles and flags
 * are reset. Consent through the splash must then set the SDK's token to the device id, upload the
 * stored events, and empty the event table. A failed upload keeps its rows for the next upload.
 * The ibu switch is on only when the server has attributed the device.
 */
package report

import android.os.Looper
import app.context.AppContextHolder
import app.context.WeChatAuthHelper
import com.valnonix.ai.camera.ui.splash.agreeConsentOnSplash
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.time.Duration

/** After consent the report SDK stores its events in report_event and uploads them to the server. */
@RunWith(RobolectricTestRunner::class)
class ReportJobTest {
    /**
     * Rule from the test support code, applied to each test here.
     */
    @get:org.junit.Rule
    val freshProcess = testsupport.FreshProcess()

    /**
     * Replaced inside one test when the server is restarted.
     */
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start()
        // The SDK keeps its database and preferences handles per process.
        ReportDatabase.instance = null
        ReportPrefs.prefs = null
        // A flag left true by an earlier test would block a new upload or config load.
        ReportQueue.uploading = false
        IbuConfigLoader.INSTANCE.loading = false
    }

    @After
    fun stopServer() { server.stop() }

    /**
     * Moves the main clock 100 ms and sleeps 100 ms per pass, for up to 15 s. The condition is
     * checked once more at the end, so the result reflects the latest state.
     */
    private fun until(cond: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 15_000
        while (!cond() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        return cond()
    }

    /**
     * Counts the rows still waiting in the event table.
     */
    private fun storedEvents(): Int = ReportDatabase.getInstance(RuntimeEnvironment.getApplication())
        .readableDatabase.rawQuery("SELECT count(*) FROM report_event", null).use { it.moveToFirst(); it.getInt(0) }

    /**
     * The event keys the server has received for this token.
     */
    private fun received(tk: String) = server.reportedEventKeys(tk)

    @Test
    fun consentStartsReportingAndTheStoredEventsAreUploaded() {
        // The config is null until consent.
        assertNull("nothing is reported before consent", ReportSdk.config)
        agreeConsentOnSplash()
        // The SDK's token equals the device id.
        val tk = ReportSdk.config.token
        assertEquals(AppContextHolder.getDeviceId(RuntimeEnvironment.getApplication()), tk)
        assertTrue("device events reach the server", until { received(tk).containsAll(listOf("xh_alive", "xh_device", "xh_heartbeat")) })
        assertTrue("uploaded rows leave the table", until { storedEvents() == 0 })
        assertTrue("the init config is loaded and kept", until { ReportPrefs.getInitConfig() != null })
        // The server must have received at least one ibu request from this device.
        assertTrue(until { synchronized(server.state) { server.state.reportDevices[tk]!!.ibuRequests } > 0 })
        assertFalse("no ibu switch for a device without attribution", WeChatAuthHelper.configBean.isIbu())
    }

    /** An upload that fails keeps its rows; the next upload sends them too. */
    @Test
    fun aFailedUploadKeepsItsEventsForTheNextOne() {
        agreeConsentOnSplash()
        val tk = ReportSdk.config.token
        assertTrue(until { received(tk).contains("xh_alive") && storedEvents() == 0 })
        // With the server gone, the next upload fails.
        server.stop()
        ReportSdk.event("xh_alive", null)
        // Waits for the row to be stored and for the failed upload to end.
        assertTrue(until { storedEvents() == 1 && !ReportQueue.uploading })
        Thread.sleep(1500)
        // After a further 1.5 s the row is still there.
        assertEquals("kept after the failed upload", 1, storedEvents())

        // A new server starts with no received events.
        server = StandInServer.start()
        ReportSdk.event("xh_heartbeat", null)
        assertTrue(until { storedEvents() == 0 })
        // The new server receives the kept event first and the new one after it.
        assertEquals(listOf("xh_alive", "xh_heartbeat"), received(tk))
    }

    /** The ibu switch (what the vivo channel's WeChat bind and the member config read) follows the server's attribution. */
    @Test
    fun theIbuSwitchIsOnOnlyForAnAttributedDevice() {
        // The device is attributed on the server before consent, so the first config load sees the
        // attribution.
        val tk = AppContextHolder.getDeviceId(RuntimeEnvironment.getApplication())!!
        server.attributeReportDevice(tk, "cid-7", "aid-7", "cpid-7")
        agreeConsentOnSplash()
        assertTrue(until { ReportPrefs.getIbuConfig() != null && ReportPrefs.getInitConfig() != null })
        assertTrue(WeChatAuthHelper.configBean.isIbu())
        assertTrue("the switch is reported", until { received(tk).contains("xh_is_ibu") })
        assertEquals("cid-7", ReportPrefs.getInitConfig().cid)
        // The attribution's cpid is added to URLs built by the SDK.
        assertTrue("the attribution is sent with the events", until { UrlBuilder.buildUrl(ReportSdk.config.context, "http://x/").contains("ad_cpid=cpid-7") })
    }
}
