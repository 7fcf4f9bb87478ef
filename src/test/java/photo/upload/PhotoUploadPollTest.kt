package photo.upload

import ai.camera.age.PartUploadLambda
import android.graphics.Bitmap
import app.renrarel.RenraRelModel
import app.result.FailureResult
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import java.io.File

/** The enhance poll (restore effects, types 3/4): it ends with the result url, or fails once the task is not found. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoUploadPollTest {
    /**
     * Rule from the test support code, applied to each test here.
     */
    @get:org.junit.Rule
    val freshProcess = testsupport.FreshProcess()
    private lateinit var server: StandInServer

    @Before fun start() { server = StandInServer.start() }
    @After fun stop() { server.stop() }

    @Test
    fun pollWaitsWhileProcessingAndEndsWithTheUrl() = runBlocking {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "old.png")
        // With native graphics the bitmap is really encoded, so the file holds a real 40×40 PNG.
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The server reports the task as processing for 1200 ms.
        synchronized(server.state) { server.state.enhanceDurationMs = 1_200 }
        val started = System.currentTimeMillis()
        // The timeout makes a stuck poll fail the test instead of hanging it.
        val result = withTimeout(15_000) { PartUploadLambda(RenraRelModel(param = 3, transformType = 3), photo.path)() }
        assertTrue(result.exceptionOrNull()?.toString(), result.isSuccess)
        // At least 1200 ms must have passed, which shows the poll waited while the task was
        // processing.
        assertTrue("polled until the task was done", System.currentTimeMillis() - started >= 1_200)
        assertTrue((result.getOrNull() as String).startsWith(server.baseUrl))
    }

    @Test
    fun pollOfAnUnknownTaskFailsWithTheAbnormalPhotoTips() = runBlocking {
        // No such task exists, so the poll ends in failure.
        val result = withTimeout(10_000) { PhotoUploadRepository.pollResult("E-unknown") }
        val failure = result.exceptionOrNull() as FailureResult
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.abnormal_photo_tips), failure.message)
    }
}
