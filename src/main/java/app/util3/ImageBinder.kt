/*
 * Static helpers live in the companion: a click throttle keyed on lastClickTime, Glide loading
 * with ImageTransformation(3), bitmap sharing through WeChatHolder.mWxApi, an avatar fallback to
 * AppPreferences.digitalUserAvatar, and running a suspend block with a thread context installed.
 * The throttle state is process-wide, and MediaHelper's preview openers also call isRapidClick, so
 * an accepted click in any caller starts one 800 ms window for all of them.
 */
package app.util3

import android.content.res.Resources
import android.graphics.Bitmap
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import app.model.UserInfo
import app.loader.ImageLoader
import app.ui4.AppUtils
import app.debug.WeChatHolder
import app.core.AppPreferences
import app.input2.FlowCollector
import app.input2.Loader
import app.image.ImageTransformation
import app.continuation.ContextContinuation
import app.threadcontext.restoreThreadContext
import app.threadcontext.updateThreadContext
import java.io.ByteArrayOutputStream
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.io.use
import com.mkxzg.portrait.gallery.R

/**
 * 图片加载与微信分享工具。
 */
class ImageBinder(resources: Resources) : ImageLoader {

    companion object {
        /**
         * Volatile, so a value written on one thread is seen by reads on other threads.
         */
        @Volatile
        @JvmField
        var cachedLoader: Loader? = null

        @Volatile
        @JvmField
        var cachedFetcher: FlowCollector? = null

        /**
         * Time of the last accepted click in milliseconds. It starts at 0, so the first call is
         * accepted.
         */
        @JvmField
        var lastClickTime: Long = 0L

        // 800 毫秒内的重复点击视为快速点击
        @JvmStatic
        fun isRapidClick(): Boolean {
            val now = System.currentTimeMillis()
            // A rejected click does not update lastClickTime, so the window runs from the last
            // accepted click. For example, a click accepted at 1000 makes 1500 and 1700 rejected
            // and 1800 accepted.
            if (now - lastClickTime < 800) return true
            lastClickTime = now
            return false
        }

        // 在给定上下文中以不经调度的方式直接执行 block
        @JvmStatic
        suspend fun <T, V> withThreadContext(
            context: CoroutineContext,
            value: V,
            countOrElement: Any?,
            block: suspend (V) -> T
        ): T = suspendCoroutineUninterceptedOrReturn { continuation ->
            val oldState = updateThreadContext(context, countOrElement)
            // The thread context is installed before the block starts and restored in finally. It
            // is therefore undone whether the block returns a value, throws, or suspends
            // (returning the suspension marker, which makes this call suspend).
            try {
                block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(continuation, context))
            } finally {
                restoreThreadContext(context, oldState)
            }
        }

        @JvmStatic
        fun UserInfo.nonBlankName(): String {
            return if (headSculpture.isNullOrBlank()) AppPreferences.digitalUserAvatar else headSculpture
        }

        @JvmStatic
        fun shareBitmapToWeChat(bitmap: Bitmap) {
            // Without WeChat installed, the method only shows a toast and returns, and the bitmap
            // is not recycled.
            if (!WeChatHolder.mWxApi.isWXAppInstalled) {
                AppUtils.showToast(AppUtils.getString2(R.string.wechat_not_find_tip))
                return
            }
            val imageObject = WXImageObject(bitmap)
            val message = WXMediaMessage()
            message.mediaObject = imageObject
            // The thumbnail keeps the aspect ratio at 120 px wide, e.g. 1080x1920 gives 120x213.
            // Integer division throws on a zero width; a very wide image (height below width/120)
            // gets a 1 px high thumbnail, since createScaledBitmap rejects a height of 0.
            val thumbBitmap = Bitmap.createScaledBitmap(bitmap, 120, (120 * bitmap.height / bitmap.width).coerceAtLeast(1), true)
            val thumbData = ByteArrayOutputStream().use {
                // PNG is lossless, so the quality value 80 does not change the output.
                thumbBitmap.compress(Bitmap.CompressFormat.PNG, 80, it)
                it.flush()
                it.toByteArray()
            }
            message.thumbData = thumbData
            bitmap.recycle()
            val request = SendMessageToWX.Req()
            // The current time in milliseconds serves as the transaction string for this request.
            request.transaction = System.currentTimeMillis().toString()
            request.message = message
            request.scene = 0
            WeChatHolder.mWxApi.sendReq(request)
            bitmap.recycle()
        }

        @JvmField
        var pendingCount: Int = 0

        @JvmStatic
        fun decrementPending() {
            // The count never goes below zero: calling this at 0 leaves it at 0.
            if (pendingCount > 0) pendingCount--
        }

        // styleable 索引常量
        @JvmField
        val recyclerStyleable = intArrayOf(android.R.attr.orientation,
            android.R.attr.clipToPadding, android.R.attr.descendantFocusability,
            com.youth.banner.R.attr.fastScrollEnabled, com.youth.banner.R.attr.fastScrollHorizontalThumbDrawable,
            com.youth.banner.R.attr.fastScrollHorizontalTrackDrawable, com.youth.banner.R.attr.fastScrollVerticalThumbDrawable,
            com.youth.banner.R.attr.fastScrollVerticalTrackDrawable, com.youth.banner.R.attr.layoutManager,
            com.youth.banner.R.attr.reverseLayout, com.youth.banner.R.attr.spanCount,
            com.youth.banner.R.attr.stackFromEnd)

        /** The user's avatar: headSculpture, or the stored avatar when it is blank. */
        @JvmStatic
        fun avatarUrl(userInfo: UserInfo): String = userInfo.nonBlankName()

        @JvmStatic
        @JvmName("loadImageInto")
        fun loadImage(view: AppCompatImageView, imgUrl: String) = view.loadImage(imgUrl)

        /** A background image, loaded as [loadImage] does. */
        @JvmStatic
        fun loadBackground(view: AppCompatImageView, imgUrl: String) = view.loadImage(imgUrl)

        @JvmStatic
        fun AppCompatImageView.loadImage(imgUrl: String) {
            val requestManager = Glide.with(this)
            // Glide.with(view) ties the request to the lifecycle the view belongs to. into(this)
            // replaces any request still pending on the same view.
            requestManager.asDrawable().load(imgUrl).apply(RequestOptions().transform(ImageTransformation(3))).into(this)
        }
    }
}
