package app.member.ui

import androidx.lifecycle.Observer

/**
 * Observer for MemberDialogFragment's loadingLiveData.
 * Forwards each value to the given function.
 */
internal class SecondLiveDataObserver<T>(
    private val observer: (T) -> Unit,
) : Observer<T> {

    override fun onChanged(value: T) {
        observer(value)
    }
}
