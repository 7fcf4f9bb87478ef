/*
 * Shows history entries, each with a name, a creation time and a fixed grid of thumbnails, and
 * turns taps into adapter callbacks. onBindViewHolder fills the grid one child at a time: the
 * first imgUrls.size children load remote images and report their ImageInfo through onPhotoClick,
 * and the remaining children show a placeholder and report null through the same callback. The
 * delete icon goes to onRemoveClick and the detail text goes to onClearClick. Each listener looks
 * up its callback when tapped and drops repeats within 300 ms.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.GalleryDetailBinding
import app.config.LayoutConfig
import app.config.SdkHolder
import app.model2.HistoryItemUiState
import app.model2.ImageInfo
import com.google.android.material.imageview.ShapeableImageView
import com.mkxzg.portrait.gallery.R

class HistoryAdapter : ListAdapter<HistoryItemUiState, RecyclerView.ViewHolder>(HistoryDiffCallback()) {
    /**
     * Receives the tapped ImageInfo, or null when an empty placeholder slot was tapped, together
     * with the whole entry.
     */
    var onPhotoClick: ((ImageInfo?, HistoryItemUiState) -> Unit)? = null
    var onClearClick: ((HistoryItemUiState) -> Unit)? = null
    var onRemoveClick: ((HistoryItemUiState) -> Unit)? = null

    class HistoryViewHolder(val mBinding: GalleryDetailBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_history, parent, false)
        return HistoryViewHolder(GalleryDetailBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates HistoryViewHolder, so this cast holds for every
        // holder this adapter receives.
        holder as HistoryViewHolder;
        val item = getItem(position)
        holder.mBinding.apply {
            // 设置标题和时间
            tvName.text = item.materialCategoryName
            tvTime.text = item.createTime

            // 设置图片网格
            val gridLayout = clGallery
            // The number of slots comes from the layout, not from the data. With 4 children and 2
            // urls, children 0 and 1 show images and children 2 and 3 show placeholders; any urls
            // beyond the child count are not shown.
            val childCount = gridLayout.childCount
            
            // 设置图片和占位图
            for (i in 0 until childCount) {
                val imageView = gridLayout.getChildAt(i)
                // Both branches set an image and a listener on the slot, so a recycled row never
                // keeps the picture or the click target of an earlier entry.
                if (i < item.imgUrls.size) {
                    val imageInfo = item.imgUrls[i]
                    // Every grid child is cast to ShapeableImageView, so the grid may hold only
                    // that type or binding throws.
                    val imageView = imageView as ShapeableImageView
                    val sdk = SdkHolder.sdk
                    sdk.load(
                        imageView,
                        imageInfo.url,
                        LayoutConfig.Builder().setGridColumns(R.drawable.ic_history_place_holder)
                            .showLabel(false).build()
                    )

                    imageView.setOnClickListener(
                        HistoryPhotoClickListener(
                            imageView,
                            this@HistoryAdapter,
                            imageInfo,
                            item
                        )
                    )
                } else {
                    // 显示占位图
                    (imageView as ShapeableImageView).setImageResource(R.drawable.ic_history_place_holder)
                    imageView.setOnClickListener(
                        HistoryPlaceholderClickListener(
                            imageView,
                            this@HistoryAdapter,
                            item
                        )
                    )
                }
            }

            // 设置按钮点击事件
            ivDelete.setOnClickListener(
                HistoryImageClickListener(
                    ivDelete,
                    this@HistoryAdapter,
                    item
                )
            )
            tvDetail.setOnClickListener(
                HistoryTextClickListener(
                    tvDetail,
                    this@HistoryAdapter,
                    item
                )
            )
        }
    }

    class HistoryDiffCallback : DiffUtil.ItemCallback<HistoryItemUiState>() {
        override fun areContentsTheSame(
            oldItem: HistoryItemUiState,
            newItem: HistoryItemUiState
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: HistoryItemUiState,
            newItem: HistoryItemUiState
        ): Boolean {
            return oldItem.imageTaskId == newItem.imageTaskId
        }
    }
}
