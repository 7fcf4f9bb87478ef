/*
 * Subclass of MemberNormalFragment that only supplies its arguments: Factory.newInstance sets
 * params:isOnTrial to false and param:member_page to 0 before returning it.
 */
package app.member

import androidx.core.os.bundleOf

/**
 * Pay page for a SKU list made only of customBusinessType 103 SKUs: the tier page with every SKU
 * of the list, without a trial.
 */
class MemberFinalFragment : MemberNormalFragment() {

    object Factory {
        fun newInstance(): MemberFinalFragment {
            return MemberFinalFragment().apply {
                arguments = bundleOf(
                    "params:isOnTrial" to false,
                    "param:member_page" to 0
                )
            }
        }
    }
}
