/*
 * Keeps the page indicator and the view model's selected image in step with the ViewPager.
 */
package app.again.callback

import app.banner.EmptyPageChangeListener
import app.binding2.ImagePreviewBinding
import com.valnonix.ai.camera.ui.again.MakeAgainActivity
import kotlinx.coroutines.flow.update

/** ViewPager 图片切换 */
internal class PhotoPageChangeListener(
    private val binding: ImagePreviewBinding,
    private val activity: MakeAgainActivity,
    private val uiState: MakeAgainUiState
) : EmptyPageChangeListener() {

  override fun onPageSelected(position: Int) {
    // The zero-based page position becomes a one-based label, so page 0 shows 1.
    binding.tvIndicator.text = (position + 1).toString()
    activity.run {
      // Indexes the image list captured when the listener was built, not the current state.
      val imageInfo = uiState.imgUrls[position]
      viewModel.uiState.update { it.copy(imgInfo = imageInfo) }
    }
  }
}
