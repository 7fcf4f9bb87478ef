/*
 * Mutable view of an image task's state as Gson decodes it: status code, progress, duration,
 * result images and optional material details.
 */
package app.model3

import com.google.gson.annotations.SerializedName

/**
 * progress and duration are typed as Number, so either integer or decimal JSON values fit. They
 * and the third-party fields stay null when absent.
 */
data class ImageTaskResultResponse(
    @SerializedName("imageTaskId") var imageTaskId: String = "",
    @SerializedName("status") var status: Int = 0,
    @SerializedName("progress") var progress: Number? = null,
    @SerializedName("duration") var duration: Number? = null,
    @SerializedName("imageResults") var imageResults: List<ImageResult> = listOf(),
    @SerializedName("thirdMaterialItemId") var thirdMaterialItemId: String? = null,
    @SerializedName("thirdId") var thirdId: String? = null,
    @SerializedName("materialCategoryName") var materialCategoryName: String? = null,
    @SerializedName("thirdMaterialItemUrl") var thirdMaterialItemUrl: String? = null,
    @SerializedName("createTimestamp") var createTimestamp: Long = 0,
)
