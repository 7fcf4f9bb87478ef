/*
 * Click handler for the give-up button. After a 300 ms debounce it opens a delete confirm dialog
 * filled with the give-up title and description, and confirming it makes TaskResultLoader delete
 * the task. Nothing happens when the activity has no trainTaskId.
 */
package app.avatar.making

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import app.dialog.DeleteConfirmDialog
import app.ui4.AppUtils
import app.view.ViewUtils
import com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity
import com.mkxzg.portrait.gallery.R

/**
 * 入参 视图 + 上下文
 */
class GiveUpTrainClickListener(
    private val view: View,
    private val activity: DigitalAvatarMakingActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 获取当前时间戳
        val currentTime = System.currentTimeMillis()
        // The debounce time is stored on the constructor's view, not on the clicked v. For
        // example, with the last accepted click at 1000 ms, a click at 1250 ms is dropped and one
        // at 1301 ms passes; Checkable views bypass the check.
        val lastClickTime: Long = ViewUtils.getFastDoubleClick(view)
        // 如果连续点击的时间小于指定时间，不再执行点击事件--可用作防抖
        if (currentTime - lastClickTime > 300 ||
            view is Checkable
        ) {
            ViewUtils.setFastDoubleClick(view, currentTime)
            view as TextView
            activity.also { context ->
                context.trainTaskId?.let { id ->
                    val dialog = DeleteConfirmDialog().apply {
                        arguments = androidx.core.os.bundleOf(
                            "param:delete_content" to (AppUtils.getString(R.string.give_up_train_task_dialog_title)),
                            "param:delete_content_desc" to (AppUtils.getString(R.string.give_up_train_task_dialog_desc)),
                        )
                    }
                    dialog.onConfirm = TaskResultLoader(
                        context,
                        id
                    )
                    dialog.show(
                        context.supportFragmentManager,
                        System.currentTimeMillis().toString()
                    )
                }
            }
        }
    }
}
