/*
 * Holds a withdrawal's cash and status as Gson-mapped ints, defaulting to zero.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class WithdrawResult(
        @SerializedName("cash")
        var cash: Int = 0,
        @SerializedName("status")
        var status: Int = 0
) {
}
