package app.home2

import app.core.HomeItemState
import app.home.BannerClickHandler
import app.home.CreativeCenterRequest
import app.home.RefreshAction
import app.home.TitleImageLambda
import app.model2.DigitalUser
import com.airbnb.epoxy.b0_2
import com.airbnb.epoxy.p_2
import com.mkxzg.portrait.gallery.R

class HomeBannerItemModel : HomeBannerModelBase(), b0_2<HomeItemState> {
   
    
    fun setDigitalUser(digitalUser: DigitalUser):HomeBannerItemModel {
        // n() is called before each mutation so the model can check it is not being changed once
        // bound.
        this.n()
        this.digitalUser = digitalUser
        return this
    }
    
    
    fun withDefaultId(
    ):HomeBannerItemModel {
        // The fixed id "HomeItemBanner" means only one such model can be added per controller
        // without an id clash.
        k("HomeItemBanner")
        return this
    }
    
   
    
    fun setOnCreativeCenterClick(onCreativeCenterClick:CreativeCenterRequest):HomeBannerItemModel {
        this.n()
        this.onCreativeCenterClick = onCreativeCenterClick
        return this
    }
    
    
    fun setOnItemClick(onItemClick:BannerClickHandler):HomeBannerItemModel {
        this.n()
        this.onItemClick = onItemClick
        return this
    }
    
    
    fun setOnPageSelected(onPageSelected:TitleImageLambda):HomeBannerItemModel {
        this.n()
        this.onPageSelected = onPageSelected
        return this
    }
    
  
    fun setOnSwitchDigitalClick(onSwitchDigitalClick:RefreshAction):HomeBannerItemModel {
        this.n()
        this.onSwitchDigitalClick = onSwitchDigitalClick
        return this
    }
    
    override fun a(holder: HomeItemState, position: Int) {
        // t() compares the current state with the state recorded at position and throws with this
        // message if the model changed.
        t(position, "The model was changed between being added to the controller and being bound.")
    }
    
    override fun b(position: Int, holder: HomeItemState) {
        t(position, "The model was changed during the bind call.")
    }
    
    
    /**
     * The model registers itself with the controller first, then runs d(controller).
     */
    override fun c(controller: p_2): Unit {
        controller.addInternal(this)
        d(controller)
    }
    
    
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is HomeBannerItemModel) {
            return false
        }
        // Lambda fields compare by identity, so a new lambda on each build makes the models
        // unequal and forces a rebind.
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
        // The four constant zeros still multiply the hash by 31 each time, so they change the
        // result and have to be kept to stay consistent with equals.
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + digitalUser.hashCode()
        result = 31 * result + onItemClick.hashCode()
        result = 31 * result + onCreativeCenterClick.hashCode()
        result = 31 * result + onSwitchDigitalClick.hashCode()
        result = 31 * result + onPageSelected.hashCode()
        return result
    }
    
    override fun j(id: Long):HomeBannerItemModel {
        super.j(id)
        return this
    }
    
    override fun q(
        percentVisibleHeight: kotlin.Float,
        percentVisibleWidth: kotlin.Float,
        visibleHeight: kotlin.Int,
        visibleWidth: kotlin.Int,
        holder: HomeItemState
    ): Unit {
        
    }
    
    override fun r(visibilityState: Int, holder: HomeItemState) {
        
    }
    
    override fun s(holder: HomeItemState): Unit {
        super.unbind(holder)
    }
    
    override fun x(holder: HomeItemState) {
        
    }
    
    override fun toString(): String {
        // Only digitalUser is printed; the callbacks are left out.
        return "BannerItemModel_{" +
                "digitalUser=" + digitalUser +
                "}" +
                super.toString()
    }
    
  
    override fun h(): Int {
        return R.layout.item_home_banner
    }
}
