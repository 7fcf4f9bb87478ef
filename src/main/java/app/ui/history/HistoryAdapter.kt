/*
 * Renders template history rows for a RecyclerView-style adapter, inflating item_template_history
 * and binding it through GalleryItemBinding. Each bind maps a UserTemplateModel onto the row: a
 * status label and colours, name, formatted time, audit or takedown error text, and up to as many
 * gallery thumbnails as the layout has children. Clicks are routed through debounced listener
 * objects that call back into the owner-set onImageClick and onTextClick properties. Those
 * listeners are rebuilt on every bind, so they always report the item currently shown in the row.
 */
package app.ui.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.GalleryItemBinding
import app.config.LayoutConfig
import app.config.SdkHolder
import app.dispatch.StatusCodes
import app.util.ImageCropHelper
import app.model.UserTemplateModel
import app.status.HistoryStatus
import app.ui3.BaseBindingAdapter
import app.ui4.AppUtils
import com.google.android.material.imageview.ShapeableImageView
import com.mkxzg.portrait.gallery.R
import androidx.viewbinding.ViewBinding

class HistoryAdapter : BaseBindingAdapter() {
    /**
     * Set by the owner; invoked with the row's item when the detail text is clicked. If it is
     * null, nothing happens.
     */
    var onTextClick: ((UserTemplateModel) -> Unit)? = null
    /**
     * Set by the owner; invoked with the row's item when the more-action icon is clicked. If it is
     * null, nothing happens.
     */
    var onImageClick: ((UserTemplateModel) -> Unit)? = null

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.item_template_history, parent, false)
        return GalleryItemBinding.bind(view)
    }

    /**
     * The casts throw if the binding or item is not of the expected type. They also smart-cast
     * both parameters for the rest of the method.
     */
    override fun bindItem(mViewBinding: ViewBinding, item: Any, position: Int) {
        mViewBinding as GalleryItemBinding
        item as UserTemplateModel

        // The label comes from the StatusCodes entry whose code equals status. A null status, or a
        // code with no entry, gives an empty label.
        mViewBinding.state.text = item.status?.let { status -> StatusCodes.values().find { it.code == status }?.text } ?: ""
        mViewBinding.name.text = item.name
        mViewBinding.time.text = ImageCropHelper.formatTime(item.templateCreateTime)

        // The icon is hidden only for status 3. A null status still shows it.
        mViewBinding.ivMoreAction.visibility = if (item.status != 3) View.VISIBLE else View.GONE
        mViewBinding.llAuditError.visibility = if (HistoryStatus.isAuditError(item) || HistoryStatus.isOffError(item)) View.VISIBLE else View.GONE

        // The audit error takes priority: if both checks held, the audit message would be shown.
        mViewBinding.auditErrorText.text = if (HistoryStatus.isAuditError(item)) {
            AppUtils.getFormattedString(R.string.audit_error, item.auditFailDesc)
        } else if (HistoryStatus.isOffError(item)) {
            AppUtils.getFormattedString(R.string.off_error, item.banResult)
        } else {
            ""
        }

        // A null list leaves the thumbnails as they were. Otherwise child i shows list[i]; for
        // example, 2 images with 4 children gives children 0–1 visible and 2–3 invisible.
        item.list?.let { list ->
            val layout = mViewBinding.clGallery
            for (i in 0 until layout.childCount) {
                val view = layout.getChildAt(i)
                if (i < list.size) {
                    val model = list[i]
                    // Every child of clGallery must be a ShapeableImageView, or this cast throws.
                    val cover = view as ShapeableImageView
                    // A null URL is passed as an empty string.
                    SdkHolder.sdk.load(cover, model.url ?: "", LayoutConfig.Builder().apply {
                        gridColumns = R.drawable.ic_history_place_holder
                        showLabel = false
                    }.build())
                    view.visibility = View.VISIBLE
                } else {
                    (view as ShapeableImageView).setImageResource(R.drawable.ic_history_place_holder)
                    view.visibility = View.INVISIBLE
                }
            }
        }

        // Only statuses 0–4 set colours here.
        when (item.status) {
            0 -> {
                mViewBinding.state.delegate.setBackgroundColor(AppUtils.getColor(R.color.color_D1D1D1))
                mViewBinding.state.setTextColor(AppUtils.getColor(R.color.black))
            }

            1 -> {
                mViewBinding.state.delegate.setBackgroundColor(AppUtils.getColor(R.color.color_FFE283))
                mViewBinding.state.setTextColor(AppUtils.getColor(R.color.black))
            }

            2 -> {
                mViewBinding.state.delegate.setBackgroundColor(AppUtils.getColor(R.color.black))
                mViewBinding.state.setTextColor(AppUtils.getColor(R.color.color_FFE283))
            }

            3 -> {
                mViewBinding.state.delegate.setBackgroundColor(AppUtils.getColor(R.color.color_636363))
                mViewBinding.state.setTextColor(AppUtils.getColor(R.color.white))
            }

            4 -> {
                mViewBinding.state.delegate.setBackgroundColor(AppUtils.getColor(R.color.color_FF2A2A))
                mViewBinding.state.setTextColor(AppUtils.getColor(R.color.white))
            }
        }

        mViewBinding.ivMoreAction.setOnClickListener(ImageClickListener(mViewBinding.ivMoreAction, this, item))
        mViewBinding.detail.setOnClickListener(TextClickListener(mViewBinding.detail, this, item))
    }
}
