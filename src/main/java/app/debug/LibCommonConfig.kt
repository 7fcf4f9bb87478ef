/*
 * Holds two startup flags. enabled is fixed from debug at construction and cannot change
 * afterwards.
 */
package app.debug

/**
 * Settings handed to the common library at start (App.attachBaseContext): [debug] turns its
 * logging on; [enabled] is the same flag, read by the file logger.
 */
class LibCommonConfig(@JvmField val debug: Boolean = false) {
    @JvmField
    val enabled: Boolean = debug
}
