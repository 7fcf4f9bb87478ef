/*
 * Epoxy model base for the home banner header: a digital avatar card plus an image carousel. On
 * bind it builds a BannerImageAdapter over bannerImages and picks the avatar title, icon and
 * switch controls from digitalUser. It then sets up and starts the carousel, with a page listener
 * that reports to onPageSelected. Debounced listeners on the creative center icon and the avatar
 * card call onCreativeCenterClick and onSwitchDigitalClick. Every lateinit callback and
 * digitalUser must be set before bind.
 */
package app.home2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DigitalAvatarBinding
import app.config.ImageLoader
import app.config.LayoutConfig
import app.core.ViewBindingEpoxyModel
import app.view.dimenPx
import app.view.hide
import app.view.show
import app.model2.DigitalUser
import app.ui4.getColor
import app.ui4.getString2
import com.mkxzg.portrait.gallery.R
import com.youth.banner.adapter.BannerAdapter

abstract class HomeBannerModelBase :
    ViewBindingEpoxyModel<DigitalAvatarBinding>() {
    
    /**
     * The avatar card listener calls this.
     */
    lateinit var onSwitchDigitalClick: (() -> Unit)
    
      /**
       * Gets the drawable resource of the tapped banner image and its position.
       */
      lateinit var onItemClick: ((imageRes:Int,position:Int) -> Unit)
    
    lateinit var onCreativeCenterClick: (() -> Unit)
    
    /**
     * Gets each page position the carousel reports as selected.
     */
    lateinit var onPageSelected:((Int) -> Unit)
   
    lateinit var digitalUser: DigitalUser
    
    /**
     * Drawable resource ids, one per banner page and in display order. The adapter reads this list
     * on each bind.
     */
    var bannerImages: List<Int> = listOf(
        R.drawable.ic_home_banner_01,
        R.drawable.ic_home_banner_02,
        R.drawable.ic_cartoon_source,
    )
    
    protected override fun getViewType(): Int {
        return layout
    }
    
    
    override fun DigitalAvatarBinding.bindViewBinding(){
    
    }
    
  
    override fun DigitalAvatarBinding.bindBinding() {
        // A new adapter is built on every bind. Its item callback drops the view argument and
        // forwards only the resource and the position to onItemClick.
        val adapter = BannerImageAdapter(bannerImages)
        adapter.onItemClickListener = { imageRes, _, pos ->
            onItemClick(imageRes, pos)
        }
        
        // A non-empty trainTaskId counts as having an avatar: imgUrl is loaded and the switch
        // controls are shown. Otherwise the default icon is shown and both switch views are
        // hidden.
        if (digitalUser.trainTaskId.isNotEmpty()) {
            tvDigitalTitle.text = getString2(R.string.current_digital_twin)
            
            ImageLoader.loadImage(ivHomeUserIcon, digitalUser.imgUrl, LayoutConfig.Builder().apply { gridColumns = R.drawable.ic_digital_awatar_default; showLabel = false }.build())
            tvSwitch.show()
            ivSwitch.show()
        } else {
            tvDigitalTitle.text =getString2(R.string.make_digital_avatar)
            ivHomeUserIcon.setImageResource(R.drawable.ic_digital_awatar_default)
            tvSwitch.hide()
            ivSwitch.hide()
        }
        
        // The chain sets the indicator, the adapter, the indicator colours and sizes, and auto
        // looping. It then adds a BannerPageChangeListener on every bind and starts the carousel.
        banner.apply {
            setIndicator(circleIndicator, false)
                .setAdapter(adapter)
                .setIndicatorNormalColor(getColor(R.color.white_60))
                .setIndicatorSelectedColor(getColor(R.color.color_FFE283))
                .setIndicatorHeight((dimenPx(R.dimen.dp_4)))
                .setIndicatorNormalWidth(dimenPx(R.dimen.dp_6))
                .setIndicatorSelectedWidth(dimenPx(R.dimen.dp_11))
                    .isAutoLoop(true)
                
                .setIndicatorPageChange().addOnPageChangeListener(BannerPageChangeListener(this@HomeBannerModelBase))
                .start()
        }
        ivCreativeCenter.setOnClickListener(ImageCreativeClickListener(ivCreativeCenter, this@HomeBannerModelBase))
        clDigitalAvatar.setOnClickListener(LayoutSwitchClickListener(clDigitalAvatar, this@HomeBannerModelBase))
    }
    
    
    /**
     * Inner class, so it can use the enclosing model. Each page is a plain ImageView built in code
     * rather than inflated.
     */
    inner class BannerImageAdapter(dataList: List<Int>) :
        BannerAdapter<Int, BannerImageAdapter.ImageHolder>(dataList) {
        /**
         * Nullable. BannerItemClickListener forwards clicks only when this is set.
         */
        var onItemClickListener: ((imageRes: Int, view: View, position: Int) -> Unit)? = null
        
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
            val imageView: ImageView = ImageView(parent.context)
            // CENTER_CROP scale type scales the image to fill the view, keeping its aspect ratio.
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // MATCH_PARENT in both directions makes each image fill its carousel page.
            val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            imageView.layoutParams = params
            return ImageHolder(imageView)
        }
        
        /**
         * data is the drawable resource for this page. It loads with the picture_placeholder
         * settings and gets a new click listener that carries this page's position.
         */
        override fun onBindView(holder: ImageHolder, data: Int, position: Int, size: Int) {
            ImageLoader.load(holder.imageView, data, LayoutConfig.Builder().apply { gridColumns = R.drawable.picture_placeholder; showLabel = false; maxCount = R.drawable.picture_placeholder }.build())
            holder.imageView.setOnClickListener(BannerItemClickListener(this, data, holder, position))
        }
        
        inner class ImageHolder(view: ImageView) :
            RecyclerView.ViewHolder(view) {
            /**
             * Keeps the same ImageView passed to the constructor, so onBindView can reach it
             * without a lookup.
             */
            var imageView: ImageView = view
        }
    }
    
    }
