/*
 * Holds the trainTaskId that Gson reads from a JSON response.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class TrainSubmitResultBean(

    @SerializedName("trainTaskId")
    val trainTaskId: String? = null

)
