/*
 * Describes one uploaded file as returned in JSON, and is Parcelable so it can travel in Intents
 * or Bundles. The Parcel order is id, originalFileName, status, uploadResult, fileTag.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UploadResult(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("originalFileName")
    val originalFileName: String? = null,

    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("uploadResult")
    val uploadResult: String? = null,

    @SerializedName("fileTag")
    val fileTag: String? = null

) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(originalFileName)
        // status is a nullable Int, so a 0 or 1 flag goes first. The constructor reads that flag
        // before deciding whether to read the value, which keeps the later strings aligned.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(uploadResult)
        parcel.writeString(fileTag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadResult> {
        override fun createFromParcel(parcel: Parcel): UploadResult {
            return UploadResult(parcel)
        }

        override fun newArray(size: Int): Array<UploadResult?> {
            return arrayOfNulls(size)
        }
    }
}
