/*
 * Banner page data, a drawable resource ID and its caption, made parcelable by @Parcelize.
 */
package app.context

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class MemberBannerBean(@DrawableRes val image: Int, val bannerDesc: CharSequence) : Parcelable
