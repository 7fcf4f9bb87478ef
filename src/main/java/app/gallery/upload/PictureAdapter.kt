/*
 * Binds UploadFileModel entries into a grid of picture tiles. Each tile is sized from the screen
 * width, loads the item's url into its image and shows or hides its delete and add buttons from
 * the item's flags. Both buttons get click listeners that report back through onAddClick and
 * onItemRemove, which callers set on the adapter. The RecyclerView is held only while the adapter
 * is attached to it.
 */
package app.gallery.upload

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding2.ImageEditBinding
import app.config.SdkHolder
import app.context.AppContextHolder
import app.ui3.BaseBindingAdapter
import app.ui4.AppUtils
import app.ui4.DebugFlags
import app.util2.ActionBinder
import com.mkxzg.portrait.gallery.R
import model.UploadFileModel

class PictureAdapter : BaseBindingAdapter() {

    var recyclerView: RecyclerView? = null

    var onAddClick: (() -> Unit)? = null

    var onItemRemove: ((UploadFileModel) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.item_template_pic_upload, parent, false)
        return ImageEditBinding.bind(view)
    }

    override fun onBindItem(mViewBinding: ViewBinding, item: Any, position: Int) {
        mViewBinding as ImageEditBinding
        item as UploadFileModel
        mViewBinding.apply {
            ivImage.apply {
                layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                    // The screen width minus two dp_17 is split into five columns, then two dp_3
                    // and one dp_4 are taken off. For example, 1080 px wide with dp_17=51, dp_3=9
                    // and dp_4=12 gives (1080-102)/5-18-12 = 165.6, stored as 165.
                    width = ((DebugFlags.getScreenWidth(AppContextHolder.context) -
                            AppUtils.getDimenPx(R.dimen.dp_17) * 2) / 5.0f -
                            AppUtils.getDimenPx(R.dimen.dp_3) * 2 -
                            AppUtils.getDimenPx(R.dimen.dp_4)).toInt()
                    // toInt truncates, so a width of 165 gives 244.65 and a height of 244.
                    height = (width * 86 / 58.0f).toInt()//宽高58*86
                }
            }
            ivAdd.apply {
                layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                    width = ((DebugFlags.getScreenWidth(AppContextHolder.context) -
                            AppUtils.getDimenPx(R.dimen.dp_17) * 2) / 5.0f -
                            AppUtils.getDimenPx(R.dimen.dp_3) * 2 -
                            AppUtils.getDimenPx(R.dimen.dp_4)).toInt()
                    height = (width * 86 / 58.0f).toInt()//宽高58*86
                }
            }
            // INVISIBLE keeps the delete button's space in the layout, while a non-add item's add
            // button is GONE and takes none.
            ivDelete.visibility = if (item.showDelete) View.VISIBLE else View.INVISIBLE
            ivAdd.visibility = if (item.isAdd) View.VISIBLE else View.GONE
            //加载图片内容
            SdkHolder.sdk.load(ivImage, item.url, ActionBinder.defaultConfig())
            ivAdd.setOnClickListener(AddClickListener(ivAdd, this@PictureAdapter))
            // New listeners are set on every bind, so a recycled holder reports the item it now
            // shows rather than an earlier one.
            ivDelete.setOnClickListener(ItemClickListener(ivDelete, this@PictureAdapter, item))
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cleared on detach so the adapter doesn't keep the view alive.
        this.recyclerView = null
    }
}
