package app.analytics

/** Event reports of the member page and the publish flow, sent through [Analytics]. */
object EventReporter {

    /** Event key of a tap on the member page's buy button. */
    const val EVENT_MEMBER_BUY_CLICK = "member_buy_click"

    /** Reports event [key] with [params]. */
    @JvmStatic
    fun report(key: String, params: Map<String, *>?) = Analytics.onEvent(key, params)

    /** Reports a tap on the member page's buy button. */
    @JvmStatic
    fun reportClickEvent() = Analytics.onEvent(EVENT_MEMBER_BUY_CLICK, null)

    /** Reports the member-page function event [key] (e.g. "hx_vip_pay_btn1"). */
    @JvmStatic
    fun reportMemberFun(key: String) = Analytics.onEvent(key, null)
}
