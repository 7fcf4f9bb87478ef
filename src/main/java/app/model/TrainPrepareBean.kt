/*
 * Carries a prepare-train task id, a status and its upload results, as parsed by Gson and passed
 * through a Parcel. writeToParcel and CREATOR.createFromParcel must match field by field. Each
 * nullable value is preceded by an int flag, and the list is preceded by its size, so the reader
 * knows how much to consume.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TrainPrepareBean(
    @SerializedName("prepareTrainTaskId")
    val prepareTrainTaskId: String?,
    @SerializedName("status")
    val status: Long?,
    @SerializedName("uploadResultList")
    val uploadResultList: List<UploadResult>?
) : Parcelable {
    constructor() : this(null, null, null)
    override  fun describeContents(): Int {
        return 0
    }

    override  fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(prepareTrainTaskId)
        // A 0 flag marks a null status, and a 1 flag is followed by the long value.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(status)
        }
        if (uploadResultList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes first so the reader loops exactly that many times; two results, for
            // example, write 1, then 2, then each result's fields.
            dest.writeInt(uploadResultList.size)
            uploadResultList.forEach { it.writeToParcel(dest, flags) }
        }
    }



    companion object CREATOR : Parcelable.Creator<TrainPrepareBean> {
        override fun createFromParcel(parcel: Parcel): TrainPrepareBean {
            return  TrainPrepareBean(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else UploadResult.CREATOR
                    .run {
                        val toList = mutableListOf<UploadResult>()
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            toList.add(createFromParcel(parcel))
                        }
                        toList
                    }
            )
        }

        override fun newArray(size: Int): Array<TrainPrepareBean?> {
            return arrayOfNulls(size)
        }
    }
}
