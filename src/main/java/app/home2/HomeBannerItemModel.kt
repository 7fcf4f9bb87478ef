/*
 * Concrete Epoxy model for the home banner header. Each setter calls onMutation before writing a
 * field of HomeBannerModelBase and returns this, so calls can chain. Binding is validated before
 * and after it runs, and the same validation is added to the controller. equals and hashCode cover
 * digitalUser and the four callbacks, so a change to any of them makes Epoxy treat the model as
 * changed and rebind it. The layout comes from getDefaultLayout, which the base class turns into
 * the view type.
 */
package app.home2

import app.core.HomeItemState
import app.model2.DigitalUser
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.mkxzg.portrait.gallery.R

class HomeBannerItemModel : HomeBannerModelBase(), GeneratedModel<HomeItemState> {
   
    
    @JvmName("withDigitalUser")
    fun setDigitalUser(digitalUser: DigitalUser):HomeBannerItemModel {
        // onMutation() is called before each mutation so the model can check it is not being
        // changed once bound.
        this.onMutation()
        this.digitalUser = digitalUser
        return this
    }
    
    
    /**
     * Gives a fixed string id, so the banner keeps the same identity each time the controller
     * builds.
     */
    fun withDefaultId(
    ):HomeBannerItemModel {
        id("HomeItemBanner")
        return this
    }
    
   
    
    @JvmName("withOnCreativeCenterClick")
    fun setOnCreativeCenterClick(onCreativeCenterClick: () -> Unit):HomeBannerItemModel {
        this.onMutation()
        this.onCreativeCenterClick = onCreativeCenterClick
        return this
    }
    
    
    @JvmName("withOnItemClick")
    fun setOnItemClick(onItemClick: (Int, Int) -> Unit):HomeBannerItemModel {
        this.onMutation()
        this.onItemClick = onItemClick
        return this
    }
    
    
    @JvmName("withOnPageSelected")
    fun setOnPageSelected(onPageSelected: (Int) -> Unit):HomeBannerItemModel {
        this.onMutation()
        this.onPageSelected = onPageSelected
        return this
    }
    
  
    @JvmName("withOnSwitchDigitalClick")
    fun setOnSwitchDigitalClick(onSwitchDigitalClick: () -> Unit):HomeBannerItemModel {
        this.onMutation()
        this.onSwitchDigitalClick = onSwitchDigitalClick
        return this
    }
    
    /**
     * This runs before bindBinding. Any setter called between addTo and bind makes it throw.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: HomeItemState, position: Int) {
        // validateStateHasNotChangedSinceAdded compares the current state with the state recorded at position and throws with this
        // message if the model changed.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }
    
    override fun handlePostBind(objectToBind: HomeItemState, position: Int) {
        // This runs after binding. It catches a setter called from inside the bind code itself.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }
    
    
    /**
     * The model registers itself with the controller first, then runs the debug validation.
     */
    override fun addTo(controller: EpoxyController): Unit {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }
    
    
    /**
     * The callbacks are compared with !=. A lambda created anew on each controller build is a
     * different object, so the model compares as changed and rebinds.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is HomeBannerItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        other as HomeBannerItemModel
        
        if (digitalUser != other.digitalUser) {
            return false
        }
        if (onItemClick != other.onItemClick) {
            return false
        }
        if (onCreativeCenterClick != other.onCreativeCenterClick) {
            return false
        }
        if (onSwitchDigitalClick != other.onSwitchDigitalClick) {
            return false
        }
        if (onPageSelected != other.onPageSelected) {
            return false
        }
        return true
    }
    
    override fun hashCode(): Int {
        var result = super.hashCode()
        // The four zero steps add no field. Each one only multiplies the running result by 31.
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        // digitalUser and the callbacks are lateinit. hashCode, equals and toString throw if any
        // of the fields they read is still unset.
        result = 31 * result + digitalUser.hashCode()
        result = 31 * result + onItemClick.hashCode()
        result = 31 * result + onCreativeCenterClick.hashCode()
        result = 31 * result + onSwitchDigitalClick.hashCode()
        result = 31 * result + onPageSelected.hashCode()
        return result
    }
    
    override fun id(id: Long):HomeBannerItemModel {
        super.id(id)
        return this
    }
    
    /**
     * The visibility and detach hooks are overridden with empty bodies, so these events have no
     * effect for this model.
     */
    override fun onVisibilityChanged(
        percentVisibleHeight: kotlin.Float,
        percentVisibleWidth: kotlin.Float,
        visibleHeight: kotlin.Int,
        visibleWidth: kotlin.Int,
        holder: HomeItemState
    ): Unit {
        
    }
    
    override fun onVisibilityStateChanged(visibilityState: Int, holder: HomeItemState) {
        
    }
    
    /**
     * Only delegates to the superclass.
     */
    override fun unbind(holder: HomeItemState): Unit {
        super.unbind(holder)
    }
    
    override fun onViewDetachedFromWindow(holder: HomeItemState) {
        
    }
    
    override fun toString(): String {
        return "BannerItemModel_{" +
                "digitalUser=" + digitalUser +
                "}" +
                super.toString()
    }
    
  
    /**
     * Epoxy uses this when no layout was set explicitly. getViewType in the base class returns the
     * same layout.
     */
    override fun getDefaultLayout(): Int {
        return R.layout.item_home_banner
    }
}
