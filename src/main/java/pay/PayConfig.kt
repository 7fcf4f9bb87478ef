/*
 * Holds the payment module's settings. Every field has a default, so callers set only what they
 * need, with the production environment and anti-fraud setup turned on by default.
 */
package pay

data class PayConfig(
    val logEnable: Boolean = false,
    val environment: payment.PayEnvironment? = ProdEnvironment,
    val initAntiFraud: Boolean = true,
    val navigator: ((String) -> Unit)? = null,
    val uiBridge: UIBridge? = null,
    val pushConfig: app.push.PushConfig? = null,
    val deviceToken: String? = null,
    val appVersionName: String? = null
) {
    override fun toString(): String {
        return "PayConfig(logEnable=$logEnable, environment=$environment, initAntiFraud=$initAntiFraud, " +
                "navigator=$navigator, uiBridge=$uiBridge, pushConfig=$pushConfig, deviceToken=$deviceToken, appVersionName=$appVersionName)"
    }
}
