/*
 * Builds the Epoxy model for one community post's info row. Each chained setter first lets Epoxy
 * check that the model can still change, then stores a value for the base class's binding code.
 * When the model is added to a controller its hash is recorded, and the pre-bind and post-bind
 * hooks compare against that hash, so a change made after adding shows up as an error naming the
 * position. Equality and hashing cover the post state and whether each listener is set, and
 * Epoxy's diff uses them to decide whether a row is rebound.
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
 * The Epoxy model class of [ItemInfoModel]: author, text, likes and template of a community post.
 */
class ItemInfoModel_ : ItemInfoModel(), GeneratedModel<HomeItemState> {
    /**
     * Set through onBind. Only whether it is set, not which listener it is, takes part in equals
     * and hashCode.
     */
    private var onModelBoundListener: OnModelBoundListener<ItemInfoModel_, HomeItemState>? = null
    private var onModelVisibilityChangedListener: OnModelVisibilityChangedListener<ItemInfoModel_, HomeItemState>? = null

    @JvmName("withUiState")
    fun setUiState(uiState: CommunityItemUiState): ItemInfoModel_ {
        // onMutation runs before the field is touched, so Epoxy can refuse a change to a model
        // already added to a controller.
        onMutation()
        this.uiState = uiState
        return this
    }

    @JvmName("withOnMakeAgainClick")
    fun setOnMakeAgainClick(onMakeAgainClick: (String) -> Unit): ItemInfoModel_ {
        // Click callbacks are stored but left out of equals and hashCode. Replacing only a lambda
        // therefore neither triggers a rebind nor trips the post-add check.
        onMutation()
        this.onMakeAgainClick = onMakeAgainClick
        return this
    }

    @JvmName("withOnShareClick")
    fun setOnShareClick(onShareClick: (CommunityItemUiState) -> Unit): ItemInfoModel_ {
        onMutation()
        this.onShareClick = onShareClick
        return this
    }

    @JvmName("withOnAvatarClick")
    fun setOnAvatarClick(onAvatarClick: (CommunityItemUiState) -> Unit): ItemInfoModel_ {
        onMutation()
        this.onAvatarClick = onAvatarClick
        return this
    }

    @JvmName("withOnLikeClick")
    fun setOnLikeClick(onLikeClick: (CommunityItemUiState) -> Unit): ItemInfoModel_ {
        onMutation()
        this.onLikeClick = onLikeClick
        return this
    }

    @JvmName("withOnMenuClick")
    fun setOnMenuClick(onMenuClick: (uiState: CommunityItemUiState, view: View) -> Unit): ItemInfoModel_ {
        onMutation()
        this.onMenuClick = onMenuClick
        return this
    }

    /** Called after each bind with the model, its holder and the position. */
    fun onBind(listener: OnModelBoundListener<ItemInfoModel_, HomeItemState>?): ItemInfoModel_ {
        onMutation()
        onModelBoundListener = listener
        return this
    }

    /** Called when the visible part of the item changes. */
    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<ItemInfoModel_, HomeItemState>?): ItemInfoModel_ {
        onMutation()
        onModelVisibilityChangedListener = listener
        return this
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: HomeItemState, position: Int) {
        // Runs before binding and fails if the hash differs from the one recorded in addTo, for
        // example when a setter was called after the controller took the model.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: HomeItemState, position: Int) {
        // The bound listener runs before the check, so a listener that mutates the model is caught
        // too.
        onModelBoundListener?.onModelBound(this, objectToBind, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        // addWithDebugValidation runs after super.addTo and records the hash that both bind hooks
        // compare against.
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
        // The caller's listener is told first, then the base class's own visibility handling runs.
        onModelVisibilityChangedListener?.onVisibilityChanged(
            this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth
        )
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    /**
     * Overridden only to narrow the return type, so id(...) can sit inside a setter chain.
     */
    override fun id(id: Long): ItemInfoModel_ {
        super.id(id)
        return this
    }

    override fun id(key: CharSequence?): ItemInfoModel_ {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): ItemInfoModel_ {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): ItemInfoModel_ {
        super.id(key, id)
        return this
    }

    /**
     * Used when no layout is set on the model.
     */
    override fun getDefaultLayout(): Int = R.layout.item_community_info

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ItemInfoModel_) return false
        if (!super.equals(other)) return false
        // Two models are equal only if this listener is set on both or on neither.
        if ((onModelBoundListener == null) != (other.onModelBoundListener == null)) return false
        if ((onModelVisibilityChangedListener == null) != (other.onModelVisibilityChangedListener == null)) return false
        if (uiState != other.uiState) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Example: super hash 7 with both listeners set gives (7*31+1)*31+1 = 6759. That is then
        // multiplied by 31 and the post state's hash is added.
        result = 31 * result + (if (onModelBoundListener != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener != null) 1 else 0)
        result = 31 * result + uiState.hashCode()
        return result
    }

    /**
     * Prints the post state, followed by the base model's own description.
     */
    override fun toString(): String =
        "ItemInfoModel_{uiState=$uiState}" + super.toString()
}
