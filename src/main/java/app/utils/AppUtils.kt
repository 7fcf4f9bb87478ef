package app.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.dialog.PermissionForwardDialog
import app.model3.BaseModelV2
import cache.CacheKey
import callbacks.ForwardCallback
import com.mkxzg.portrait.gallery.R
import database.Database
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import scopes.ForwardDialogScope
import store.CacheWriter
import java.io.File
import java.util.ArrayList

/**
 * Shared handler for the permission-forward step: it shows a dialog that lists the denied
 * permissions and names the app in its message.
 */
object AppUtils : PermissionHandler, ForwardCallback {
    override fun onForward(
    scope: ForwardDialogScope,
    deniedList: ArrayList<*>
    ) {
        val message2 = app.ui4.AppUtils.getFormattedString(
            R.string.permission_notification_content,
            app.ui4.AppUtils.getString2(com.huawei.hms.mlsdk.R.string.app_name)
        )

        // The false flag goes with this forward step; PaymentTracker.onExplain shows the same
        // texts with true for the explain step.
        scope.builder.showPermissionDialog(
            scope.task,
            false,
            PermissionForwardDialog(
                deniedList,
                app.ui4.AppUtils.getString2(R.string.permission_notification_title),
                message2
            )
        )
    }

    override fun getFile(key: CacheKey): File? = null
    override fun putFile(key: CacheKey, writer: CacheWriter) {}
}

/**
 * True only for a status code of exactly 200; every other code, other 2xx codes included, counts
 * as unsuccessful.
 */
val BaseModelV2.isSuccessful: Boolean
    get() = status.code == 200

val BaseModelV2.statusCode: Int
    get() = status.code

val BaseModelV2.message: String
    get() = status.message

/**
 * Built once per Database and kept in fieldMap under this key, so later reads reuse one dispatcher
 * instead of wrapping the executor again. The cast requires that nothing else is stored under the
 * same key.
 */
val Database.queryDispatcher: CoroutineDispatcher
    get() = fieldMap.getOrPut("QueryDispatcher") { internalQueryExecutor.asCoroutineDispatcher() } as CoroutineDispatcher

/**
 * Same caching as queryDispatcher, under its own key, so query and transaction work use separate
 * executors.
 */
val Database.transactionDispatcher: CoroutineDispatcher
    get() = fieldMap.getOrPut("TransactionDispatcher") { internalTransactionExecutor.asCoroutineDispatcher() } as CoroutineDispatcher

/**
 * Order is fixed when used as an attribute array: index 0 empty, 1 loading, 2 retry.
 */
val stateViewAttrs = intArrayOf(R.attr.emptyResource, R.attr.loadingResource, R.attr.retryResource)

fun logError(tag: String, message: String) {
    Log.e("SecurityComp10105306: $tag", message)
}

public fun ConstraintLayout.drawToBitmap2(config: Bitmap.Config): Bitmap {
    // A view that is not laid out has zero width and height, and creating a bitmap of zero size
    // fails.
    if (!ViewCompat.isLaidOut(this)) {
        throw IllegalStateException("View needs to be laid out before calling drawToBitmap()")
    }
    val bitmap = Bitmap.createBitmap(width, height, config)
    Canvas(bitmap).apply {
        // Offsetting by the scroll position draws the visible area at the bitmap's origin rather
        // than the start of the content.
        translate(-scrollX.toFloat(), -scrollY.toFloat())
        draw(this)
    }
    return bitmap
}
