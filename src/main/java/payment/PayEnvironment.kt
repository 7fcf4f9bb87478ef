/*
 * The companion getters return the same pay objects as the pay package's top-level getters, so
 * either path yields the same environment.
 */
package payment

/**
 * Marker base of the pay server environments (pay.DefaultPlaceholder = production,
 * pay.EmptyPlaceholder = test).
 */
abstract class PayEnvironment {
    companion object {
        val PROD: PayEnvironment
            get() = pay.DefaultPlaceholder
        val TEST: PayEnvironment
            get() = pay.EmptyPlaceholder
    }
}
