/*
 * Binds one user template to a detail row: status label, name, formatted creation time, audit or
 * ban message, gallery thumbnails and tap handlers. The constructor's mode only decides whether
 * the status label shows. Taps reach the owner through the two nullable callbacks, via debounced
 * listeners created on every bind.
 */
package gallery.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.binding2.GalleryItemBinding2
import app.config.LayoutConfig
import app.config.SdkHolder
import app.dispatch.StatusCodes
import app.status.HistoryStatus
import app.util.ImageCropHelper
import app.model.UserTemplateModel
import app.ui3.BaseBindingAdapter
import app.ui4.AppUtils
import com.google.android.material.imageview.ShapeableImageView
import com.mkxzg.portrait.gallery.R

class TemplateDetailDelegate(val mode: Int) : BaseBindingAdapter() {

    /**
     * Both callbacks are read when a tap happens, not when a row is bound, so they may be assigned
     * at any time; while null, taps do nothing.
     */
    var textClickListener: ((UserTemplateModel) -> Unit)? = null
    var imageClickListener: ((UserTemplateModel) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return GalleryItemBinding2.bind(inflater.inflate(R.layout.item_template_detail, parent, false))
    }

    override fun bindData(mViewBinding: ViewBinding, data: Any?, position: Int) {
        mViewBinding as GalleryItemBinding2
        val item = data as UserTemplateModel
        // A null status, or one matching none of the codes from StatusCodes.all(5), yields an
        // empty label.
        mViewBinding.tvState.text = item.status?.let {
            val code = StatusCodes.all(5).find { state -> it == StatusCodes.codeOf(state) }
            code?.let { result ->
                StatusCodes.textOf(result)
            } ?: ""
        } ?: ""
        mViewBinding.nameText.text = item.name
        mViewBinding.timeText.text = item.templateCreateTime.let { ImageCropHelper.formatTime(it) }
        // The label is shown only when mode is -1, though its text and colors are set regardless.
        mViewBinding.tvState.isVisible = mode == -1
        mViewBinding.ivMoreAction.isVisible = item.status != 3
        // When an item is both audit-failed and banned, the audit message wins; the container
        // below shows if either holds.
        mViewBinding.auditErrorText.text = when {
            HistoryStatus.isAuditFailed(item) -> AppUtils.getFormattedString(R.string.audit_error, item.auditFailDesc ?: "")
            HistoryStatus.isBanned(item) -> AppUtils.getFormattedString(R.string.off_error, item.banResult ?: "")
            else -> {
                ""
            }
        }
        mViewBinding.llAuditError.isVisible = HistoryStatus.isAuditFailed(item) || HistoryStatus.isBanned(item)
        // With a null list, the gallery children keep whatever images and visibility they already
        // had.
        if (item.list != null) {
            val layout = mViewBinding.clGallery
            val childCount = layout.childCount
            // Each child, which must be a ShapeableImageView, is paired with the list entry at the
            // same index; for four children and two entries, children 0 and 1 load their URLs and
            // children 2 and 3 become invisible placeholders.
            for (i in 0 until childCount) {
                val imageView = layout.getChildAt(i)
                if (i < item.list!!.size) {
                    val holder = item.list!![i]
                    val imageUrl = holder.url ?: ""
                    val builder = LayoutConfig.Builder()
                    builder.gridColumns = R.drawable.ic_history_place_holder
                    builder.showLabel = false
                    val config = builder.build()
                    SdkHolder.sdk.load(imageView as ShapeableImageView, imageUrl, config)
                    imageView.isVisible = true
                } else {
                    (imageView as ShapeableImageView).setImageResource(R.drawable.ic_history_place_holder)
                    imageView.visibility = View.INVISIBLE
                }
            }
        }
        // Each known status picks a background and text color for the label, while other values
        // leave the previous colors in place.
        when (item.status) {
            0 -> {
                mViewBinding.tvState.getDelegate().setBackgroundColor(AppUtils.getColor(R.color.color_D1D1D1))
                mViewBinding.tvState.setTextColor(AppUtils.getColor(R.color.black))
            }
            1 -> {
                mViewBinding.tvState.getDelegate().setBackgroundColor(AppUtils.getColor(R.color.color_FFE283))
                mViewBinding.tvState.setTextColor(AppUtils.getColor(R.color.black))
            }
            2 -> {
                mViewBinding.tvState.getDelegate().setBackgroundColor(AppUtils.getColor(R.color.black))
                mViewBinding.tvState.setTextColor(AppUtils.getColor(R.color.color_FFE283))
            }
            3 -> {
                mViewBinding.tvState.getDelegate().setBackgroundColor(AppUtils.getColor(R.color.color_636363))
                mViewBinding.tvState.setTextColor(AppUtils.getColor(R.color.white))
            }
            4 -> {
                mViewBinding.tvState.getDelegate().setBackgroundColor(AppUtils.getColor(R.color.color_FF2A2A))
                mViewBinding.tvState.setTextColor(AppUtils.getColor(R.color.white))
            }
            else -> {

            }
        }
        // New listeners capture the current item on each bind, so a recycled row reports the item
        // it now shows.
        mViewBinding.ivMoreAction.setOnClickListener(
            ImageClickListener(
                mViewBinding.ivMoreAction,
                this,
                item
            )
        )
        mViewBinding.detailText.setOnClickListener(TextClickListener(mViewBinding.detailText, this, item))
    }

}
