/*
 * Builds the nickname tips text from a NicknameConfig: the tips string filled with maxTimes,
 * followed by the count string filled with times. When times has reached maxTimes, the count part
 * is colored red. A null config fills both strings with the placeholder text instead.
 */
package app.userinfo

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import app.binding2.EditNickNameBinding
import app.model.NicknameConfig
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R

internal class NicknameTipsUpdater(
    private val binding: EditNickNameBinding,
    private val dialog: ModifyUserInfoDialog
) : Function1<NicknameConfig?, Unit> {
    override operator fun invoke(config: NicknameConfig?) {
        binding.tvEditNicknameTips.text = if (config != null) {
            val spannableString = SpannableStringBuilder()
            spannableString.append(
                dialog.getString(
                    R.string.edit_nickname_tips,
                    config.maxTimes.toString()
                )
            )
            // Example: times 3 with maxTimes 3 colors the count; times 2 with maxTimes 3 leaves it
            // plain.
            if (config.times >= config.maxTimes) {
                val spanColor = ForegroundColorSpan(AppUtils.getColor(R.color.color_FF2D2D))
                // start is taken before the append, so the span covers only the count part, from
                // there to the new end.
                val start = spannableString.length
                spannableString.append(
                    dialog.getString(
                        R.string.edit_nickname_count,
                        config.times.toString()
                    )
                )
                spannableString.setSpan(
                    spanColor,
                    start,
                    spannableString.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } else {
                spannableString.append(
                    dialog.getString(
                        R.string.edit_nickname_count,
                        config.times.toString()
                    )
                )
            }
            // Returns an immutable copy of the built text.
            SpannedString(spannableString)
        } else {
            // A plain String with no color span.
            dialog.getString(
                R.string.edit_nickname_tips,
                dialog.getString(R.string.placeholder_text)
            ) + dialog.getString(
                R.string.edit_nickname_count,
                dialog.getString(R.string.placeholder_text)
            )
        }
    }
}
