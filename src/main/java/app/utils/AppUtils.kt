/*
 * Shared helpers. The AppUtils object shows the permission-forward dialog, acts as a disk cache
 * that keeps nothing, and reads both response envelope types through one set of method names.
 * Top-level code adds envelope extensions, per-database Room coroutine dispatchers, a logging
 * helper and a bitmap capture of a laid-out ConstraintLayout.
 */
package app.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.dialog.PermissionForwardDialog
import app.model3.BaseModel
import app.model3.BaseModelV2
import com.bumptech.glide.load.Key
import callbacks.ForwardCallback
import com.mkxzg.portrait.gallery.R
import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import scopes.ForwardDialogScope
import com.bumptech.glide.load.engine.cache.DiskCache
import java.io.File
import java.util.ArrayList

object AppUtils : PermissionHandler, ForwardCallback {
    override fun onForward(
    scope: ForwardDialogScope,
    deniedList: ArrayList<*>
    ) {
        // The name is fully qualified because inside this object the bare name AppUtils means this
        // object itself, not app.ui4.AppUtils.
        val message2 = app.ui4.AppUtils.getFormattedString(
            R.string.permission_notification_content,
            app.ui4.AppUtils.getString2(R.string.app_name)
        )

        scope.builder.showHandlePermissionDialog(
            scope.task,
            false,
            PermissionForwardDialog(
                deniedList.map { it.toString() },
                app.ui4.AppUtils.getString2(R.string.permission_notification_title),
                message2
            )
        )
    }

    /**
     * As a disk cache it keeps nothing: every lookup misses, and the writer handed to putFile is
     * never run.
     */
    override fun getFile(key: Key): File? = null
    override fun putFile(key: Key, writer: DiskCache.Writer) {}

    /** True when the envelope's status code is 200 (see [BaseModelV2.isSuccessful]). */
    @JvmStatic
    fun isSuccessful(response: BaseModelV2<*>): Boolean = response.isSuccessful

    /**
     * Gives the same result as isSuccessful; the paired getters below also return identical
     * values, so callers can use either name for both envelope types.
     */
    @JvmStatic
    fun isSuccess(response: BaseModelV2<*>): Boolean = response.isSuccessful

    @JvmStatic
    fun getStatusCode(response: BaseModelV2<*>): Int = response.statusCode

    @JvmStatic
    fun getCode(response: BaseModelV2<*>): Int = response.statusCode

    @JvmStatic
    fun getMessage(response: BaseModelV2<*>): String = response.messageText

    /** The older envelope: successful when its success flag is set and its code is 200. */
    @JvmStatic
    fun isSuccessful(response: BaseModel<*>): Boolean = response.success && response.code == 200

    @JvmStatic
    fun isSuccess(response: BaseModel<*>): Boolean = isSuccessful(response)

    @JvmStatic
    fun getStatusCode(response: BaseModel<*>): Int = response.code

    @JvmStatic
    fun getCode(response: BaseModel<*>): Int = response.code

    /**
     * Prefers msg, then info, then an empty string, so callers never get null.
     */
    @JvmStatic
    fun getMessage(response: BaseModel<*>): String = response.msg ?: response.info ?: ""

    /** The view drawn into a new bitmap of its size ([ConstraintLayout.drawToBitmap2]). */
    @JvmStatic
    fun drawToBitmap2(view: ConstraintLayout, config: Bitmap.Config): Bitmap = view.drawToBitmap2(config)
}

/**
 * Here success depends only on the nested message code, while the BaseModel version also requires
 * its success flag.
 */
val BaseModelV2<*>.isSuccessful: Boolean
    get() = message.code == 200

val BaseModelV2<*>.statusCode: Int
    get() = message.code

/** The server's message text ("messageInfo"); "" when absent. */
val BaseModelV2<*>.messageText: String
    get() = message.info ?: ""

/**
 * Built once per RoomDatabase and kept in fieldMap under this key, so later reads reuse one dispatcher
 * instead of wrapping the executor again. The cast requires that nothing else is stored under the
 * same key.
 */
val RoomDatabase.queryDispatcher: CoroutineDispatcher
    get() = backingFieldMap.getOrPut("QueryDispatcher") { queryExecutor.asCoroutineDispatcher() } as CoroutineDispatcher

/**
 * Uses the same caching as queryDispatcher but under its own key, so the query and transaction
 * dispatchers never replace each other.
 */
val RoomDatabase.transactionDispatcher: CoroutineDispatcher
    get() = backingFieldMap.getOrPut("TransactionDispatcher") { transactionExecutor.asCoroutineDispatcher() } as CoroutineDispatcher

/**
 * When these are read as styled attributes, index order matters: empty is 0, loading is 1 and
 * retry is 2.
 */
val stateViewAttrs = intArrayOf(R.attr.emptyResource, R.attr.loadingResource, R.attr.retryResource)

/**
 * Every tag gets the same fixed prefix, so all entries from this helper share one recognizable tag
 * start.
 */
fun logError(tag: String, message: String) {
    Log.e("SecurityComp10105306: $tag", message)
}

public fun ConstraintLayout.drawToBitmap2(config: Bitmap.Config): Bitmap {
    if (!ViewCompat.isLaidOut(this)) {
        throw IllegalStateException("View needs to be laid out before calling drawToBitmap()")
    }
    // Width and height come from the current layout, and a laid-out view of zero width or height
    // still makes createBitmap throw.
    val bitmap = Bitmap.createBitmap(width, height, config)
    Canvas(bitmap).apply {
        // Shifting by the scroll offset puts the visible area at the bitmap's origin: with scrollY
        // at 100, content row 100 lands on bitmap row 0.
        translate(-scrollX.toFloat(), -scrollY.toFloat())
        draw(this)
    }
    return bitmap
}
