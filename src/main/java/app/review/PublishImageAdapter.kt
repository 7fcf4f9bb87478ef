/*
 * Binds each image path in the publish list to a row that loads the picture, opens a preview on
 * tap and carries a delete button.
 */
package app.review

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding2.PublishImageBinding
import app.config.LayoutConfig
import app.config.SdkHolder
import app.ui3.BaseBindingAdapter
import app.view.setVisible
import com.mkxzg.portrait.gallery.R

class PublishImageAdapter : BaseBindingAdapter() {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding = PublishImageBinding.bind(
        inflater.inflate(
            R.layout.item_publish_image,
            parent,
            false
        )
    )

    override fun bindViewHolder(
        viewBinding: ViewBinding,
        item: Any,
        position: Int
    ) {
        val binding = viewBinding as PublishImageBinding
        val imagePath = item as String
        binding.ivPublishImage.apply {
            SdkHolder.loadImage(
                this,
                imagePath,
                LayoutConfig.Builder().build()
            )
            setOnClickListener(
                ImagePreviewClickListener(
                    this,
                    this@PublishImageAdapter,
                    binding,
                    imagePath
                )
            )
        }
        binding.ivDeleteImage.run {
            // The button shows only while more than one image is listed, so the last image cannot
            // be removed; for example, with two images both rows show it, and after one is deleted
            // notifyDataSetChanged rebinds the remaining row with itemCount 1, hiding it.
            setVisible(itemCount > 1)
            setOnClickListener(ImageDeleteClickListener(this, this@PublishImageAdapter, imagePath))
        }
    }

}
