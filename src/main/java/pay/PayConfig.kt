package pay

/**
 * Defaults target production with anti-fraud set up and logging turned off.
 */
data class PayConfig(
    val logEnable: Boolean = false,
    val environment: android.support.v4.media.a_2? = ProdEnvironment,
    val initAntiFraud: Boolean = true,
    val navigator: ((String) -> Unit)? = null,
    val uiBridge: UiBridge? = null,
    val pushConfig: app.push.PushConfig? = null,
    val deviceToken: String? = null,
    val appVersionName: String? = null
) {
    /**
     * Every field is written out, deviceToken included.
     */
    override fun toString(): String {
        return "PayConfig(logEnable=$logEnable, environment=$environment, initAntiFraud=$initAntiFraud, " +
                "navigator=$navigator, uiBridge=$uiBridge, pushConfig=$pushConfig, deviceToken=$deviceToken, appVersionName=$appVersionName)"
    }
}
