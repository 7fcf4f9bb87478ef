/*
 * Describes one home template card and serializes it to a Parcel by hand. writeToParcel writes the
 * fields in declaration order, then the material count, then each material. The creator must read
 * the same types in the same order, so adding or reordering a field needs the same change on both
 * sides. @Transient marks only the JVM backing field and does not change this Parcel path, so
 * materials still travel in parcels.
 */
package app.home

import android.os.Parcel
import android.os.Parcelable

/**
 * 首页
 */
data class TemplateItemUiState(
    val id: Long,
    val name: String,
    val url: String,
    val thirdId: String,
    val diamondAmount: Int,
    val unlock: Int,
    val authorName: String,
    val useNum: Int,
    val belongMine: Int,
    val belongOfficial: Int,
    @Transient
    val imgUrls: List<Material>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    class TemplateItemCreator : Parcelable.Creator<TemplateItemUiState> {
        override fun createFromParcel(parcel: Parcel): TemplateItemUiState {
            val id = parcel.readLong()
            val name = parcel.readString()
            val url = parcel.readString()
            val thirdId = parcel.readString()
            val diamondAmount = parcel.readInt()
            val unlock = parcel.readInt()
            val authorName = parcel.readString()
            val useNum = parcel.readInt()
            val belongMine = parcel.readInt()
            val belongOfficial = parcel.readInt()
            val imgUrlsSize = parcel.readInt()
            // A count of 0 yields an empty list and skips the loop. A negative count makes the
            // ArrayList constructor throw.
            val imgUrls = ArrayList<Material>(imgUrlsSize)
            for (i in 0 until imgUrlsSize) {
                // Each material consumes two strings from the parcel.
                val itemMaterial = Material.CREATOR.createFromParcel(parcel)
                imgUrls.add(itemMaterial)
            }
            // The string fields are asserted non-null, so a null string in the parcel throws here.
            return TemplateItemUiState(
                id,
                name!!,
                url!!,
                thirdId!!,
                diamondAmount,
                unlock,
                authorName!!,
                useNum,
                belongMine,
                belongOfficial,
                imgUrls
            )
        }

        override fun newArray(size: Int): Array<TemplateItemUiState?> {
            return arrayOfNulls(size)
        }

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(url)
        dest.writeString(thirdId)
        dest.writeInt(diamondAmount)
        dest.writeInt(unlock)
        dest.writeString(authorName)
        dest.writeInt(useNum)
        dest.writeInt(belongMine)
        dest.writeInt(belongOfficial)
        // The count comes first so the reader knows how many to read: two materials write 2 and
        // then four strings.
        dest.writeInt(imgUrls.size)
        for (itemMaterial in imgUrls) {
            itemMaterial.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = TemplateItemCreator()

    }
}
