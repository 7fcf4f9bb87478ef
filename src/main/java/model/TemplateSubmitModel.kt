/*
 * Gson model for a template submission. name, diamondAmount, pushType and materialDTOList map to
 * JSON keys, with each picture as a SubmitPicModel. id and status are marked Expose false both
 * ways, so Gson leaves them out when it honors Expose.
 */
package model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TemplateSubmitModel(
    @JvmField
    @Expose(serialize = false, deserialize = false)
    var id: Long = 0,
    @JvmField
    @Expose(serialize = false, deserialize = false)
    var status: Int = -1,

    @SerializedName("name")
    @Expose
    var name: String = "",
    @SerializedName("diamondAmount")
    @Expose
    var diamondAmount: Int = -1,
    @SerializedName("pushType")
    @Expose
    var pushType: Int? = null,
    @SerializedName("materialDTOList")
    @Expose
    var materialDTOList: List<SubmitPicModel> = emptyList(),

    ) {
    /**
     * Lists all six properties, including id and status.
     */
    override fun toString(): String {
        return "TemplateSubmitModel(id=$id, status=$status, name=$name, diamondAmount=$diamondAmount, pushType=$pushType, materialDTOList=$materialDTOList)"
    }
}
