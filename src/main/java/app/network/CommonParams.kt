@file:JvmName("CommonParams")

package app.network

/** Top-level form of [BaseClientConfig.buildCommonParams]. */
fun buildCommonParams(): HashMap<String, String> = BaseClientConfig.buildCommonParams()
