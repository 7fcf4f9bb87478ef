/*
 * Config holder with a single logging flag, off by default.
 */
package app.debug

data class LibCommonConfigBean(
    val loggable: Boolean = false
)
