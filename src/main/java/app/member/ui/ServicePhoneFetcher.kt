/*
 * Looks up the service phone number through the view model and shows one of two dialogs. If a
 * number comes back, confirming opens the dialer with it. If not, a failure dialog offers a retry
 * that calls showContactServiceDialog on the page.
 */
package app.member.ui

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import app.dialog.ImageCropDialog
import app.ui4.AppUtils
import app.member.getServicePhone
import com.mkxzg.portrait.gallery.R

internal class ServicePhoneFetcher(
    private val page: MemberDialogFragment
) {
    suspend fun fetch() {
        val servicePhone: String? = page.viewModel.getServicePhone()

        // A null or empty string both count as failure, so the dialer is never opened with a blank
        // number.
        if (!servicePhone.isNullOrEmpty()) {
            val title = AppUtils.getFormattedString(R.string.feed_back_title)
            val confirm = AppUtils.getFormattedString(R.string.feed_back_confirm)
            // The number itself becomes the dialog's content text.
            val dialog = ImageCropDialog.newInstance(
                title,
                servicePhone,
                AppUtils.getFormattedString(R.string.cancel),
                confirm
            ).apply {
                // 跳转到拨号界面
                onConfirm = {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$servicePhone")))
                }
            }

            dialog.show(
                page.childFragmentManager,
                System.currentTimeMillis().toString()
            )
        } else {
            // Built with the default constructor and raw argument keys instead of newInstance, so
            // these key names must match what ImageCropDialog reads.
            val dialog = ImageCropDialog().apply {
                // The failure dialog is built from argument keys, with the retry text in the
                // confirm slot and the cancel text in the cancel slot.
                setArguments(bundleOf(
                    "param_title" to AppUtils.getFormattedString(R.string.get_service_phone_failed),
                    "param_content" to AppUtils.getFormattedString(R.string.get_service_phone_desc),
                    "param_confirm" to AppUtils.getFormattedString(R.string.retry_require),
                    "param_cancel" to AppUtils.getFormattedString(R.string.cancel)
                ))

                // Retry hands control back to the page, which can start another lookup.
                onConfirm = { page.showContactServiceDialog() }
            }

            dialog.show(
                page.childFragmentManager,
                System.currentTimeMillis().toString()
            )
        }
    }
}
