/*
 * Receives the image picker's result. If it carries a non-blank select URL, it copies the
 * activity's pendingItem with that URL as its image and the final constructor argument set to
 * true. It then adds the copy through addItem and clears pendingItem.
 */
package app.digital

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.valnonix.ai.camera.ui.digitaldouble.DigitalDoubleManagerActivity
import app.ui4.IntentExtras

/** 选图结果：用所选图片更新待处理项并加入列表 */
class SelectResultCallback(
    val activity: DigitalDoubleManagerActivity
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val selectUrl = IntentExtras.getStringExtra(result.data, "param:select_url", "")
        // A missing or blank URL adds nothing and leaves pendingItem untouched.
        if (selectUrl.isNotBlank()) {
            val item = activity.pendingItem?.let {
                DigitalItemUiState(
                    selectUrl,
                    it.time,
                    it.taskStatus,
                    it.isSelect,
                    it.isTrainPrepare,
                    it.taskId,
                    it.taskTipText,
                    true
                )
            }
            // If pendingItem is null, nothing is added, but pendingItem is still reset below.
            item?.let { activity.addItem(it) }
            activity.pendingItem = null
        }
    }
}
