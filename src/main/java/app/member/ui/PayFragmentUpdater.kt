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
) : (List<Pair<@kotlin.ParameterName(name = "p1") () -> Unit, Sku>>?) -> Unit {

    override operator fun invoke(skuList: List<Pair<@kotlin.ParameterName(name = "p1") () -> Unit, Sku>>?) {
        fragment.viewModel.setLoading(false)
        skuList ?: return

        val list = skuList.takeIf { it.isNotEmpty() }

        val targetFragment: BaseFragment? = if (list != null) {
            val hasSpecial = androidx.appcompat.widget.m_2.j(list)
            val allType103 = list.all { it.second.customBusinessType == 103 }
            val hasTrial = skuList.any { it.second.isOnTrial }

            when {
                hasSpecial -> MemberFragment.Factory.newInstance()
                allType103 -> MemberFinalFragment.Factory.newInstance()
                else -> MemberNormalFragment.MemberFragmentFactory.newInstance(hasTrial)
            }
        } else {
            null
        }

        if (targetFragment != null) {
            val transaction = androidx.fragment.app.a_2(fragment.j())
            transaction.d(R.id.cl_pay_group, targetFragment, null)
            transaction.f()
        }
    }
}
