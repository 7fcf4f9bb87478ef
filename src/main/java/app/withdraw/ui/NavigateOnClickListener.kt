/*
 * Click handler whose action depends on kind: kind 0 opens the withdraw detail screen from a
 * WithdrawActivity host, and any other kind finishes a HomeFeedActivity host. The host must match
 * the kind, because each branch casts it.
 */
package app.withdraw.ui

import app.log.AppLog
import android.content.Context
import android.content.Intent
import android.view.View
import app.ui3.BaseActivity
import app.ui4.DebugFlags
import app.util2.LogFormatter
import app.util2.TagFormatter
import com.valnonix.ai.camera.ui.coin.WithdrawActivity
import com.valnonix.ai.camera.ui.coin.WithdrawDetailActivity
import com.valnonix.ai.camera.ui.feed.HomeFeedActivity

class NavigateOnClickListener(
    private val host: BaseActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            val activity: Context? = host as WithdrawActivity
            activity ?: run {
                if (DebugFlags.isLoggable()) {
                    val logger = AppLog.logger
                    logger.debug(
                        LogFormatter.build(
                            TagFormatter.start(logger, "REFACE_TAG", '['),
                            "] ",
                            "start activity failed, context is null"
                        )
                    )
                }
                return
            }
            // The intent names WithdrawDetailActivity directly, so it is started without any
            // intent filter.
            activity.startActivity(Intent(activity, WithdrawDetailActivity::class.java))
        } else {
            (host as HomeFeedActivity).finish()
        }
    }
}
