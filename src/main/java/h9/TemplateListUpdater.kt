/*
 * Observer that reduces any list value to its UserTemplateModel items and switches between the
 * content group and the introduction image.
 */
package h9

import android.view.View
import androidx.lifecycle.Observer
import app.model.UserTemplateModel
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity

/**
 * Shows the creator's templates; with none, the creator-centre introduction takes their place.
 */
class TemplateListUpdater(private val activity: CreativeCenterActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Non-list values and lists with no template models both give an empty list; nulls and
        // other element types are dropped.
        val templates = (value as? List<*>)?.filterIsInstance<UserTemplateModel>().orEmpty()
        if (templates.isEmpty()) {
            // The adapter is not updated here, so its previous items stay behind the hidden group.
            activity.binding.contentGroup.visibility = View.GONE
            activity.binding.ivCreativeIntroduce.visibility = View.VISIBLE
        } else {
            activity.binding.contentGroup.visibility = View.VISIBLE
            activity.binding.ivCreativeIntroduce.visibility = View.GONE
            activity.adapter.setItems(templates)
        }
    }
}
