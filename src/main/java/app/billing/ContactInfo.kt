/*
 * Wraps one nullable contact string that Gson reads from JSON.
 */
package app.billing

import com.google.gson.annotations.SerializedName

class ContactInfo {

    @SerializedName("contact")
    var contact: String? = null
        private set
}
