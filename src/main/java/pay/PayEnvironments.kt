/*
 * Top-level getters evaluated on each access: production and test map to the two placeholder
 * objects, and payConfig to PayManager.
 */
package pay

import payment.PayEnvironment

/** The server environment the pay SDK talks to: production unless configured otherwise. */
val ProdEnvironment: PayEnvironment
    get() = DefaultPlaceholder

val TEST_ENV: PayEnvironment
    get() = EmptyPlaceholder

val payConfig: PayConfig
    get() = PayManager.payConfig
