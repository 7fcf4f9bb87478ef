/*
 * Handles a tap on a result image. Every image in the activity's adapter is copied into an
 * ImageInfo, and MakeAgainActivity opens with that list, the activity's task fields and the tapped
 * image's URL. Nothing happens if the adapter is empty or any URL is null or empty.
 */
package app.makeresult

import android.text.TextUtils
import app.model2.ImageInfo
import com.valnonix.ai.camera.ui.again.MakeAgainActivity
import com.valnonix.ai.camera.ui.result.MakeResultActivity

class MakeAgainClickHandler(private val activity: MakeResultActivity) : (MakeResultItemUiState) -> Unit {
    override fun invoke(item: MakeResultItemUiState) {
        val images = activity.imageAdapter.items
        val imageInfos = ArrayList<ImageInfo>(images.size)
        for (image in images) {
            imageInfos.add(ImageInfo(image.itemId, image.imageUrl))
        }
        // An empty list counts as an error from the start, so the URL scan runs only when there is
        // at least one image.
        var checkError = imageInfos.isEmpty()
        if (!checkError) {
            for (data in imageInfos) {
                if (TextUtils.isEmpty(data.url)) {
                    checkError = true
                    break
                }
            }
        }
        if (imageInfos.isEmpty() || checkError) {
            return
        }
        MakeAgainActivity.Launcher.start(
            activity,
            activity.name,
            activity.thirdId,
            activity.thirdMaterialItemId,
            activity.imageTaskId,
            activity.coverUrl,
            imageInfos,
            item.imageUrl
        )
    }

}
