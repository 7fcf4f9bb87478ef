/*
 * Carries a select screen's title, two type codes, description lines and picture resource ids, and
 * writes them to a Parcel and reads them back. writeToParcel and createFromParcel must handle the
 * fields in the same order, because a Parcel stores values in sequence with no field names.
 */
package app.avatar.model

import android.os.Parcel
import android.os.Parcelable

data class SelectUiState(
    val title: String,
    val contentType: Int,
    val transformType: Int,
    val desc: String,
    val subDescList: List<String>,
    val pictureList: List<Int>,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(contentType)
        dest.writeInt(transformType)
        dest.writeString(desc)
        dest.writeStringList(subDescList)
        // Writes the count first so createFromParcel knows how many ints follow; a list of 7 and 9
        // goes out as 2, 7, 9.
        dest.writeInt(pictureList.size)
        pictureList.forEach { resId -> dest.writeInt(resId) }
    }

    companion object CREATOR : Parcelable.Creator<SelectUiState> {
        override fun createFromParcel(src: Parcel): SelectUiState {
            val title = src.readString()!!
            val contentType = src.readInt()
            val transformType = src.readInt()
            val desc = src.readString()!!
            val subDescList = src.createStringArrayList()!!
            val size = src.readInt()
            val picList = ArrayList<Int>(size)
            repeat(size) {
                picList.add(src.readInt())
            }
            return SelectUiState(title, contentType, transformType, desc, subDescList, picList)
        }

        override fun newArray(size: Int): Array<SelectUiState?> {
            return arrayOfNulls(size)
        }
    }
}
