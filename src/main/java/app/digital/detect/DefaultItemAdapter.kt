/*
 * RecyclerView list adapter for the default detection grid: each row inflates
 * item_digital_multiple_detect_default, shows its add-picture label only for isAddPic items, and
 * routes label taps through a throttled listener to the adapter's onAddPicClick callback. DiffUtil
 * compares rows by image reference and by full data-class equality.
 */
package app.digital.detect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.AddPicBinding2
import com.mkxzg.portrait.gallery.R

class DefaultItemAdapter :
    ListAdapter<DetectDefaultUiState, DefaultItemAdapter.DefaultViewHolder>(
        DefaultDiffCallback()
    ) {
    /**
     * Callback for add-picture taps; it is read at click time, so it may be set after binding, and
     * while it is null taps do nothing.
     */
    var onAddPicClick: (() -> Unit)? = null

    class DefaultViewHolder(val mBinding: AddPicBinding2) : RecyclerView.ViewHolder(mBinding.root)

    class DefaultDiffCallback : DiffUtil.ItemCallback<DetectDefaultUiState>() {
        override fun areItemsTheSame(oldItem: DetectDefaultUiState, newItem: DetectDefaultUiState): Boolean {
            return oldItem.image === newItem.image
        }
        override fun areContentsTheSame(oldItem: DetectDefaultUiState, newItem: DetectDefaultUiState): Boolean {
            // Data-class equality, so both image and isAddPic must match.
            return oldItem == newItem
        }
    }

    // 填充布局文件并通过binding创建Item的ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultViewHolder {
        val ctx = parent.context
        val inflater = LayoutInflater.from(ctx)
        val view = inflater.inflate(R.layout.item_digital_multiple_detect_default, parent, false)
        val binding = AddPicBinding2.bind(view)
        return DefaultViewHolder(binding)
    }
    // item 和 ui （TextView）的绑定（当item是添加图片项时，显示TextView）
    override fun onBindViewHolder(holder: DefaultViewHolder, position: Int) {
        val item = getItem(position)
        holder.mBinding.tvAddPic.visibility = if (item.isAddPic) View.VISIBLE else View.GONE
        // 注册点击回调Listener
        val listener =
            ThrottledClickListener(
                holder.mBinding.tvAddPic,
                this
            )
        // Each bind sets a fresh listener, replacing the one left on a recycled holder.
        holder.mBinding.tvAddPic.setOnClickListener(listener)
    }
}
