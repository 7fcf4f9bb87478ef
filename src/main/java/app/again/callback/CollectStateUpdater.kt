/*
 * Switches the collect icon between its collected and uncollected drawables; a collect id of -1
 * means not collected, and any other id means collected.
 */
package app.again.callback

import com.valnonix.ai.camera.ui.again.MakeAgainActivity
import com.mkxzg.portrait.gallery.R

/** 收藏相关逻辑, 更新 UI */
internal class CollectStateUpdater(
    private val activity: MakeAgainActivity
) : suspend (Long) -> Unit {

  override suspend fun invoke(collectId: Long) {
    val isCollected = collectId != -1L
    activity.binding.ivCollect.setImageResource(
        if (isCollected) R.drawable.ic_collect else R.drawable.ic_uncollect
    )
  }
}
