/*
 * Carries one training result, filled by Gson from the JSON keys named in the annotations and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * walk the fields in the same order, because a Parcel holds no field names. Each nullable Long is
 * preceded by an int flag, 0 for null and 1 for present, while Strings rely on Parcel's own null
 * handling. The CREATOR companion rebuilds instances through that constructor.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TrainResultBean(

    @SerializedName("duration")
    val duration: Long? = null,

    @SerializedName("modelKey")
    val modelKey: String? = null,

    @SerializedName("progress")
    val progress: Long? = null,

    @SerializedName("rank")
    val rank: Long? = null,

    @SerializedName("status")
    val status: Long? = null,

    @SerializedName("trainTaskId")
    val trainTaskId: String? = null,

    @SerializedName("createTimestamp")
    val createTimestamp: Long? = null,

    @SerializedName("finishedTimestamp")
    val finishedTimestamp: Long? = null,

    @SerializedName("selectionItemType")
    val selectionItemType: String? = null,

    @SerializedName("headPortraitList")
    val headPortraitList: List<HeadPortrait>? = null

) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. For example, duration = 5
     * arrives as flag 1 then 5, while duration = null arrives as flag 0 with no long after it, so
     * the long read is skipped.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // This is the count written by writeToParcel; an empty list arrives as flag 1 and
            // count 0, so it comes back as an empty ArrayList, not null.
            val len = parcel.readInt()
            (0 until len).map { HeadPortrait.CREATOR.createFromParcel(parcel) }.toCollection(
                ArrayList()
            )
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(duration)
        }
        parcel.writeString(modelKey)
        if (progress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(progress)
        }
        if (rank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(rank)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(status)
        }
        parcel.writeString(trainTaskId)
        if (createTimestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createTimestamp)
        }
        if (finishedTimestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(finishedTimestamp)
        }
        parcel.writeString(selectionItemType)
        // Writes the flag, then the size, then each HeadPortrait in turn, which is the layout the
        // constructor reads back with HeadPortrait.CREATOR.
        if (headPortraitList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(headPortraitList.size)
            headPortraitList.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild single instances and arrays
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TrainResultBean> {
        override fun createFromParcel(parcel: Parcel): TrainResultBean {
            return TrainResultBean(parcel)
        }

        override fun newArray(size: Int): Array<TrainResultBean?> {
            return arrayOfNulls(size)
        }
    }
}
