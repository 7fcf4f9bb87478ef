/*
 * Gson-mapped image record: id, owning third-party material item id, and URL; missing fields
 * default to empty strings.
 */
package app.model3

import com.google.gson.annotations.SerializedName

data class MaterialImage(
    @SerializedName("id") val id: String = "",
    @SerializedName("thirdMaterialItemId") val thirdMaterialItemId: String = "",
    @SerializedName("url") val url: String = ""
)
