/*
 * Gson-mapped notification page; "lists" defaults to an empty list when absent.
 */
package app.model3

import kotlin.collections.emptyList
import com.google.gson.annotations.SerializedName

data class NotificationResponse(
    @SerializedName("lists")
    val lists: List<NotificationInfoResponse> = emptyList(),
)
