/*
 * Shows the task list in a RecyclerView ListAdapter. setList hands each new list to submitList,
 * and DiffUtil matches rows by task id and then compares them by equality. onBindViewHolder styles
 * each row by its task status and selection. Each bind also attaches debounced click listeners
 * that hold the row's item. The listeners read the adapter's nullable callbacks only when a tap
 * happens, so callbacks assigned after binding still work. While a callback is unset, its tap does
 * nothing.
 */
package app.digital

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.TaskItemBinding
import com.mkxzg.portrait.gallery.R
import app.config.SdkHolder
import app.util2.ActionBinder.Companion.defaultConfig
import app.ui4.AppUtils

class DigitalDoubleAdapter :
    ListAdapter<DigitalItemUiState, DigitalDoubleAdapter.DigitalDoubleViewHolder>(ItemDiffCallback()) {

    class ItemDiffCallback : DiffUtil.ItemCallback<DigitalItemUiState>() {
        override fun areContentsTheSame(
            oldItem: DigitalItemUiState,
            newItem: DigitalItemUiState,
        ): Boolean {
            // Uses DigitalItemUiState's equals. When it returns false for a matched row, that row
            // is bound again.
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: DigitalItemUiState,
            newItem: DigitalItemUiState,
        ): Boolean {
            // Identity is the task id (prepared sets have no image yet, so their URLs are all empty).
            return oldItem.taskId == newItem.taskId
        }
    }

    class DigitalDoubleViewHolder(val mBinding: TaskItemBinding) :
        RecyclerView.ViewHolder(mBinding.rootLayout)

    /** Replaces the shown rows with [items]. */
    fun setList(items: List<DigitalItemUiState>) {
        submitList(items)
    }

    /**
     * The owner assigns these callbacks. They are read at click time, and while one is null the
     * matching tap is ignored.
     */
    var onDeleteClick: ((item: DigitalItemUiState) -> Unit)? = null

    var onSetDefaultClick: ((item: DigitalItemUiState) -> Unit)? = null

    var onProgressClick: ((isPrepare: Boolean, taskId: String) -> Unit)? = null

    var onPreviewClick: ((isPrepare: Boolean, taskId: String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DigitalDoubleViewHolder {
        return DigitalDoubleViewHolder(
            TaskItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_digital_double_manager, parent, false
                )
            )
        )
    }

    override fun onBindViewHolder(holder: DigitalDoubleViewHolder, position: Int) {
        val item = getItem(position)

        val binding = holder.mBinding
        SdkHolder.load(binding.ivIcon, item.imgUrl, defaultConfig())
        binding.flSelect.isVisible = item.isSelect
        binding.tvSetDefault.isEnabled = !item.isSelect
        // The tip shows for every status except 200002. Only that status shows the creation time
        // and the set-default button.
        binding.tvTaskTip.isVisible = item.taskStatus != 200002L
        when (item.taskStatus) {
            200002L -> {
                // The selected row cannot be deleted and its button reads as in use. For example,
                // isSelect true disables both ivDelete and tvSetDefault.
                binding.ivDelete.isEnabled = !item.isSelect
                binding.tvTime.text = AppUtils.getFormattedString(R.string.digital_create_time, item.time)
                binding.tvCheckProgress.isVisible = false
                binding.tvSetDefault.isVisible = true
                binding.tvSetDefault.text = AppUtils.getString2(if (item.isSelect) R.string.using else R.string.make_use)
            }

            200000L -> {
                binding.ivDelete.isEnabled = true
                binding.tvTime.text = "--"
                binding.tvCheckProgress.isVisible = true
                binding.tvSetDefault.isVisible = false
                binding.tvTaskTip.text = item.taskTipText
            }

            // Matches the 200000 branch: a progress button and the tip are shown, with no time and
            // no set-default button.
            200044L -> {
                binding.ivDelete.isEnabled = true
                binding.tvTime.text = "--"
                binding.tvCheckProgress.isVisible = true
                binding.tvSetDefault.isVisible = false
                binding.tvTaskTip.text = item.taskTipText
            }

            else -> {
                // Any other status shows only the tip, with neither the progress button nor the
                // set-default button.
                binding.ivDelete.isEnabled = true
                binding.tvTime.text = "--"
                binding.tvCheckProgress.isVisible = false
                binding.tvSetDefault.isVisible = false
                binding.tvTaskTip.text = item.taskTipText
            }
        }

        // New listeners are made on every bind, so each one holds the current item rather than the
        // item a recycled holder showed before.
        binding.ivDelete.setOnClickListener(DeleteClickListener(binding.ivDelete,this,item))
        binding.tvCheckProgress.setOnClickListener(ProgressClickListener(binding.tvCheckProgress,this,item))
        binding.tvSetDefault.setOnClickListener(SetDefaultClickListener(binding.tvSetDefault,this,item))
        binding.ivIcon.setOnClickListener(PreviewClickListener(binding.ivIcon,this,item))
    }
}
