/*
 * Turns a successful face detection result into the coroutine's result. The result is cast to a
 * list of detected faces. An empty list fails with NoFaceException. Otherwise each face border
 * becomes a FaceRect, and the list is sorted widest first, so widths 120 and 300 come back as 300,
 * 120.
 */
package app.face2

import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.mlsdk.face.MLFace
import face.FaceRect
import face.NoFaceException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FaceDetectListener<TResult>(continuation: CancellableContinuation<List<FaceRect>>) : OnSuccessListener<TResult> {

    private val continuation: CancellableContinuation<List<FaceRect>> = continuation

    override fun onSuccess(o: TResult) {
        o as List<MLFace>
        if (o.isEmpty()) {
            continuation.resumeWithException(NoFaceException())
        } else {
            val sortedWith = o.map {
                FaceRect(it.border)
            }.sortedWith(FaceAreaComparator<FaceRect>())
            // Skips the resume when the coroutine is no longer active, for example after
            // cancellation.
            if (continuation.isActive)
                continuation.resume(sortedWith)
        }
    }
}
