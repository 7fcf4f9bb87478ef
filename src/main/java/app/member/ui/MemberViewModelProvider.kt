package app.member.ui

import androidx.lifecycle.c1_2
import app.context.PaymentViewModel

/**
 * Lazy initializer for MemberDialogFragment's PaymentViewModel.
 */
internal object MemberViewModelProvider : () -> PaymentViewModel {
    override operator fun invoke(): PaymentViewModel {
        return c1_2().a(PaymentViewModel::class.java)
    }
}
