package app.purchase

/** The pay row's "pay now" action: starts the recharge of the selected option. */
typealias StartRechargeAction = () -> Unit

/** The pay row's agreement link action: opens the recharge service terms. */
typealias OpenRechargeHelpAction = () -> Unit
