/*
 * Lets a debug build share its log file. When DebugConfig.DEBUG_LOG is on, a tap builds a Uri for
 * the FileLogger file in the app's external files directory and offers it through the system share
 * chooser. When the flag is off, the tap still passes the 300 ms filter and updates the stored
 * time but does nothing else.
 */
package ui.mine.vip

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Checkable
import androidx.core.content.FileProvider
import config.DebugConfig
import app.debug.FileLogger
import app.view.lastClickTime
import com.valnonix.ai.camera.app.App
import com.valnonix.ai.camera.ui.mine.view.MineFuncItemView
import com.mkxzg.portrait.gallery.R
import java.io.File

/**
 * 分享调试日志文件
 */
class ShareClickListener(
    view: MineFuncItemView,
    private val fragment: VipFragment
) : View.OnClickListener {
    private val view: View = view

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = this.view.lastClickTime
        if (currentTime - lastClickTime > 300L || this.view is Checkable) {
            this.view.lastClickTime = currentTime
            val pMineFuncItemView = this.view as MineFuncItemView
            if (DebugConfig.DEBUG_LOG) { //调试模式下才允许
                val file = File(
                    App.instance.getExternalFilesDir(null),
                    FileLogger.fileName
                )
                val log: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        App.instance,
                        App.instance.packageName + ".fileProvider",
                        file
                    )
                } else {
                    Uri.fromFile(file)
                }
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/*"
                intent.putExtra(Intent.EXTRA_STREAM, log)
                fragment.startActivity(
                    Intent.createChooser(
                        intent,
                        fragment.getString(R.string.common_share)
                    )
                )
            }
        }
    }
}
