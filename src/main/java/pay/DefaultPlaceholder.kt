/*
 * Singleton PayEnvironment subclass that adds nothing to its base.
 */
package pay

import payment.PayEnvironment

object DefaultPlaceholder : PayEnvironment()
