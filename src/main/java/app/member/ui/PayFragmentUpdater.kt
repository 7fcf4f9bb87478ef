/*
 * Handles a sku list for MemberDialogFragment. It clears loading, then fills the dialog's
 * cl_pay_group with the pay fragment chosen from the skus' prices, business types and trial flags.
 */
package app.member.ui

import app.member.MemberFinalFragment
import app.member.MemberFragment
import app.member.MemberNormalFragment
import app.ui3.BaseFragment
import com.mkxzg.portrait.gallery.R
import app.billing.Sku

/**
 * Picks the pay fragment (MemberFragment/MemberFinalFragment/MemberNormalFragment)
 * for MemberDialogFragment's cl_pay_group based on the sku list.
 */
internal class PayFragmentUpdater(
    private val fragment: MemberDialogFragment,
) : (List<Pair<*, Sku>>?) -> Unit {

    override operator fun invoke(skuList: List<Pair<*, Sku>>?) {
        fragment.viewModel.setLoading(false)
        // Loading is cleared even when the list is null.
        skuList ?: return

        val list = skuList.takeIf { it.isNotEmpty() }

        // An empty list yields null, so the shown pay fragment stays.
        val targetFragment: BaseFragment? = if (list != null) {
            // Both coupon and no-coupon SKUs present: the coupon page toggles between the two sets.
            val hasSpecial = list.any { it.second.price == it.second.showPrice } &&
                    list.any { it.second.price != it.second.showPrice }
            val allType103 = list.all { it.second.customBusinessType == 103 }
            // True if any sku is on trial. It only matters for the MemberNormalFragment branch.
            val hasTrial = skuList.any { it.second.isOnTrial }

            when {
                // A mix of equal and unequal price/showPrice wins over an all-103 list. For
                // example, 10/10 and 8/10 give MemberFragment.
                hasSpecial -> MemberFragment.Factory.newInstance()
                allType103 -> MemberFinalFragment.Factory.newInstance()
                else -> MemberNormalFragment.MemberFragmentFactory.newInstance(hasTrial)
            }
        } else {
            null
        }

        if (targetFragment != null) {
            // childFragmentManager keeps the pay fragment inside this dialog and tied to its
            // lifecycle.
            fragment.childFragmentManager.beginTransaction()
                .replace(R.id.cl_pay_group, targetFragment, null)
                .commit()
        }
    }
}
