/*
 * Pairs a typed reply header with a raw JsonElement body that callers parse themselves.
 */
package app.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class ReportResponse(
    @SerializedName("responseHeader")
    var responseHeader: ReportResponseHeader?,
    @SerializedName("response")
    var response: JsonElement?
)
