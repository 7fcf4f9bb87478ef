/*
 * Handles a membership-open result in MemberActivity. On success it notifies onKeyChanged, sends
 * reports and then finishes. In every case it shows a success or failure tip and clears loading.
 */
package app.member.ui

import app.context.WeChatAuthHelper
import app.ui4.DebugFlags
import app.util.AppUtils
import com.dravitro.member.page.MemberActivity
import com.mkxzg.portrait.gallery.R
import app.billing.Sku

/**
 * Handles the result of opening a membership in MemberActivity:
 * reports it on success, shows a tip and finishes the activity on success.
 */
internal class VipOpenResultHandler2(
    private val activity: MemberActivity,
) : (Pair<Sku, Boolean>) -> Unit {

    override operator fun invoke(result: Pair<Sku, Boolean>) {
        val (data, isSuccess) = result

        if (isSuccess) {
            val feedback = WeChatAuthHelper.configBean
            // Runs only if a listener is set.
            feedback.onKeyChanged?.invoke("")
            // Only channels 0 and 1 send the channel reports. Other channels still send the two
            // general reports below.
            when (data.payChannel) {
                0 -> {
                    AppUtils.reportSuccess("")
                    MemberActivity.reportEvent(activity, data.customBusinessType, "")
                }
                1 -> {
                    AppUtils.reportSuccess("")
                    MemberActivity.reportEvent(activity, data.customBusinessType, "")
                }
            }
            AppUtils.reportSuccess("")
            AppUtils.reportSuccess(activity.reportPrefixLazy.value + "")
        }

        // The tip is shown for both outcomes, before any finish.
        DebugFlags.showTip(
            activity,
            if (isSuccess) R.string.vip_open_success_tip else R.string.vip_open_fail_tip,
        )

        if (isSuccess) {
            activity.finish()
        }

        // This runs on both paths, including after finish() on success.
        activity.viewModel.setLoading(false)
    }
}
