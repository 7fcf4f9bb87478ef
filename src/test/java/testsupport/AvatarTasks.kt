/*
 * Each helper wraps one repository call in offMain, which returns the call's value or rethrows its
 * failure on the test thread. submitted builds on prepared: it feeds the photo set's
 * prepareTrainTaskId into TrainTaskSubmitter. result looks a task up by id in the app's own list.
 * Every call uses a new HeadRepositoryState.
 */
package testsupport

import android.os.Looper
import app.camera.repo.HeadRepositoryState
import app.camera.repo.TrainTaskSubmitter
import app.model.TrainPrepareBean
import app.model.TrainResultBean
import app.model.TrainSubmitResultBean
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

/**
 * Avatar training state on the stand-in server, made with the app's own repository calls (the
 * calls step 2 of the make page uses). Retrofit answers on the main looper, so the calls run on
 * another thread while the main looper is idled.
 */
object AvatarTasks {
    fun <T> offMain(block: suspend () -> T): T {
        var result: Result<T>? = null
        // runCatching keeps a failure of the block in the Result, and getOrThrow rethrows it on
        // the calling thread.
        thread { result = runCatching { runBlocking { block() } } }
        val deadline = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        // If the block has not finished within 20 s, result is still null and the !! throws.
        return result!!.getOrThrow()
    }

    /** A photo set of one face photo, not yet submitted (status 200044). */
    fun prepared(dir: File, n: Int = 1): TrainPrepareBean = offMain {
        // The photo is named set$n.jpg and drawn at 540x800. Its background changes with n, so
        // sets with different n hold different images. first() takes the flow's first emission.
        HeadRepositoryState().uploadFiles(listOf(FacePhotos.framed(dir, "set$n.jpg", 540, 800, n)), "MULTI_UPLOAD", null).first()!!
    }

    /** A photo set submitted for training; the training task's id. */
    fun submitted(dir: File, n: Int = 1): String {
        val set = prepared(dir, n)
        return offMain {
            // The submitter emits into this flow, and first() takes its first value. The cast
            // throws ClassCastException if that value is anything other than a
            // TrainSubmitResultBean.
            val repo = HeadRepositoryState()
            (flow<Any?> { TrainTaskSubmitter(set.prepareTrainTaskId!!, repo).emitTo(this) }.first() as TrainSubmitResultBean).trainTaskId!!
        }
    }

    /** The task [taskId] as the app's train-result list reads it. */
    fun result(taskId: String): TrainResultBean = offMain { HeadRepositoryState().fetchTrainTasks().first().first { it.trainTaskId == taskId } }
}
