/*
 * Optional hooks supplied by the host app; PayManager calls showLoading and hideLoading when they
 * are set and otherwise uses its own dialog.
 */
package pay

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

data class UIBridge(
    var loadAvatar: ((imageView: ImageView) -> Unit)? = null,
    var showLoading: ((activity: Activity) -> Unit)? = null,
    var hideLoading: ((activity: Activity) -> Unit)? = null,
    var wxHandler: ((data: Intent?, handler: IWXAPIEventHandler) -> Unit)? = null
)

typealias UiBridge = UIBridge
