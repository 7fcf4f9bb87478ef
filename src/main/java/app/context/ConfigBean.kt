package app.context

/** The member/pay config that App builds and WeChatAuthHelper holds is MemberConfigBean. */
typealias ConfigBean = MemberConfigBean

/** The member screens read the config holder under this name. */
internal typealias MemberHolder = WeChatAuthHelper

/** The config the member classes of this package read unqualified. */
internal val configBean: ConfigBean get() = WeChatAuthHelper.configBean

/** The member page's banners and user reports are those of PayStateHandler. */
typealias MemberPageConfig = PayStateHandler

/** The free-use counter lives in MemberPrefs. */
typealias FreeTrialCountHelper = MemberPrefs
