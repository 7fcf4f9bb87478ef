package app.member.ui

import androidx.lifecycle.ViewModelProvider
import app.context.ViewModelStoreHolder
import app.context.PaymentViewModel

/**
 * Lazy initializer for MemberDialogFragment's PaymentViewModel.
 */
internal object MemberViewModelProvider : () -> PaymentViewModel {
    override operator fun invoke(): PaymentViewModel {
        return ViewModelProvider(ViewModelStoreHolder).get(PaymentViewModel::class.java)
    }
}
