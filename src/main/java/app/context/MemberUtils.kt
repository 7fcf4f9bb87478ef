/*
 * A property delegated to another one, so reads and writes pass straight through.
 */
package app.context

/** The member page's coupon countdown: the time left is kept in MemberPrefs.couponCountdownMs. */
object MemberUtils {
    var countDownY: Long by MemberPrefs::couponCountdownMs
}
