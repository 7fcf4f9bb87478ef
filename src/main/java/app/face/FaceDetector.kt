/*
 * Answers whether an image shows faces in two ways. hasFace decodes the file to a bitmap and turns
 * the shared analyzer's asynchronous task into a suspending call that resumes with whether any
 * face came back. hasFaceAt makes a scaled temporary copy off the main thread and counts faces
 * through the object's single FileLoader. It deletes that copy once counting ends.
 */
package app.face

import android.graphics.BitmapFactory
import app.errors.TaskCancelledException
import app.face2.FaceAnalyzerHolder
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import app.task.db.FileLoader
import app.ui4.scaleFile
import com.valnonix.ai.camera.app.App
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.face.MLFace
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object FaceDetector {
    private val fileLoader = FileLoader()

    /**
     * Resumes with false when the file can't be decoded or the analysis fails, so callers cannot
     * tell "no face" from "error".
     */
    @JvmStatic
    suspend fun hasFace(file: File): Boolean {
        val loadImage = BitmapFactory.decodeFile(file.absolutePath)
        if (loadImage == null) {
            return false
        }
        return suspendCancellableCoroutine { continuation ->
            val frame = MLFrame.fromBitmap(loadImage)
            FaceAnalyzerHolder.analyzer.asyncAnalyseFrame(frame).run {
                addOnSuccessListener(OnSuccessListener<List<MLFace>> {
                    // Checks isActive so a callback that arrives after cancellation does not
                    // resume the continuation a second time.
                    if (continuation.isActive) continuation.resume(it.isNotEmpty())
                })
                addOnFailureListener(OnFailureListener {
                    if (continuation.isActive) continuation.resume(false)
                })
            }
        }
    }

    // Exactly one face is required; errors other than cancellation are treated as a pass.
    suspend fun hasFaceAt(path: String): Boolean {
        try {
            val imageFile = File(path)
            // A missing file returns false before any scaling or loading happens.
            if (imageFile.exists()) {
                var tmpImageFile: File? = null
                try {
                    // The copy is scaled with 1200 and written under the app's external "cache"
                    // directory. If that directory is unavailable, the !! throws and control goes
                    // to the catch below.
                    tmpImageFile = withContext(Dispatchers.IO) {
                        scaleFile(
                            imageFile,
                            1200,
                            App.instance.getExternalFilesDir("cache")!!.path
                        )
                    }
                    val faces = fileLoader.loadFaces(tmpImageFile)
                    return faces.size == 1
                } finally {
                    // This runs on success and on failure. It is skipped only when scaleFile threw
                    // before returning a file.
                    tmpImageFile?.delete()
                }
            } else {
                return false
            }
        } catch (e: Exception) {
            // Coroutine cancellation is rethrown so the caller's scope can still stop, rather than
            // being read as a pass.
            if (e is CancellationException) throw e
            e.printStackTrace()
            // The app's own TaskCancelledException gives false. Every other exception gives true.
            return e !is TaskCancelledException
        }
    }
}
