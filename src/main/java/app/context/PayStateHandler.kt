/*
 * Keeps two fixed lists for the member page: four user reports and three banners, built from
 * string, drawable and color resources. Both lists are built once, when the object is first
 * accessed, so AppUtils must already be able to resolve resources by then. The first banner's
 * title takes WeChatAuthHelper.configBean.title at that moment, and a later change to that title
 * does not reach the built text. The lists are mutable and shared, so a change made by one caller
 * is seen by every other caller.
 */
package app.context

import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R

object PayStateHandler {
    /**
     * Each report passes emptyList() as its last argument.
     */
    val reportUsers = mutableListOf(
        UserReportBean.ReportFactory.create(
            AppUtils.getString2(R.string.member_report_user_name_1),
            AppUtils.getString2(R.string.member_report_user_comment_1),
            R.drawable.ic_member_report_user_1,
            emptyList()
        ),
        UserReportBean.ReportFactory.create(
            AppUtils.getString2(R.string.member_report_user_name_2),
            AppUtils.getString2(R.string.member_report_user_comment_2),
            R.drawable.ic_member_report_user_2,
            emptyList()
        ),
        UserReportBean.ReportFactory.create(
            AppUtils.getString2(R.string.member_report_user_name_3),
            AppUtils.getString2(R.string.member_report_user_comment_3),
            R.drawable.ic_member_report_user_3,
            emptyList()
        ),
        UserReportBean.ReportFactory.create(
            AppUtils.getString2(R.string.member_report_user_name_4),
            AppUtils.getString2(R.string.member_report_user_comment_4),
            R.drawable.ic_member_report_user_4,
            emptyList()
        ),
    )

    /**
     * The let block only serves to build the list, and its result is the list itself.
     */
    val banners = let {

        mutableListOf(
            MemberBannerBean(
                R.drawable.bg_member_banner_1,
                buildSpannedString {
                    // The config title is formatted into the resource string once, when the list
                    // is built.
                    append(AppUtils.getFormattedString(R.string.member_banner_title_1,WeChatAuthHelper.configBean.title))
                    // Shrinks the description to 60% of the surrounding text size. The nested
                    // color span recolors only the second part, which keeps the 0.6 size.
                    inSpans(RelativeSizeSpan(0.6f)) {
                        append(AppUtils.getString2(R.string.member_banner_desc_1_1))
                        inSpans(ForegroundColorSpan(AppUtils.getColor(R.color.color_FFE283))) {
                            append(AppUtils.getString2(R.string.member_banner_desc_1_2))
                        }
                    }
                }),
            MemberBannerBean(
                R.drawable.bg_member_banner_2,
                buildSpannedString {
                    // Banners two and three use the same span layout with a fixed title string.
                    append(AppUtils.getString2(R.string.member_banner_title_2))
                    inSpans(RelativeSizeSpan(0.6f)) {
                        append(AppUtils.getString2(R.string.member_banner_desc_2_1))
                        inSpans(ForegroundColorSpan(AppUtils.getColor(R.color.color_FFE283))) {
                            append(AppUtils.getString2(R.string.member_banner_desc_2_2))
                        }
                    }
                }),
            MemberBannerBean(
                R.drawable.bg_member_banner_3,
                buildSpannedString {
                    append(AppUtils.getString2(R.string.member_banner_title_3))
                    inSpans(RelativeSizeSpan(0.6f)) {
                        append(AppUtils.getString2(R.string.member_banner_desc_3_1))
                        inSpans(ForegroundColorSpan(AppUtils.getColor(R.color.color_FFE283))) {
                            append(AppUtils.getString2(R.string.member_banner_desc_3_2))
                        }
                    }
                }),
        )
    }
}
