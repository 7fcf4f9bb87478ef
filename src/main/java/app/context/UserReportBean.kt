/*
 * A Parcelable report entry holding a user name, report text, an icon int and a list of
 * ReportFuncBean labels. The label list is parcelled as a count followed by each item's own parcel
 * form, and createFromParcel reads them back in that same order.
 */
package app.context

import android.os.Parcel
import android.os.Parcelable

/**
 * 个人报告数据
 *
 * @param userIcon 用户头像
 * @param userName 用户名称
 * @param userReport 报告内容
 */
class UserReportBean(
    val userName: String,
    val userReport: String,
    val userIcon: Int,
    val label: List<ReportFuncBean>
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is UserReportBean) {
            false
        } else {
            // Labels compare by list equality, so both the order and each ReportFuncBean's equals
            // matter.
            userName == other.userName &&
                    userReport == other.userReport &&
                    userIcon == other.userIcon &&
                    label == other.label
        }
    }

    override fun hashCode(): Int {
        var result = userName.hashCode()
        result = result * 31 + userReport.hashCode()
        result = result * 31 + userIcon
        return result * 31 + label.hashCode()
    }

    override fun toString(): String {
        return "UserReportBean(userName=$userName, userReport=$userReport, userIcon=$userIcon, label=$label)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(userName)
            writeString(userReport)
            writeInt(userIcon)
            // The count comes first: two labels write 2, then two ReportFuncBean records.
            writeInt(label.size)
            label.forEach { it.writeToParcel(dest, flags) }
        }
    }

    object ReportFactory {
        fun create(
            name: String, report: String, icon: Int,
            label: List<ReportFuncBean>
        ) = UserReportBean(name, report, icon, label)
    }

    companion object CREATOR : Parcelable.Creator<UserReportBean?> {
        /**
         * Both strings are asserted non-null, so a parcel with a null string in either slot
         * throws.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            UserReportBean(
                readString()!!,
                readString()!!,
                readInt(),
                ArrayList<ReportFuncBean>().apply {
                    // Reads the count once, then calls ReportFuncBean.CREATOR that many times on
                    // the same parcel.
                    repeat(readInt()) { add(ReportFuncBean.CREATOR.createFromParcel(parcel)) }
                }
            )
        }

        override fun newArray(size: Int): Array<UserReportBean?> {
            return arrayOfNulls(size)
        }
    }
}
