/*
 * Checks the membership gate on the transform page, opened directly with the params the crop
 * result would carry, for effect type 6. One test reads the age list the adapter builds. The other
 * picks an age as a non-member, advances the main looper's clock to see the member page open after
 * the delay, closes that page without buying and feeds its result back. The server state then
 * shows that nothing was uploaded. Native graphics mode lets the page draw and compress real
 * bitmaps.
 */
package com.valnonix.ai.camera.ui.photo

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import app.photo.RenraRelAdapter
import app.renrarel.RenraRelParams
import com.dravitro.member.page.MemberActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import java.io.File
import java.time.Duration

/** The photo-effect gate: an effect runs only for a member; otherwise the member page opens and nothing is uploaded. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TransformGateTest {
    @get:org.junit.Rule
    val freshProcess = testsupport.FreshProcess()
    private lateinit var server: StandInServer

    @Before fun start() {
        // A new StandInServer for every test, with preferences cleared so that no earlier
        // membership slips through the gate.
        server = StandInServer.start()
        app.debug.PreferenceDelegate.mmkv.clearAll()
        (RuntimeEnvironment.getApplication() as com.valnonix.ai.camera.app.App).initReporting() // what consent starts
    }
    @After fun stop() { server.stop(); app.debug.PreferenceDelegate.mmkv.clearAll() }

    /** The transform page as the crop result opens it, for the old-age effect (type 6). */
    private fun openOldAge(): TransformImageActivity {
        // Writes an 80x80 PNG to the cache and opens the transform page with RenraRelParams for
        // type 6 under the "photo_processing_params" extra. setup() runs the activity's lifecycle
        // up to resumed.
        val ctx = RuntimeEnvironment.getApplication()
        val photo = File(ctx.cacheDir, "face.png")
        photo.outputStream().use { Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(ctx, TransformImageActivity::class.java)
            .putExtra("photo_processing_params", RenraRelParams.createForTransformType(6, photo.path))
        return Robolectric.buildActivity(TransformImageActivity::class.java, intent).setup().get()
    }

    @Test
    fun oldAgeListsNineAgesOldestFirstWithIcons() {
        val items = (openOldAge().binding.recyclerView.adapter as RenraRelAdapter).items
        // Nine ages, listed from 80 down to 1, in the order the adapter holds them.
        assertEquals(listOf(80, 70, 60, 50, 40, 30, 20, 10, 1), items.map { it.param })
        assertTrue("every age has its icon", items.all { it.resDrawable != null })
    }

    @Test
    fun aNonMemberGetsTheMemberPageAndNoEffect() {
        val page = openOldAge()
        (page.binding.recyclerView.adapter as RenraRelAdapter).selectItem(2)
        // 1.9 s of main-looper time is just short of the delay, so nothing should have started
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertNull("the member page waits 2 s", shadowOf(page).peekNextStartedActivityForResult())
        // Another 200 ms brings the total to 2.1 s, past the 2 s delay, so the member page has
        // been started for a result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val request = shadowOf(page).nextStartedActivityForResult
        assertEquals(MemberActivity::class.java.name, request.intent.component!!.className)
        // The selection has already created the job, but the job is waiting and not running.
        assertFalse("the effect waits", page.transformJob!!.isActive)

        // the user closes the member page without buying: the page reports "not a member"
        val member = Robolectric.buildActivity(MemberActivity::class.java, request.intent).setup().get()
        // The member page is finished without a purchase, and its result code and intent are sent
        // back to the transform page as the request's answer.
        member.finish()
        shadowOf(page).receiveResult(request.intent, shadowOf(member).resultCode, shadowOf(member).resultIntent)
        // A real-time pause gives work on other threads a chance to run; the looper idle then runs
        // whatever they posted to the main thread.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(true, page.viewModel.loading.value)
        // The job never started, so it is neither active nor completed.
        assertFalse(page.transformJob!!.isActive || page.transformJob!!.isCompleted)
        assertTrue("nothing was uploaded", synchronized(server.state) { server.state.fids.isEmpty() })
        // The message is the empty string, not null.
        assertEquals("", page.viewModel.message.value)
    }
}
