/*
 * Click listener that launches the Alipay app in a new task and logs any failure to start it.
 */
package pay

import android.content.Intent
import android.view.View

/** Opens the Alipay app (where a subscription can also be cancelled); does nothing if absent. */
class OpenAlipayListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null view falls back to the SDK's application context.
        val context = v?.context ?: PayManager.context
        // No launch intent means the app is not installed, and the click is ignored.
        val intent = context.packageManager.getLaunchIntentForPackage("com.eg.android.AlipayGphone") ?: return
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // Failure is only logged; the caller is not told.
            Logger.log("open alipay fail $e")
        }
    }
}
