/*
 * Builds the Epoxy model for a community row with a single image, set from one URL and a click
 * callback that receives the image view and that URL. Every setter calls onMutation before storing
 * and returns the model. addTo records the hash, and the pre-bind and post-bind hooks compare
 * against it, so changing the model once it is in a controller fails at bind time. Equality rests
 * on the URL and on which listeners are present.
 */
package app.community

import androidx.appcompat.widget.AppCompatImageView
import app.core.HomeItemState
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.mkxzg.portrait.gallery.R
import community.CommunityItemUiState
import android.view.View

/**
 * The Epoxy model class of [ItemImgModel01]: one community image (what the Epoxy processor generates as ItemImgModel01_).
 */
class SingleImageItemModel : ItemImgModel01(), GeneratedModel<HomeItemState> {
    /**
     * Only whether this listener is present, not its identity, enters equals and hashCode.
     */
    private var onModelBoundListener: OnModelBoundListener<SingleImageItemModel, HomeItemState>? = null
    private var onModelVisibilityChangedListener: OnModelVisibilityChangedListener<SingleImageItemModel, HomeItemState>? = null

    @JvmName("withImgUrl")
    fun setImgUrl(imgUrl: String): SingleImageItemModel {
        // onMutation runs before the assignment, so a refused change leaves the old URL in place.
        onMutation()
        this.imgUrl = imgUrl
        return this
    }

    @JvmName("withOnImgClick")
    fun setOnImgClick(onImgClick: (AppCompatImageView, String) -> Unit): SingleImageItemModel {
        onMutation()
        // Left out of equals and hashCode, so a new callback alone does not cause the row to be
        // rebound.
        this.onImgClick = onImgClick
        return this
    }

    /** Called after each bind with the model, its holder and the position. */
    fun onBind(listener: OnModelBoundListener<SingleImageItemModel, HomeItemState>?): SingleImageItemModel {
        onMutation()
        onModelBoundListener = listener
        return this
    }

    /** Called when the visible part of the item changes. */
    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<SingleImageItemModel, HomeItemState>?): SingleImageItemModel {
        onMutation()
        onModelVisibilityChangedListener = listener
        return this
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: HomeItemState, position: Int) {
        // Fails if the hash no longer matches the one recorded in addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: HomeItemState, position: Int) {
        // The listener sees the bound holder, and the check afterwards catches any change it made
        // to the model.
        onModelBoundListener?.onModelBound(this, objectToBind, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        // The hash is recorded only after super.addTo has placed the model in the controller.
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: HomeItemState
    ) {
        // The model's own listener is told first, then the base class handles the visibility
        // change.
        onModelVisibilityChangedListener?.onVisibilityChanged(
            this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth
        )
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    /**
     * Narrows the return type so id can be chained with the setters.
     */
    override fun id(id: Long): SingleImageItemModel {
        super.id(id)
        return this
    }

    override fun id(key: CharSequence?): SingleImageItemModel {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): SingleImageItemModel {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): SingleImageItemModel {
        super.id(key, id)
        return this
    }

    /**
     * Layout used when none is set on the model.
     */
    override fun getDefaultLayout(): Int = R.layout.item_community_img_01

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SingleImageItemModel) return false
        if (!super.equals(other)) return false
        // A model with a bound listener never equals one without it, even when the URL matches.
        if ((onModelBoundListener == null) != (other.onModelBoundListener == null)) return false
        if ((onModelVisibilityChangedListener == null) != (other.onModelVisibilityChangedListener == null)) return false
        // Strings compare by content, so the same URL held in a new String counts as unchanged and
        // the row is not rebound.
        if (imgUrl != other.imgUrl) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (if (onModelBoundListener != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener != null) 1 else 0)
        // With super hash 0 and no listeners, both listener terms add 0, so the result is just
        // imgUrl.hashCode().
        result = 31 * result + imgUrl.hashCode()
        return result
    }

    /**
     * Prints the URL before the base model's description.
     */
    override fun toString(): String =
        "ItemImgModel01_{imgUrl=$imgUrl}" + super.toString()
}
