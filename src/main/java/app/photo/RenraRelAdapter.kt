/*
 * Binds RenraRelModel items into cards. A stroke marks the selected ones, and a loading view
 * follows showLoading. A click, debounced to 300 ms, goes to selectItem, which clears the first
 * selected item, selects the clicked one and reports it to onItemSelectedListener. Selection
 * changes are sent with the "select_item" payload, and the partial bind for that payload redraws
 * only the stroke.
 */
package app.photo

import app.view.ViewUtils
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Checkable
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ProcessItemBinding
import app.renrarel.RenraRelModel
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R

/**
 * @describe 照片效果适配器
 */
class RenraRelAdapter : RecyclerView.Adapter<RenraRelAdapter.PhotoViewHolder>() {

	/**
	 * Positions given to setSelected and selectItem index this list and must be below its size.
	 */
	val items = arrayListOf<RenraRelModel>()

	//选中的index
	var selectedIndex = -1

	//点击索引监听
	var onItemSelectedListener: ((Int, RenraRelModel) -> Unit)? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_process_photo, parent, false)
		return PhotoViewHolder(ProcessItemBinding.bind(view))
	}

	override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
		val item = items[position]
		if (item.selected) {
			// Selected cards get a stroke of the dp_2 dimension in pixels; others get none.
			holder.binding.cardView.strokeWidth = AppUtils.getDimenPx(R.dimen.dp_2)
		} else {
			holder.binding.cardView.strokeWidth = 0
		}
		holder.binding.ivProcessImg.setImageDrawable(item.resDrawable)
		holder.binding.tvProcessName.setText(item.desc)
		ViewUtils.setVisible(holder.binding.loadingView, item.showLoading)
		//列表选中，300ms 内的重复点击被忽略
		val root = holder.binding.root
		root.setOnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			// A second tap on the same root within 300 ms of the last accepted one, such as 200 ms
			// later, is dropped. A Checkable root skips this check.
			if (currentTimeMillis - ViewUtils.getLastClickTime(root) > 300L || root is Checkable) {
				ViewUtils.setLastClickTime(root, currentTimeMillis)
				selectItem(position)
			}
		}
	}

	override fun onBindViewHolder(holder: PhotoViewHolder, position: Int, payloads: MutableList<Any>) {
		super.onBindViewHolder(holder, position, payloads)
		// Any payload list whose first entry is not "select_item" falls back to the full bind.
		if (payloads.isEmpty() || !TextUtils.equals(payloads[0].toString(), "select_item")) {
			onBindViewHolder(holder, position)
			return
		}
		val item = items[position]
		if (item.selected) {
			holder.binding.cardView.strokeWidth = AppUtils.getDimenPx(R.dimen.dp_2)
		} else {
			holder.binding.cardView.strokeWidth = 0
		}
	}


	/**
	 * 获取选中的索引
	 */
	fun findSelectedIndex(): Int {
		// Returns the first selected index, or -1 when nothing is selected or the list is empty.
		val firstOrNull = items.withIndex().firstOrNull { it.value.selected }
		return firstOrNull?.index ?: -1
	}

	/**
	 * 设置选中状态
	 */
	fun setSelected(position: Int,isSelect:Boolean) {
		// Negative positions, such as -1 from findSelectedIndex, are ignored, so callers can pass
		// that result unchecked.
		if (position >= 0) {
			val currentItem = items[position]
			currentItem.selected = isSelect
			//取消loading
			currentItem.showLoading = false
			notifyItemChanged(position, "select_item")
		}
	}

	fun selectItem(position: Int) {
		val currentItem = items[position]
		//如果选中就直接返回
		if (currentItem.selected) {
			return
		}
		//找出索引
		selectedIndex = findSelectedIndex()
		//取消选中
		setSelected(selectedIndex,false)

		// From here selectedIndex holds the previously selected index, not position.
		currentItem.selected = true
		notifyItemChanged(position, "select_item")
		onItemSelectedListener?.invoke(position, currentItem)
	}


	override fun getItemCount(): Int {
		return items.size
	}

	class PhotoViewHolder(val binding: ProcessItemBinding) : RecyclerView.ViewHolder(binding.root)
}
