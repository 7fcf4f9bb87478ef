/*
 * Handles the result of a VIP purchase as a Sku and success flag pair. On success it reports the
 * payment channel and totals, and it adds PaySuccessFragment into cl_pay_group. A toast reports
 * either outcome. The view model's loading state is cleared last in every case.
 */
package app.member.ui

import app.billing.Sku
import app.member.PaySuccessFragment
import app.util.AppUtils
import app.ui4.DebugFlags
import com.mkxzg.portrait.gallery.R

internal class VipOpenResultHandler(
    private val page: MemberDialogFragment
) : Function1<Pair<Sku, Boolean>, Unit> {
    override fun invoke(result: Pair<Sku, Boolean>) {
        val (sku, isSuccess) = result

        if (isSuccess) {
            // 上报vip开通
            when (sku.payChannel) {
                0 -> {
                    AppUtils.reportSuccess("wx_z_f")
                    page.reportVipCode(
                        sku.customBusinessType,
                        "wx"
                    )
                }
                1 -> {
                    AppUtils.reportSuccess("zfb_z_f")
                    page.reportVipCode(
                        sku.customBusinessType,
                        "zfb"
                    )
                }
            }
            // The general event and the page-prefixed event are sent for every success, whatever
            // the channel.
            AppUtils.reportSuccess("z_f")
            AppUtils.reportSuccess(page.reportFuncPrefix + "_z_f")
        }

        // If the fragment is detached, context is null and the toast is skipped without failing.
        page.context?.let { context ->
            DebugFlags.showToast(
                context,
                if (isSuccess) R.string.vip_open_success_tip else R.string.vip_open_fail_tip
            )
        }

        if (isSuccess) {
            val transaction = page.childFragmentManager.beginTransaction()
            // 显示充值成功页面
            val paySuccess = PaySuccessFragment().apply {
                // Its success action closes the whole page, not only the success fragment.
                onSuccessAction = { page.dismiss() }
            }

            transaction.add(R.id.cl_pay_group, paySuccess, null)
            transaction.commit()
        }
        // Runs on both success and failure, so the loading indicator is always turned off.
        page.viewModel.setLoading(false)
    }
}
