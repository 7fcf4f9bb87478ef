/*
 * Tells MemberFragment the member state for one index; a null isMember counts as false.
 */
package app.context

class PositionRefreshLambda(
    private val fragment: MemberFragment,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        val isMember = MemberHolder.configBean.isMember
        fragment.onStateChanged(index, isMember?.invoke() ?: false)
    }
}
