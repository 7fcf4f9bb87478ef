/*
 * Holds an avatar entry's id, URL and selection item type as parsed by Gson, and lets it pass
 * through a Parcel as three strings.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HeadPortrait(
    @SerializedName("id")
    val id: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("selectionItemType")
    val selectionItemType: String?
) : Parcelable {
    constructor() : this(null, null, null)
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(url)
        dest.writeString(selectionItemType)
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them (id, url, selectionItemType),
     * so changing either order swaps fields.
     */
    companion object CREATOR : Parcelable.Creator<HeadPortrait> {
        override fun createFromParcel(parcel: Parcel): HeadPortrait {
            return HeadPortrait(
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<HeadPortrait?> {
            return arrayOfNulls(size)
        }
    }
}
