/*
 * Holds a material's item id and url and writes the two strings to a Parcel in a fixed order that
 * the nested creator reads back in the same order. Equality and hashing use both fields.
 */
package app.home

import android.os.Parcel
import android.os.Parcelable

class Material(val thirdMaterialItemId: String, val url: String) : Parcelable {
    /**
     * Both fields are empty strings.
     */
    constructor() : this("", "")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thirdMaterialItemId)
        parcel.writeString(url)
    }

    class MaterialCreator : Parcelable.Creator<Material> {
        override fun createFromParcel(parcel: Parcel): Material {
            // A null string read from the parcel throws here; writeToParcel writes non-null
            // fields.
            return Material(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Material?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * The Parcelable framework looks up this static field by reflection.
         */
        @JvmField
        val CREATOR = MaterialCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Material) return false

        if (thirdMaterialItemId != other.thirdMaterialItemId) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = thirdMaterialItemId.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "Material(thirdMaterialItemId=$thirdMaterialItemId, url=$url)"
    }
}
