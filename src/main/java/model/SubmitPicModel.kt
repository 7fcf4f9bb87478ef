/*
 * Gson model that holds one picture URL under the JSON key url.
 */
package model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SubmitPicModel(
    @SerializedName(value = "url")
    @Expose
    val url: String = ""
)
