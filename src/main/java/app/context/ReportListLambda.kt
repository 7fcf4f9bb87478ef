/*
 * Handles the loaded SKU list by hiding loading first. A null or empty list gets a network error
 * toast; otherwise the member dialog is shown.
 */
package app.context

import app.member.ui.MemberDialogFragment
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R

class ReportListLambda(
    private val fragment: MemberFragment,
    private val code: String,
    private val position: Int
) : (List<*>?) -> Unit {

    private val title = ""

    override fun invoke(data: List<*>?) {
        fragment.showLoading(display = false)
        if (data.isNullOrEmpty()) {
            AppUtils.showToast(AppUtils.getString(R.string.member_net_error_tip))
        } else {
            MemberDialogFragment.newInstance(title, code).apply {
                // Dismissing the dialog refreshes this position's member state through
                // onStateChanged.
                onDismissCallback = PositionRefreshLambda(fragment, position)
            }.show(fragment.childFragmentManager, System.currentTimeMillis().toString())
        }
    }
}
