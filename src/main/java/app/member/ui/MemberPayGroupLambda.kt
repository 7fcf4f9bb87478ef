/*
 * Handles a sku list for MemberActivity. It first ends loading, then picks a pay fragment from the
 * skus' prices, business types and trial flags, and puts it into cl_pay_group through the
 * activity's supportFragmentManager.
 */
package app.member.ui

import app.member.MemberFinalFragment
import app.member.MemberFragment
import app.member.MemberNormalFragment
import app.ui3.BaseFragment
import com.dravitro.member.page.MemberActivity
import com.mkxzg.portrait.gallery.R
import app.billing.Sku

/**
 * Stops the loading state, then picks MemberFragment/MemberFinalFragment/MemberNormalFragment
 * based on the sku list and puts it into cl_pay_group.
 */
internal class MemberPayGroupLambda(
    private val activity: MemberActivity,
) : (List<Pair<*, Sku>>?) -> Unit {

    override operator fun invoke(skuList: List<Pair<*, Sku>>?) {
        // Loading stops before the null check, so a null list still clears it.
        activity.viewModel.setLoading(false)

        val list = skuList ?: return
        val nonEmpty = list.takeIf { it.isNotEmpty() }

        // An empty list gives null here, and the current pay group is left unchanged.
        val fragment: BaseFragment? = if (nonEmpty != null) {
            // Both coupon and no-coupon SKUs present: the coupon page toggles between the two sets.
            val hasSpecial = nonEmpty.any { it.second.price == it.second.showPrice } &&
                    nonEmpty.any { it.second.price != it.second.showPrice }
            val allType103 = nonEmpty.all { (_, sku) ->
                sku.customBusinessType == 103
            }
            val hasTrial = list.any { it.second.isOnTrial }

            when {
                // hasSpecial is checked first. For example, prices 10/10 and 8/10 choose
                // MemberFragment even if every sku is type 103.
                hasSpecial -> MemberFragment.Factory.newInstance()
                allType103 -> MemberFinalFragment.Factory.newInstance()
                else -> MemberNormalFragment.MemberFragmentFactory.newInstance(hasTrial)
            }
        } else {
            null
        }

        if (fragment != null) {
            // commit() is asynchronous, so the swap runs on a later main-thread pass.
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.cl_pay_group, fragment, null)
                .commit()
        }
    }
}
