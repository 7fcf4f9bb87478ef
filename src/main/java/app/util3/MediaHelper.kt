/*
 * The helpers here cover three things: forwarding a channel's elements into a FlowCollector,
 * colour arithmetic, and opening picture-selector preview activities. The colour helpers produce a
 * gray ARGB from an L* value, convert an 8-bit gamma value to linear scaled by 100, and give the
 * mid-gray luminance. Both preview openers share ImageBinder's click throttle. They use
 * startActivityForResult when the context is an Activity and a new-task start otherwise.
 */
package app.util3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.luck.picture.lib.PicturePreviewActivity
import com.luck.picture.lib.PictureSelectorPreviewWeChatStyleActivity
import com.luck.picture.lib.PictureVideoPlayActivity
import app.debug.LibCommonConfig
import kotlinx.coroutines.channels.ReceiveChannel
import app.channel.cancelConsumed
import app.color.XyzConverter
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.pow

class MediaHelper {

    companion object {

        // 将通道中的元素逐个发送给 collector，通道关闭时结束；consume 为 true 时结束后取消通道
        @JvmStatic
        suspend fun <T> collectWithRetry(
            collector: FlowCollector<T>,
            channel: ReceiveChannel<T>,
            consume: Boolean
        ) {
            // A ThrowingCollector fails at once with its stored cause, before the channel is
            // read or cancelled.
            if (collector is ThrowingCollector) throw collector.cause
            // Holds the failure, if any, so the finally block can cancel the channel with it.
            // After a normal close it stays null.
            var cause: Throwable? = null
            try {
                while (true) {
                    val result = channel.receiveCatching()
                    // A close with a cause rethrows that cause, while a plain close ends the loop
                    // normally.
                    if (result.isClosed) {
                        result.exceptionOrNull()?.let { throw it }
                        break
                    }
                    collector.emit(result.getOrThrow())
                }
            } catch (e: Throwable) {
                cause = e
                throw e
            } finally {
                // With consume false, the channel is not cancelled, even when collection fails.
                if (consume) channel.cancelConsumed(cause)
            }
        }

        @JvmField
        var cachedSession: LibCommonConfig? = null


        @JvmField
        val rgbToLms = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )

        @JvmField
        val lmsToRgb = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )

        /**
         * X, Y and Z scale factors that labToArgb multiplies into its relative values; Y is 100.
         */
        @JvmField
        val whitePoint = floatArrayOf(95.047f, 100.0f, 108.883f)


        @JvmField
        val rgbToXyz = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )

        @JvmStatic
        fun labToArgb(lStar: Float): Int {
            if (lStar < 1f) return android.graphics.Color.BLACK

            if (lStar > 99f) return android.graphics.Color.WHITE

            val fy = (lStar + 16.0f) / 116.0f
            // This produces a neutral gray: with a* and b* zero, x, y and z all come from the same
            // fy. At L*=50, fy=66/116≈0.569 and each relative value is ≈0.1842, giving X≈17.51,
            // Y≈18.42 and Z≈20.06. The cube branch for y starts above L*=8, where
            // (24/116)^3≈0.008856, matching the threshold used for x and z.
            val y = if (lStar > 8f) fy * fy * fy else lStar / 903.2963f

            val x = run {
                val fx = fy * fy * fy
                if (fx > 0.008856452f) fx else (fy * 116.0f - 16.0f) / 903.2963f
            }

            val zVal = run {
                val fz = fy * fy * fy
                if (fz > 0.008856452f) fz else (fy * 116.0f - 16.0f) / 903.2963f
            }

            return XyzConverter.xyzToArgb(x * whitePoint[0], y * whitePoint[1], zVal * whitePoint[2])
        }

        @JvmStatic
        fun openPicturePreview(
            context: Context,
            isPlayVideoStyle: Boolean,
            bundle: Bundle,
            action: Int
        ) {
            if (ImageBinder.isRapidClick()) return
            val intent = Intent()
            val target = if (isPlayVideoStyle) {
                PictureSelectorPreviewWeChatStyleActivity::class.java
            } else {
                PicturePreviewActivity::class.java
            }
            intent.setClass(context, target)
            intent.putExtras(bundle)
            // From an Activity, the result returns to its onActivityResult with action as the
            // request code. Other contexts need FLAG_ACTIVITY_NEW_TASK to start an activity and
            // get no result back.
            if (context is Activity) (context as Activity).startActivityForResult(
                intent, action
            ) else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }

        @JvmStatic
        fun openVideoPreview(
            context: Context, bundle: Bundle
        ) {
            if (ImageBinder.isRapidClick()) return
            val intent = Intent()
            intent.setClass(
                context, PictureVideoPlayActivity::class.java
            )
            intent.putExtras(bundle)
            // Uses the same split as openPicturePreview, with a fixed request code of 166.
            if (context is Activity) (context as Activity).startActivityForResult(
                intent, 166
            ) else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }

        @JvmStatic
        fun gammaToLinear(i: Int): Float {
            val f = i / 255f
            // For example, i=10 gives f≈0.0392, which falls in the linear segment, so the result
            // is ≈0.304. i=128 gives ≈21.6 and i=255 gives 100. Inputs outside 0..255 are not
            // clamped.
            return (if (f <= 0.04045f) {
                f / 12.92f
            } else {
                ((f + 0.055f) / 1.055f).pow(2.4f)
            }) * 100f
        }

        @JvmStatic
        fun midGrayLuminance(): Float {
            // 50.0f + 16.0 is promoted to Double. The result, ≈18.42, equals the Y that
            // labToArgb(50f) computes.
            val fy = (50.0f + 16.0) / 116.0
            return Math.pow(fy, 3.0).toFloat() * 100.0f
        }
    }

}
