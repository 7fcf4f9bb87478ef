/*
 * Gson-mapped upload target: headers, object name, upload URL, play URL, and storage type, all
 * required in Kotlin.
 */
package app.model3

import com.google.gson.annotations.SerializedName

data class UploadSignModel(
    @SerializedName("header")
    var header: List<Header>,
    @SerializedName("objectName")
    var objectName: String,
    @SerializedName("playUrl")
    var playUrl: String,
    @SerializedName("storageType")
    var storageType: String,
    @SerializedName("url")
    var url: String
)
