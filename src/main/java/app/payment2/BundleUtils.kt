package app.payment2

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.community.CommunityItem
import app.layout.LayoutNode
import app.layout.MemberPayFragment
import app.logging.EventLogger
import app.measure.MeasureTarget
import app.storage.StorageUtils
import device.DeviceInfo
import java.util.HashMap

/**
 * Utility helpers for bundles, trade tokens and safe number parsing.
 */
open class BundleUtils {

    constructor()

    // the argument is not used
    constructor(flag: Int)

    companion object {

        var publicKey: String = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB"
        var enabled = false

        /**
         * to parse a long, 0 when it fails.
         * @return the parsed value
         */
        fun toLongSafe(obj: Any?): Long {
            var res: Long = 0
            if (obj != null) {
                try {
                    // Strips every char up to ' ', so control characters go as well as spaces.
                    val str = obj.toString().trim({ it <= ' ' })
                    // Everything from the last '.' on is dropped, so "12.9" gives 12 and "-3.7"
                    // gives -3 (truncation, not rounding). "1.2.3" leaves "1.2", which fails and
                    // gives 0.
                    res = if (str.contains(".")) {
                        str.substring(0, str.lastIndexOf(".")).toLong()
                    } else {
                        str.toLong()
                    }
                } catch (ignored: java.lang.Exception) {

                }
            }

            // Non-numeric or overflowing input returns 0, the same as a real zero.
            return res
        }

        /**
         * to get the int.
         */
        fun getBundleInt(nodeBundle: Bundle?, key: String, intDefault: Int): Int {
            return nodeBundle?.getInt(key, intDefault) ?: intDefault
        }

        /**
         * to get the string.
         */
        fun getBundleString(nodeBundle: Bundle?, key: String, strDefault: String): String {
            return nodeBundle?.getString(key, strDefault) ?: strDefault
        }

        /** The same as [getBundleInt]. */
        fun getInt(nodeBundle: Bundle?, key: String, intDefault: Int): Int =
            getBundleInt(nodeBundle, key, intDefault)

        /** The same as [getBundleString]. */
        fun getString(nodeBundle: Bundle?, key: String, strDefault: String): String =
            getBundleString(nodeBundle, key, strDefault)

        /** A bundle of the given key/value pairs (androidx.core.os.bundleOf). */
        fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

        /**
         * to parse trade token
         */
        fun parseTradeToken(result: String?): String? {
            if (TextUtils.isEmpty(result)) {
                return null
            }

            var tradeToken: String? = null

            val resultArr = result!!.split(";".toRegex()).toTypedArray()
            for (aResultArr in resultArr) {
                // find the api result part
                if (aResultArr.startsWith("result={") && aResultArr.endsWith("}")) {
                    // 8 is the length of "result={". The closing brace is cut off, so
                    // "result={a=1&trade_token=\"abc\"}" splits into "a=1" and
                    // "trade_token=\"abc\"".
                    val detail = aResultArr.substring(8, aResultArr.length - 1).split("&".toRegex())
                            .toTypedArray()
                    for (aDetail in detail) {
                        // The quoted form is checked first so its quotes are stripped. The plain
                        // branch below would keep them.
                        if (aDetail.startsWith("trade_token=\"") && aDetail.endsWith("\"")) {
                            // 13 is the length of trade_token=" plus nothing else, leaving abc
                            // without quotes.
                            tradeToken = aDetail.substring(13, aDetail.length - 1)
                            break
                        } else if (aDetail.startsWith("trade_token=")) {
                            // 12 is the length of "trade_token=".
                            tradeToken = aDetail.substring(12)
                            break
                        }
                    }
                }
            }
            // The break only leaves the inner loop, so a later result={...} segment overwrites an
            // earlier token. Returns null when no segment matches.
            return tradeToken
        }

        /**
         * to parse the trade token from the result and save it.
         * @param ctx context
         * @param conf community item
         * @param result result string
         */
        fun saveTradeToken(ctx: Context, conf: CommunityItem, result: String?) {
            try {
                val tradeToken = parseTradeToken(result)
                Log.d("mspl", "trade token: $tradeToken")
                // A null or empty token is not stored, so any previously saved token stays.
                if (!TextUtils.isEmpty(tradeToken)) {
                    StorageUtils.putString(ctx, conf, "pref_trade_token", tradeToken)
                }
            } catch (t: Throwable) {
                // Any Throwable is logged here and never rethrown to the caller.
                EventLogger.logError(conf, "biz", "SaveTradeTokenError", t)
                Log.e("mspl", t.toString(), t)
            }

        }

        /**
         * to upper case.
         * @param k java string
         * @return android to upper string
         */
        fun toUpperAscii(k: String): String {
            val c = k.length
            for (i in 0 until c) {
                if (k.get(i) in 'a'..'z') {
                    // The copy is made only at the first lowercase letter. Input with none comes
                    // back as the same instance.
                    val charArray = k.toCharArray()
                    for (j in i until c) {
                        if (charArray[j] in 'a'..'z') {
                            // xor 0x20 flips the ASCII case bit, 'a' (0x61) to 'A' (0x41).
                            // Non-ASCII letters are left unchanged.
                            charArray[j] = (charArray[j].code xor 0x20).toChar()
                        }
                    }
                    return String(charArray)
                }
            }
            return k
        }

        /**
         * to lower case
         * @param k java string
         * @return android to lower string
         */
        fun toLowerAscii(k: String): String {
            val length = k.length
            for (i in 0 until length) {
                if (k.get(i) in 'A'..'Z') {
                    val charArray = k.toCharArray()
                    for (j in i until length) {
                        if (charArray[j] in 'A'..'Z') {
                            // Same bit flip in reverse, 'A' (0x41) to 'a' (0x61).
                            charArray[j] = (charArray[j].code xor 0x20).toChar()
                        }
                    }
                    return String(charArray)
                }
            }
            return k
        }

        /**
         * to parse an int, 0 when it fails.
         * @return the parsed value
         */
        fun toIntSafe(obj: Any?): Int {
            var res = 0
            if (obj != null) {
                try {
                    val str = obj.toString().trim({ it <= ' ' })
                    res = if (str.contains(".")) {
                        str.substring(0, str.lastIndexOf(".")).toInt()
                    } else {
                        str.toInt()
                    }
                } catch (ignored: java.lang.Exception) {

                }
            }

            return res
        }

        /**
         * to save the umid token unless one is already stored.
         */
        @Synchronized
        fun reportDeviceId(context: Context?, ak: String?) {
            // Either stored key blocks saving, so an existing token is never overwritten. A null
            // context skips all work.
            if (!SpUtils.contains(context, "xxxwww_v2") && !SpUtils.contains(context, "umidtk") && context != null) {
                // Any failure while building or saving the token is swallowed.
                try {
                    val utdid = DeviceInfo.getDeviceId(context)
                    val deviceMap = HashMap<String, String?>()
                    deviceMap["umidtk"] = utdid
                    SpUtils.save(context, "xxxwww_v2", deviceMap)
                } catch (ignored: Throwable) {

                }

            }
        }

        /**
         * to get the number to string.
         */
        fun toStringSafe(number: Number?): String {
            var numberStr = ""
            try {
                // A null number throws here and is caught, giving "".
                numberStr = number!!.toString()
            } catch (ignored: java.lang.Exception) {

            }
            return numberStr
        }

        /**
         * to get the owner of the layout node; always throws here.
         */
        fun requireLayoutOwner(node: LayoutNode): MemberPayFragment {
            throw IllegalStateException("LayoutNode should be attached to an owner")
        }
    }

    fun a() {

    }

    // always throws a NullPointerException
    fun measureChild(
            left: Float,
            top: Float,
            target: MeasureTarget?
    ) {
        throw NullPointerException()
    }
}
