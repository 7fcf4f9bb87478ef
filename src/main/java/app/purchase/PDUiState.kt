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
    /** The last recharge succeeded (status 9000001, see RechargeSkuHandler). */
    fun isSuccess(): Boolean = state == 9000001

    /** The last recharge failed (status 9000002, see PurchaseEventHandler). */
    fun isFailure(): Boolean = state == 9000002

    /** True while the SKUs load (status 300001). */
    val isLoading: Boolean
        get() = state == 300001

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
