/*
 * Wraps one String id in an immutable holder with no behaviour.
 */
package app.event

class ThirdIdHolder(val thirdId: String)
