/*
 * Carries package-level settings parsed by Gson. agreeButton stays true when the key is missing,
 * because the initializer runs in the no-arg constructor.
 */
package app.billing

import com.google.gson.annotations.SerializedName

class PkgConfig {
    /**
     * 同意按钮，默认开启
     */
    @SerializedName("agreeButton")
    var agreeButton: Boolean = true
        private set
    /**
     * 投诉联系信息
     */
    @SerializedName("complainContact")
    var complainContact: ContactInfo? = null
        private set

    override fun toString(): String = "PkgConfig(agreeButton=$agreeButton, complainContact=$complainContact)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is PkgConfig) return false;

        // complainContact is compared with the equals that ContactInfo inherits, which compares by
        // reference, since ContactInfo does not override it.
        return this.agreeButton == other.agreeButton && this.complainContact == other.complainContact;
    }

    override fun hashCode(): Int {
        // true counts as 1, so agreeButton true with no contact gives 1*31+0 = 31.
        var result = if (agreeButton) 1 else 0
        result = result * 31 + (complainContact?.hashCode() ?: 0)
        return result
    }

}
