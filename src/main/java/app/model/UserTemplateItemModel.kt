/*
 * Pairs a thirdMaterialItemId with a url, read from JSON by Gson and Parcelable so it can be
 * passed between components.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserTemplateItemModel(

    @SerializedName("thirdMaterialItemId")
    val thirdMaterialItemId: String? = null,

    @SerializedName("url")
    val url: String? = null
) : Parcelable {
    /**
     * Both values are nullable Strings read in the order writeToParcel writes them; changing the
     * order on either side would swap the id and the url on arrival.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thirdMaterialItemId)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserTemplateItemModel> {
        override fun createFromParcel(parcel: Parcel): UserTemplateItemModel {
            return UserTemplateItemModel(parcel)
        }

        override fun newArray(size: Int): Array<UserTemplateItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
