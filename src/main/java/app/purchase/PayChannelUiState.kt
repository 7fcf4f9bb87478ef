/*
 * Describes one payment channel row. withChecked returns a copy with only the checked flag
 * changed.
 */
package app.purchase

import androidx.annotation.DrawableRes

data class PayChannelUiState(
    val id: String,
    val name: String,
    @DrawableRes val iconRes: Int,
    @DrawableRes val backgroundRes: Int,
    @DrawableRes val cbBackgroundRes: Int,
    val isChecked: Boolean,
    val payType: Int
) {
    fun withChecked(checked: Boolean): PayChannelUiState {
        return copy(isChecked = checked)
    }
}
