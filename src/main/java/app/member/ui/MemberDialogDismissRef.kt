package app.member.ui

/**
 * Function reference that dismisses MemberDialogFragment.
 */
internal class MemberDialogDismissRef(
    private val fragment: MemberDialogFragment,
) : () -> Unit {

    override operator fun invoke() {
        fragment.dismiss()
    }
}
