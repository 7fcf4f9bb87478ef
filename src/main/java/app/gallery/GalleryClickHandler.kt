/*
 * Handles a tap on a history item's gallery image. It logs the tapped image and the item as JSON
 * when DebugFlags.isDebug() is true, then opens MakeAgainActivity with the item's material and
 * task fields.
 */
package app.gallery

import app.delay.CoroutineDelay
import app.log.AppLog
import app.model2.HistoryItemUiState
import app.model2.ImageInfo
import app.ui4.AppUtils
import app.ui4.DebugFlags
import app.util2.LogFormatter
import app.util2.TagFormatter
import com.valnonix.ai.camera.ui.again.MakeAgainActivity

class GalleryClickHandler(val fragment: HistoryFragment) : (ImageInfo?, HistoryItemUiState) -> Unit {
    override fun invoke(clickImgInfo: ImageInfo?, item: HistoryItemUiState) {
        val tag = fragment.TAG
        if (DebugFlags.isDebug()) {
            val message = "mOnGalleryClick, clickImgInfo: ${clickImgInfo?.let { CoroutineDelay.toJson(it) }}, item: ${CoroutineDelay.toJson(item)}"
            val logger = AppLog.logger
            logger.log(LogFormatter.format(TagFormatter.withTag(logger, tag ?: "REFACE_TAG", '['), "", message))
        }

        val activity = fragment.activity
        val mainHandler = AppUtils.mainHandler
        // Nothing opens when the fragment has no activity or clickImgInfo is null; the image info
        // only gates the launch and is not passed on, and the last argument is null.
        activity?.let {
            clickImgInfo?.let {

                MakeAgainActivity.Launcher.start(
                    fragment.requireActivity(),
                    item.materialCategoryName,
                    item.thirdId,
                    item.thirdMaterialItemId,
                    item.imageTaskId,
                    item.thirdMaterialItemUrl,
                    item.imgUrls,
                    null
                )
            }
        }
    }
}
