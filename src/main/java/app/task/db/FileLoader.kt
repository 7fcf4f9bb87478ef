/*
 * Bridges the callback-style face analyzer into a suspend call: the picture is decoded and handed
 * to the shared analyzer, and the coroutine waits until the success listener or the failure
 * listener resumes it.
 */
package app.task.db

import android.graphics.BitmapFactory
import app.errors.TaskCancelledException
import app.face2.FaceAnalyzerHolder
import app.face2.FaceDetectListener
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.face.MLFace
import face.FaceRect
import face.NoFaceException
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Runs the shared face analyzer on a picture file. */
class FileLoader {
    /**
     * The faces found on [file], widest first; an empty list when there is none. A cancelled check
     * throws [TaskCancelledException]; analyzer errors are thrown as they are.
     */
    suspend fun loadFaces(file: File?): List<FaceRect> {
        // A null file, or one BitmapFactory cannot decode, gives an empty list without calling the
        // analyzer.
        val bitmap = file?.let { BitmapFactory.decodeFile(it.absolutePath) } ?: return emptyList()
        return try {
            suspendCancellableCoroutine { continuation ->
                FaceAnalyzerHolder.analyzer.asyncAnalyseFrame(MLFrame.fromBitmap(bitmap)).run {
                    addOnSuccessListener(FaceDetectListener<List<MLFace>>(continuation))
                    // The isActive check keeps a failure that arrives after cancellation or
                    // success from resuming the continuation a second time.
                    addOnFailureListener { e -> if (continuation.isActive) continuation.resumeWithException(e) }
                }
            }
        } catch (e: NoFaceException) {
            emptyList()
        } catch (e: CancellationException) {
            throw TaskCancelledException(e)
        }
    }
}
