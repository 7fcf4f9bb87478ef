package app.gallery.upload

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import java.util.Collections
import model.UploadFileModel

// Items can be dragged in all four directions of the grid; swiping is off.
class DragSwapCallback(private val adapter: PictureAdapter) : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
    0
) {

    // Moves an item only when neither it nor the target is the add slot and both show a delete button.
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Adapter positions index straight into the adapter's item list, which must hold only
        // UploadFileModel.
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition
        val items = adapter.items
        val fromItem = items[fromPosition] as UploadFileModel
        val toItem = items[toPosition] as UploadFileModel
        var move = false
        // Returning false keeps the add slot and items without a delete button fixed in place.
        if (!fromItem.isAdd && !toItem.isAdd) {
            if (fromItem.showDelete && toItem.showDelete) {
                // The backing list is reordered before the move is announced, so the view and the
                // data stay in the same order.
                if (fromPosition < toPosition) {
                    Collections.rotate(items.subList(fromPosition, toPosition + 1), -1)
                } else {
                    Collections.rotate(items.subList(toPosition, fromPosition + 1), 1)
                }
                adapter.notifyItemMoved(fromPosition, toPosition)
                move = true
            }
        }
        return move
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // do nothing
    }

}
