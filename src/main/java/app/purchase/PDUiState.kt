package app.purchase

/**
 * Screen state for the diamond purchase page; selectPayChannel picks which option list is shown, 1
 * meaning the alipayList.
 */
data class PDUiState(
    val alipayList: List<PurchaseOption>,
    val wechatList: List<PurchaseOption>,
    val payChannelList: List<PayChannelUiState>,
    val selectPayChannel: Int,
    val totalDiamondNumber: Long,
    val increaseDiamondNumber: Long,
    val state: Int
) {
    /**
     * Defaults to an empty page with channel 1 selected and state 300001, the same status set
     * before a recharge starts.
     */
    constructor() : this(
        emptyList(),
        emptyList(),
        emptyList(),
        1,
        0L,
        0L,
        300001
    )
}
