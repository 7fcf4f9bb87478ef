/*
 * Holds a user template and its item list, mapped from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel form one binary layout,
 * so both must handle the fields in the same order. The nullable Ints and the list are each
 * written after a presence flag: 0 means null and nothing more follows, and 1 means the value
 * follows. List items are written and read through UserTemplateItemModel's own parcel methods.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserTemplateModel(
    @SerializedName("id")val id: String? = null,
    @SerializedName("name")val name: String? = null,
    @SerializedName("thirdId")val thirdId: String? = null,
    @SerializedName("thumbnailImageUrl")val thumbnailImageUrl: String? = null,
    @SerializedName("diamondAmount")val diamondAmount: Int? = null,
    @SerializedName("status")val status: Int? = null,
    @SerializedName("pushType")val pushType: Int = 0,
    @SerializedName("createTime")
    val templateCreateTime: Long = 0L,
    @SerializedName("auditFailDesc")
    val auditFailDesc: String? = null,
    @SerializedName("banResult")
    var banResult: String? = null,
    @SerializedName("authorName")val authorName: String? = null,
    @SerializedName("authorBizId")val authorBizId: String? = null,
    @SerializedName("list")val list: MutableList<UserTemplateItemModel>? = null
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserTemplateModel> = object : Parcelable.Creator<UserTemplateModel> {
            override fun createFromParcel(parcel: Parcel): UserTemplateModel {
                // Kotlin evaluates arguments left to right, so each read matches the write at the
                // same position in writeToParcel. For diamondAmount and status, the first readInt
                // is the flag, and the second readInt runs only when that flag is non-zero.
                return UserTemplateModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readInt(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else {
                    // For example, a two-item list arrives as flag 1 and length 2, followed by
                    // each item's data in turn. An empty list arrives as 1 and 0 and comes back as
                    // an empty list, not null.
                    val length = parcel.readInt()
                    val list = ArrayList<UserTemplateItemModel>(length)
                    for (i in 0 until length) {
                        list.add(UserTemplateItemModel.CREATOR.createFromParcel(parcel))
                    }
                    list
                })
            }

            override fun newArray(size: Int): Array<UserTemplateModel?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added or moved here must take the same position in createFromParcel, or every
     * field read after it shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(thirdId)
        out.writeString(thumbnailImageUrl)
        // Nullable values are preceded by a presence flag: 0 for null, 1 otherwise
        if (diamondAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(diamondAmount)
        }
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(status)
        }
        out.writeInt(pushType)
        out.writeLong(templateCreateTime)
        out.writeString(auditFailDesc)
        out.writeString(banResult)
        out.writeString(authorName)
        out.writeString(authorBizId)
        if (list == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(list.size)
            list.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }
}
