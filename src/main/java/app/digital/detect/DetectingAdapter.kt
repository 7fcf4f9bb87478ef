/*
 * Shows the pictures under detection in a RecyclerView. Each row inflates the detecting item
 * layout and loads its image. It also shows or hides a Lottie view and an add-picture label from
 * its DetectingUiState. Submitted lists are diffed by DetectingDiffCallback, which matches rows by
 * image and redraws a row when any field changes.
 */
package app.digital.detect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.LottieAddPicBinding
import app.config.ImageLoader
import app.util2.ActionBinder
import com.mkxzg.portrait.gallery.R

class DetectingAdapter : ListAdapter<DetectingUiState, DetectingAdapter.DetectingViewHolder>(DetectingDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetectingViewHolder {
        val binding = LottieAddPicBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_digital_multiple_detecting, parent, false)
        )
        return DetectingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DetectingViewHolder, position: Int) {
        ImageLoader.load(holder.mBinding.image, getItem(position).image, ActionBinder.defaultConfig())
        holder.mBinding.lottie.isVisible = getItem(position).needDetecting
        holder.mBinding.tvAddPic.isVisible = getItem(position).isAddPic
    }

    class DetectingDiffCallback : DiffUtil.ItemCallback<DetectingUiState>() {
        override fun areItemsTheSame(oldItem: DetectingUiState, newItem: DetectingUiState): Boolean {
            // === compares String references, not text. Two equal paths held in separate String
            // objects count as different items, so the row is removed and inserted rather than
            // updated.
            return oldItem.image === newItem.image
        }

        override fun areContentsTheSame(oldItem: DetectingUiState, newItem: DetectingUiState): Boolean {
            // Data class equality covers image, needDetecting and isAddPic.
            return oldItem == newItem
        }
    }

    class DetectingViewHolder(
        val mBinding: LottieAddPicBinding,
    ) : RecyclerView.ViewHolder(mBinding.root)
}
