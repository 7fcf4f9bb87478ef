/*
 * Receives the loaded SKU list and first hides the owner's loading dialog. On a null or empty list
 * it shows a network-error toast; otherwise it opens the member dialog for the given func and tab.
 */
package app.context

import app.ui4.AppUtils
import app.member.ui.MemberDialogFragment
import com.mkxzg.portrait.gallery.R

class MemberListCallback(
    private val owner: BaseMemberFragment, private val func: String,
    private val tab: String?, private val vipLevel: Int
) : Function1<List<SkuDataBean>?, Unit> {

    override fun invoke(skuDataList: List<SkuDataBean>?) {
        owner.setLoading(false)
        if (skuDataList.isNullOrEmpty()) {
            AppUtils.showToast(AppUtils.getString2(R.string.member_net_error_tip))
        } else {
            var memberDialogFragment =
                MemberDialogFragment.newInstance(func, tab)

            // On dismissal, ApplyConfigAction reports vipLevel to the owner's
            // onLoadingStateChanged.
            memberDialogFragment.onDismissCallback = ApplyConfigAction(owner, vipLevel)

            memberDialogFragment.show(
                owner.childFragmentManager,
                System.currentTimeMillis().toString()
            )
        }
    }
}
