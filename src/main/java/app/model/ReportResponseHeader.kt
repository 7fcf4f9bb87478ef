/*
 * Gson model of a reply header: an integer status, a long time, and nullable message and version
 * strings.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ReportResponseHeader(
    @SerializedName("status")
    var status: Int,
    @SerializedName("time")
    var time: Long,
    @SerializedName("msg")
    var msg: String?,
    @SerializedName("version")
    var version: String?
)
