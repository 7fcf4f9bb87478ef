/*
 * Custom rounded row that shows an icon, a title and an optional divider line, all set from XML
 * attributes. The constructor inflates the row layout into this view, binds it, and copies the
 * styled attributes into the three public properties. onFinishInflate then pushes those values
 * into the child views, so changing the properties afterwards does not update what is shown.
 */
package com.valnonix.ai.camera.ui.mine.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.valnonix.ai.widget.radiusview.RadiusLinearLayout
import com.mkxzg.portrait.gallery.R
import app.binding2.TitleItemBinding
import app.view.ViewUtils

class MineFuncItemView : RadiusLinearLayout {

    private val binding: TitleItemBinding

    var title: String = ""
    var icon: Drawable? = null
    var showDivider: Boolean = true

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        // inflate布局
        LayoutInflater.from(context).inflate(R.layout.layout_mine_item, this)

        binding = TitleItemBinding.bind(this)

        // 获取自定义属性
        val ta = context.theme.obtainStyledAttributes(attr, R.styleable.MineFuncItemView, 0, 0)

        title = ta.getString(R.styleable.MineFuncItemView_title) ?: ""
        icon = ta.getDrawable(R.styleable.MineFuncItemView_icon)
        showDivider = ta.getBoolean(R.styleable.MineFuncItemView_showDivider, true)

        // The attribute values must be read before recycle, which hands the TypedArray back for
        // reuse.
        ta.recycle()

    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        delegate.isClipBackground = true
        delegate.updateBackground()
        setOrientation(VERTICAL)

        binding.tvTitle.text = title
        binding.ivImage.setImageDrawable(icon)
        ViewUtils.setVisible(binding.dividerLine, showDivider)
    }

}
