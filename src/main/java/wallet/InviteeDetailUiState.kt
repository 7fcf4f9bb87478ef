/*
 * An immutable snapshot of the invitee screen that is replaced as a whole through copy.
 */
package wallet

import app.model.RevenueDetail

data class InviteeDetailUiState(
    val inviteeList: List<RevenueDetail?> = emptyList(),
    val inviteeCount: Int = 0,
    val inviteeUv: Int = 0,
    val state: Int = 300001
)
