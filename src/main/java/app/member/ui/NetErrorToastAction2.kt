package app.member.ui

import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R

/**
 * Shows the member network error toast.
 */
internal object NetErrorToastAction2 : (Any?) -> Unit {

    override operator fun invoke(value: Any?) {
        AppUtils.showToast(AppUtils.getString2(R.string.member_net_error_tip))
    }
}
