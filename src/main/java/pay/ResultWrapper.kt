/*
 * ApiResponse subclass whose Gson-mapped field holds the typed result payload.
 */
package pay

import com.google.gson.annotations.SerializedName
import app.api.ApiResponse

class ResultWrapper<T> : ApiResponse() {
    @SerializedName("result")
    private var result: T? = null

    fun result(): T? {
        return result
    }
}
