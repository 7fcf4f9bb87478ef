/*
 * Holds one membership price tier parsed from JSON by Gson and lets it travel between Android
 * components as a Parcelable. writeToParcel and MemberDetailBeanCreator must keep one shared field
 * order, and trialPrice is written with a presence flag so that a null value is restored as null.
 */
package app.context

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MemberDetailBean(
    @SerializedName("name") private val name: String,
    /**
     * 折扣后的价格
     */
    @SerializedName("discountPrice") val discountPrice: Long,
    @SerializedName("price") private val price: Int, //原价
    @SerializedName("vipType") var vipType: Int,
    @SerializedName("detail") val detail: String,
    @SerializedName("days") private val days: Int,
    @SerializedName("channel") val channel: Int,
    @SerializedName("trialPrice") private val trialPrice: Int?,
    @SerializedName("trialDays") private val trialDays: Int,
    val external: String?,
    val isOnTrial: Boolean,
    var isSelect: Boolean

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberDetailBean> = MemberDetailBeanCreator()
    }

    class MemberDetailBeanCreator : Parcelable.Creator<MemberDetailBean> {
        /**
         * Reads fields in exactly the order writeToParcel writes them: moving or adding one field
         * on only one side shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): MemberDetailBean = MemberDetailBean(
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<MemberDetailBean?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(name)
            writeLong(discountPrice)
            writeInt(price)
            writeInt(vipType)
            writeString(detail)
            writeInt(days)
            writeInt(channel)
            // A null trialPrice writes a single 0, while 30 writes 1 then 30, so the reader checks
            // the flag before reading a value.
            if (trialPrice == null) writeInt(0) else {
                writeInt(1)
                writeInt(trialPrice)
            }
            writeInt(trialDays)
            writeString(external)
            // Booleans travel as 1 or 0, and the reader treats any non-zero int as true.
            writeInt(if (isOnTrial) 1 else 0)
            writeInt(if (isSelect) 1 else 0)
        }

    }

}
