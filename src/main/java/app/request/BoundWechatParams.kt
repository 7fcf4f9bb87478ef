package app.request

/** The WeChat account bound for withdrawals (AppPreferences.boundWechatAuthInfo) is a [PageRequest]. */
typealias BoundWechatParams = PageRequest
