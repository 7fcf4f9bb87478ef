/*
 * Holds app-wide helpers on one singleton: a once-set application Context, an integer binary
 * search, debug naming of lifecycle owners, Material corner and elevation-overlay helpers, a MIME
 * lookup, continuation reuse, a trailing-zero bit count and event reporting. The report functions
 * share one path: they pass a key and a small map to the reportCallback of
 * WeChatAuthHelper.configBean when one is set, then, in debug builds only, log a line tagged
 * MemberFunReportHelper through AppLog.logger. appContext stays null until initContext gets a
 * non-null Context.
 */
package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.task.db.ApiRepository
import app.context.WeChatAuthHelper
import app.ui4.DebugFlags
import app.model3.ImageResult
import app.makeresult.MakeResultItemUiState
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.log.AppLog
import androidx.core.view.ViewCompat
import coroutine.CancellableContinuation2
import coroutine.internal.ReusableContinuation
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import kotlin.coroutines.Continuation
import java.net.URLConnection

object AppUtils :ApiRepository{

      var appContext: Context? = null

    /**
     * Stores only the application context of the first non-null argument; null and later calls
     * change nothing, so no Activity is retained.
     */
    fun initContext(context:Context?) {
        if (context != null) {
            if (appContext == null) { 
                appContext = context.getApplicationContext()   
            }
        } 
    }
    /**
     * Expects an ascending array and returns the key's index or, when absent, -(insertion point +
     * 1): key 5 in [1, 3, 7] ends with lo = 2 and returns -3, and an empty array returns -1.
     */
    fun binarySearch(key: Int, a: IntArray): Int {
        var lo = 0
        var hi = a.size - 1

        while (lo <= hi) {
            // ushr binds looser than +, so this is (lo + hi) ushr 1; the unsigned shift keeps the
            // midpoint correct even when lo + hi overflows Int.
            val mid = lo + hi ushr 1
            val midVal = a[mid]

            if (key > midVal) {
                lo = mid + 1
            } else if (key < midVal) {
                hi = mid - 1
            } else {
                return mid // key found
            }
        }
        return -(lo + 1) // key not found
    }
    /**
     * Falls back to the text after the last dot of the full name when the simple name is empty, as
     * it is for anonymous classes, then adds '{' and the identity hash in hex; a null owner
     * appends just "null".
     */
    fun appendSimpleClassName(sb: StringBuilder, obj: LifecycleOwner?) {
        if (obj == null) {
            sb.append("null")
        } else {
            val className = obj.javaClass.simpleName
            val name = if (className.isNotEmpty()) className else {
                val name = obj.javaClass.name
                val end = name.lastIndexOf('.')
                if (end > 0) name.substring(end + 1) else name
            }
            sb.append(name)
            sb.append('{')
            sb.append(Integer.toHexString(System.identityHashCode(obj)))
        }
    }
    /**
     * 0 gives a rounded and 1 a cut corner; any other value is also rounded, and each call makes a
     * new instance.
     */
    fun createRequestStrategy(type: Int): CornerTreatment {
        val tempStrategy = when (type) {
            0 -> RoundedCornerTreatment()
            1 -> CutCornerTreatment()
            else -> RoundedCornerTreatment()
        }
        return tempStrategy   
    }
    
        /**
         * An unknown extension makes the map return null, which fails the non-null String
         * declaration, so it lands in the catch with any other throwable and yields an empty
         * string.
         */
        fun getMimeType(filePath: String): String {
        return try {
            val contentType: String = URLConnection.getFileNameMap().getContentTypeFor(filePath)
            contentType
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }
    /**
     * A reusable continuation is reused only when claimReusable returns one and resetReusableState
     * succeeds; otherwise it is wrapped anew with 2, and any other continuation with 1.
     */
    fun getOrCreateCancellable(uCont: Continuation<*>): CancellableContinuation2<*> {
        if (uCont is ReusableContinuation<*>) {
            uCont.claimReusable()?.let {
                if (it.resetReusableState()) return it
            }
            return CancellableContinuation2(2, uCont)
        }
        return CancellableContinuation2(1, uCont)
    }
    /** Reports the event [key] with no data, as [reportMemberFun] does. */
    fun report(key: String) = reportMemberFun(key)

    /**
     * With no reportCallback set the event is not sent, but in debug builds the line "key:share"
     * is still logged for key share.
     */
    fun reportMemberFun(key: String) {
        // No data goes with this event.
        val data: Map<String, Any> = emptyMap()
        WeChatAuthHelper.configBean.reportCallback?.invoke(key, data)
        if (DebugFlags.isDebug()) {
            val content = "key:$key"
            AppLog.logger.log(
                LogFormatter.format(
                    TagFormatter.format(
                        AppLog.logger,
                        "MemberFunReportHelper",
                        '['
                    ),
                    "", content
                )
            )
        }
    }
        /**
         * Sends an empty key, so only the map {value=click} separates it from reportShowEvent; the
         * map's toString is also the debug line.
         */
        fun reportClickEvent() {
        val data: Map<String, Any> = mapOf("value" to "click")
        WeChatAuthHelper.configBean.reportCallback?.invoke("",data)
        if (DebugFlags.isDebug()) {
            val content = "" + data
            AppLog.logger.log(
                LogFormatter.format(
                    TagFormatter.format(
                        AppLog.logger,
                        "MemberFunReportHelper",
                        '['
                    ),
                    "", content
                )
            )
        }
    }
    
        fun reportShowEvent() {
        val data: Map<String, Any> = mapOf("value" to "show")
        WeChatAuthHelper.configBean.reportCallback?.invoke("",data)
        if (DebugFlags.isDebug()) {
            val content = "" + data
            AppLog.logger.log(
                LogFormatter.format(
                    TagFormatter.format(
                        AppLog.logger,
                        "MemberFunReportHelper",
                        '['
                    ),
                    "", content
                )
            )
        }
    }   
    /**
     * Keeps the caller's key, unlike the click and show events; key pay logs "pay,
     * value:{value=success}".
     */
    fun reportSuccess(key: String) {
        val data: Map<String, Any> = mapOf("value" to "success")
        WeChatAuthHelper.configBean.reportCallback?.invoke(key,data)
        if (DebugFlags.isDebug()) {
            val content = "$key" + ", value:" + data
            AppLog.logger.log(
                LogFormatter.format(
                    TagFormatter.format(
                        AppLog.logger,
                        "MemberFunReportHelper",
                        '['
                    ),
                    "", content
                )
            )
        }
    }
        fun refreshElevation(view: View) {
        val backgound: Drawable? = view.background
        if (backgound is MaterialShapeDrawable) {
            updateElevationOffset(view, backgound)
        }
    }
    /**
     * Sums the elevation of each View ancestor up to the first parent that is not a View, so
     * parents at 2f and 4f give 6f; nothing happens while the elevation overlay is disabled.
     */
    fun updateElevationOffset(view: View, background: MaterialShapeDrawable) {
        if (background.isElevationOverlayEnabled) {
            var accumulateElevation = 0f
            var ancestor = view.parent
            while (ancestor is View) {
                accumulateElevation += ViewCompat.getElevation(ancestor as View)
                ancestor = ancestor.parent
            }
            // Updates the drawable's parent elevation (and redraws) only when it changed.
            if (background.parentAbsoluteElevation != accumulateElevation) {
                background.parentAbsoluteElevation = accumulateElevation
            }
        }
    }
            /**
             * Narrows by 32, 16, 8 and 4 bit steps, shifting past all-zero low parts, then the low
             * four bits settle the rest: 1L shl 40 adds 32 and 8 and returns 40, while 0 fails
             * every test and returns -1.
             */
            fun countTrailingZeroBits(i: Long): Int {
        var x = i
        var n = 32
        if (x and 0x00000000FFFFFFFFL == 0L) {
            x = x shr 32
        } else {
            n = 0
        }
        if (x and 0x000000000000FFFFL == 0L) {
            n += 16
            x = x shr 16
        }
        if (x and 0x00000000000000FFL == 0L) {
            n += 8
            x = x shr 8
        }
        if (x and 0x000000000000000FL == 0L) {
            n += 4
            x = x shr 4
        }
        if (x and 0x0000000000000001L == 0L) {
            if (x and 0x0000000000000002L != 0L) {
                n += 1
            } else if (x and 0x0000000000000004L != 0L) {
                n += 2
            } else if (x and 0x0000000000000008L != 0L) {
                n += 3
            } else {
                n = -1
            }
        }
        return n
    }
}

/** Each image result as a result-page item (id and url). */
fun List<ImageResult>.toPairList(): ArrayList<MakeResultItemUiState> {
        // Presized to the list length; one item per result, in the same order.
        val pairs = ArrayList<MakeResultItemUiState>(this.size)
        for (item in this) pairs.add(MakeResultItemUiState(itemId = item.id, imageUrl = item.url))
        return pairs
    }
