/*
 * Task id, filled from either the imageTaskId or the upscalingImageTaskId key.
 */
package app.model3

import com.google.gson.annotations.SerializedName

data class ImageTaskResponse(
    @SerializedName(value = "imageTaskId", alternate = ["upscalingImageTaskId"]) val imageTaskId: String = "",
)
