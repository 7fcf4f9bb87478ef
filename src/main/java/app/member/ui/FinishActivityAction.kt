/*
 * Wraps MemberActivity.finish() as a no-argument function value, so it can be stored as a
 * callback.
 */
package app.member.ui

import com.dravitro.member.page.MemberActivity

/**
 * Callback that finishes MemberActivity.
 */
internal class FinishActivityAction(
    private val activity: MemberActivity,
) : () -> Unit {

    override operator fun invoke() {
        activity.finish()
    }
}
