/*
 * RecyclerView list adapter for images that failed detection: each row inflates
 * item_digital_multiple_detect_fail, loads the item's image into its ImageView through
 * SdkHolder.sdk with ActionBinder's default config, and sets a ThrottledClickListener2 that
 * receives the row's item. Rows are diffed by instance identity and by data-class equality.
 */
package app.digital.detect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util2.ActionBinder
import app.binding2.ImageItemBinding3
import app.config.SdkHolder
import com.mkxzg.portrait.gallery.R

/** 检测失败的图片的Adapter
 * FailViewHolder的作用就是：
    创建ViewHolder对象，绑定 ImageView 和 binding，
    在Adapter的onBindViewHolder方法中使用
** */
class FailItemAdapter :
    ListAdapter<DetectFailUiState, FailItemAdapter.FailViewHolder>(FailDiffCallback()) {

    class FailViewHolder(val mBinding: ImageItemBinding3) : RecyclerView.ViewHolder(mBinding.root)

    class FailDiffCallback : DiffUtil.ItemCallback<DetectFailUiState>() {
        override fun areItemsTheSame(oldItem: DetectFailUiState, newItem: DetectFailUiState): Boolean {
            // Rows match only when they are the same instance, so an equal item in a newly built
            // list counts as a removal plus an insertion.
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: DetectFailUiState, newItem: DetectFailUiState): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FailViewHolder {
        val ctx = parent.context
        val inflater = LayoutInflater.from(ctx)
        val view = inflater.inflate(R.layout.item_digital_multiple_detect_fail, parent, false)
        val binding = ImageItemBinding3.bind(view)
        return FailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FailViewHolder, position: Int) {
        val item = getItem(position)
        SdkHolder.sdk.load(
            holder.mBinding.image,
            item.image,
            ActionBinder.defaultConfig()
        )
        // A new listener on each bind replaces any listener left on a recycled holder and holds
        // this position's item.
        val listener = ThrottledClickListener2(holder.mBinding.image, item)
        holder.mBinding.image.setOnClickListener(listener)
    }
}
