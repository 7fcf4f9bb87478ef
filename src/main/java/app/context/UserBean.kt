/*
 * A Parcelable user record that Gson fills from JSON and MemberPrefs persists, with equality and
 * hashing over all eight fields. writeToParcel and CREATOR must use the same field order, or the
 * fields shift on read.
 */
package app.context

import android.os.Parcel
import android.os.Parcelable

/**
 * The JSON key id is stored in uuid.
 */
class UserBean(
    @com.google.gson.annotations.SerializedName("userId")
    private var userId: String? = null,
    @com.google.gson.annotations.SerializedName("avatar")
    private var avatar: String? = null,
    @com.google.gson.annotations.SerializedName("name")
    private var name: String? = null,
    @com.google.gson.annotations.SerializedName("vipExpireTime")
    private var vipExpireTime: String? = null,
    @com.google.gson.annotations.SerializedName("vip")
    private var vip: Boolean = false,
    @com.google.gson.annotations.SerializedName("id")
    private var uuid: String? = null,
    @com.google.gson.annotations.SerializedName("firstVipLevel")
    private var firstVipLevel: Int = 99999,
    @com.google.gson.annotations.SerializedName("isForeverVip")
    private var isForeverVip: Boolean = false
) : Parcelable {

    /**
     * Identity short-circuits to true; otherwise the first differing field, in declaration order,
     * makes the result false.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is UserBean) {
            false
        } else {
            when {
                userId != other.userId -> false
                avatar != other.avatar -> false
                name != other.name -> false
                vipExpireTime != other.vipExpireTime -> false
                vip != other.vip -> false
                uuid != other.uuid -> false
                firstVipLevel != other.firstVipLevel -> false
                isForeverVip != other.isForeverVip -> false
                else -> true
            }
        }
    }

    /**
     * With every field at its default the result is 99999 * 31 = 3099969, since null strings and
     * false add 0 and only firstVipLevel contributes.
     */
    override fun hashCode(): Int {
        var result = userId?.hashCode() ?: 0
        result = result * 31 + (avatar?.hashCode() ?: 0)
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + (vipExpireTime?.hashCode() ?: 0)
        result = result * 31 + if (vip) 1 else 0
        result = result * 31 + (uuid?.hashCode() ?: 0)
        result = result * 31 + firstVipLevel
        result = result * 31 + if (isForeverVip) 1 else 0
        return result
    }

    /**
     * Prints avatar under the label imageUrl.
     */
    override fun toString(): String {
        return "UserBean(userId=$userId, imageUrl=$avatar, name=$name, vipExpireTime=$vipExpireTime, " +
                "vip=$vip, uuid=$uuid, firstVipLevel=$firstVipLevel, isForeverVip=$isForeverVip)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0, in the order userId, avatar, name, vipExpireTime, vip, uuid,
     * firstVipLevel, isForeverVip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(avatar)
        dest.writeString(name)
        dest.writeString(vipExpireTime)
        dest.writeInt(if (vip) 1 else 0)
        dest.writeString(uuid)
        dest.writeInt(firstVipLevel)
        dest.writeInt(if (isForeverVip) 1 else 0)
    }

    /**
     * Named CREATOR so the JVM class exposes the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<UserBean?> {
        override fun createFromParcel(parcel: Parcel): UserBean {
            // Reads in write order; any nonzero int becomes true.
            return UserBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<UserBean?> {
            return arrayOfNulls(size)
        }
    }
}
