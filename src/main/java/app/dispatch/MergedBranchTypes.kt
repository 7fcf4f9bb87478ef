/*
 * Declares small support types: a one-method Step; a failure listener with its Failure and Value
 * types; empty marker interfaces and interface holders that serve as parameter and cast types; a
 * RequestError that carries a numeric code and a cause; a PaymentType holding an untyped
 * completer; and CameraLog, which forwards tagged messages to android.util.Log.
 */
package app.dispatch

import android.util.Log

/*
 * The runnables and listeners of this package are merged classes: besides the app's own branch,
 * each carries branches of unrelated library callbacks (camera capture, request queues, pay pages)
 * that always end in a throw and are never posted with those types. These are the shapes those
 * dead branches refer to.
 */

/** One step run by MultiTaskRunnable type 0. */
fun interface Step {
    fun execute()
}

/** Result plumbing of the merged branches: a listener told of a failure, and a result value. */
object Results {
    fun interface Listener {
        fun b(failure: Failure?)
    }

    /**
     * The message defaults to null, so Failure() carries no message text.
     */
    class Failure(message: String? = null) : Exception(message)

    class Value
}

/** Image-capture callback type of DigitalDoubleRunnable type 0. */
object CaptureProcessor {
    interface Callback
}

/** Cast target of DigitalDoubleRunnable type 0. */
interface CommunityListViewModel

/** Cancel handler of FragmentRunnable type 0. */
interface CancelHandler

/** Error built by FragmentRunnable type 0 for a cancelled request. */
class RequestError(message: String, val code: Int, cause: Throwable?) : Exception(message, cause)

/** Holder of a future completer (ModelItemListener type 0). */
class PaymentType(val completer: Any?)

/** Callback types of the pay-page branches (FragmentRunnable / ImageCropSetupRunnable / ModelItemListener type 0). */
object MemberPayFragment {
    interface CancelCallback
    interface StateCallback
}

/** Log of the camera branches. */
object CameraLog {
    fun debug(tag: String, message: String) {
        // Debug messages go out at debug level and error messages at error level; the tag is
        // passed through unchanged.
        Log.d(tag, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
