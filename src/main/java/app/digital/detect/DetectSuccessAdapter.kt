/*
 * Shows the prepare task's picture slots as a RecyclerView list, diffed by TaskDiffCallback. Each
 * row loads its slot image. It shows a delete button only for filled slots and an add-picture
 * label only for add slots. A delete click goes through ItemClickListener to onItemClick, which
 * the host sets; while onItemClick is null, delete does nothing.
 */
package app.digital.detect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.AddPicBinding
import app.config.SdkHolder
import app.util2.ActionBinder
import com.mkxzg.portrait.gallery.R

class DetectSuccessAdapter : ListAdapter<DetectSuccessUiState, DetectSuccessAdapter.ItemViewHolder>(TaskDiffCallback()) {

    // Callbacks
    var onItemClick: ((String,String) -> Unit)? = null
    var onEmptyClick: (() -> Unit)? = null

    class ItemViewHolder(val binding: AddPicBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = AddPicBinding.bind(LayoutInflater.from(parent.context).inflate(
            R.layout.item_digital_multiple_detect_success,
            parent,
            false))
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        SdkHolder.sdk.load(
            binding.image,
            item.image,
            ActionBinder.defaultConfig()
        )
        // An empty image string hides the delete button, so only filled slots can be removed.
        binding.deleteButton.isVisible = item.image.isNotEmpty()
        binding.addPicText.isVisible = item.isAddPic
        // A new listener is made on every bind, so it carries the item now shown in this row.
        binding.deleteButton.setOnClickListener(ItemClickListener(binding.deleteButton,this,item))
        binding.addPicText.setOnClickListener(DebouncedClickListener(binding.addPicText,this))
    }

    class TaskDiffCallback : DiffUtil.ItemCallback<DetectSuccessUiState>() {
        override fun areItemsTheSame(oldItem: DetectSuccessUiState, newItem: DetectSuccessUiState): Boolean = oldItem.id === newItem.id
        /**
         * Uses data-class equality, so any changed field rebinds the row.
         */
        override fun areContentsTheSame(oldItem: DetectSuccessUiState, newItem: DetectSuccessUiState): Boolean = oldItem == newItem
    }
}
