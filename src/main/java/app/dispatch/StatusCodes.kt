/*
 * Pairs each template status with its code and label, and maps plain state numbers onto the
 * constants in declaration order.
 */
package app.dispatch

import androidx.annotation.StringRes
import app.context.AppContextHolder
import com.mkxzg.portrait.gallery.R

/**
 * The status of a creator template (UserTemplateModel.status) with its label: 1 listed, 2 not
 * listed, 3 in review (no actions), 4 rejected (delete only), 0 off shelf. Also the plain int helpers of the
 * same enum as R8 unboxed it (ordinal ranges, success/failed constants).
 */
enum class StatusCodes(val code: Int, @StringRes private val textRes: Int) {
    LISTED(1, R.string.template_status_listed),
    UNLISTED(2, R.string.template_status_unlisted),
    IN_REVIEW(3, R.string.template_status_in_review),
    REJECTED(4, R.string.template_status_rejected),
    OFF_SHELF(0, R.string.template_status_off_shelf);

    /**
     * The label is resolved on every read, not stored, so it follows the common context's current
     * resources.
     */
    val text: String get() = AppContextHolder.commonContext.getString(textRes)

    /**
     * A state number n picks values()[n - 1]. codeOf(5) gives 0 because OFF_SHELF is declared
     * last, and codeOf(3) gives 3. A number outside 1..5 comes back unchanged from codeOf, and
     * textOf gives "" for it. range(3) is [1, 2, 3], and range(0) is empty.
     */
    companion object {
        /** Unboxed result constants. */
        const val SUCCESS = 1
        const val FAILED = 2

        /** The unboxed values 1..[count]. */
        @JvmStatic
        fun range(count: Int): IntArray = IntArray(count) { it + 1 }

        /** The unboxed states 1..[count]. */
        @JvmStatic
        fun all(count: Int): IntArray = range(count)

        /** The status code of an unboxed state (state n is the n-th status). */
        @JvmStatic
        fun codeOf(state: Int): Int = values().getOrNull(state - 1)?.code ?: state

        /** The label of an unboxed state, or "" for none. */
        @JvmStatic
        fun textOf(state: Int): String = values().getOrNull(state - 1)?.text ?: ""
    }
}
