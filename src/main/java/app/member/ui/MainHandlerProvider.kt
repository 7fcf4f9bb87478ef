package app.member.ui

import android.os.Handler
import android.os.Looper

/**
 * Lazy initializer for MemberDialogFragment's main thread handler.
 */
internal object MainHandlerProvider : () -> Handler {
    override operator fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
