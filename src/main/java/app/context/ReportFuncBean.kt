/*
 * Describes one function tag by its name plus background and text colors as ints, and is passed
 * between components as a Parcelable.
 */
package app.context

import android.os.Parcel
import android.os.Parcelable

data class ReportFuncBean(
    val funcName: String,
    val funcBgColor: Int,
    val funcTextColor: Int
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportFuncBean> = ReportFuncBeanCreator()
    }

    class ReportFuncBeanCreator: Parcelable.Creator<ReportFuncBean> {
        /**
         * Reads the name, then the background color, then the text color, matching the write order
         * below.
         */
        override fun createFromParcel(parcel: Parcel): ReportFuncBean = ReportFuncBean(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<ReportFuncBean?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int =  0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(funcName)
            writeInt(funcBgColor)
            writeInt(funcTextColor)
        }
    }

}
