/*
 * When ready is true, clears the selected item and reselects the one at adapter.selectedIndex,
 * which selectItem set to the item selected before the latest click. It then hides the loading
 * overlay. false does nothing.
 */
package app.photo

import app.view.ViewUtils
import com.valnonix.ai.camera.ui.photo.TransformImageActivity

class ReadyStateHandler(private val activity: TransformImageActivity) : Function1<Boolean, Unit> {


    override fun invoke(ready: Boolean) {
        if (ready) {
            val adapter = activity.binding.recyclerView.adapter as RenraRelAdapter
            adapter.setSelected(adapter.findSelectedIndex(),false)
            adapter.setSelected(adapter.selectedIndex,true)
            ViewUtils.setVisible(activity.binding.loadingContainer, false)
        }
    }

}
