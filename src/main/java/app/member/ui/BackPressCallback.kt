package app.member.ui

import com.dravitro.member.page.MemberActivity

/**
 * Back press handler for MemberActivity.
 * Finishes the activity when it has a custom entry.
 */
internal class BackPressCallback(
    private val activity: MemberActivity,
) : (androidx.activity.OnBackPressedCallback) -> Unit {

    override operator fun invoke(callback: androidx.activity.OnBackPressedCallback) {
        if (activity.hasCustomEntry) {
            activity.finish()
            return
        }
    }
}
