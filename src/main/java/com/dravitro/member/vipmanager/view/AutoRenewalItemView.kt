/*
 * Shows one titled row with a content text and an optional divider. The title and divider flag are
 * read from XML attributes in init and applied in onFinishInflate, while setContent fills the
 * content text at runtime.
 */
package com.dravitro.member.vipmanager.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TitleContentBinding
import app.context.AppContextHolder
import app.view.dimenPx
import app.view.setVisible
import com.mkxzg.portrait.gallery.R

class AutoRenewalItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    private var text: String = ""
    private var showDivider: Boolean = true

    init {
        LayoutInflater.from(context).inflate(R.layout.item_auto_renewal, this, true)

        // A missing title becomes empty and a missing showDivider defaults to true; the array is
        // recycled once both are read.
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, AppContextHolder.autoRenewalItemStyleable, 0, 0)
        this.text =
            typedArray.getString(R.styleable.AutoRenewalItemView_title) ?: ""
        this.showDivider =
            typedArray.getBoolean(R.styleable.AutoRenewalItemView_showDivider, true)
        typedArray.recycle()
    }

    /**
     * Declared after init, so it is created only after the layout has been inflated there.
     */
    private val binding = TitleContentBinding.bind(this)

    /**
     * Runs only when the view is inflated from XML, so a view built in code never gets its title,
     * divider setting or horizontal padding applied.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        setPadding(
            dimenPx(R.dimen.dp_15),
            0,
            dimenPx(R.dimen.dp_15),
            0
        )

        binding.title.text = text
        binding.dividerLine.setVisible(showDivider)
    }

    fun setContent(content: CharSequence) {
        binding.content.text = content
    }

}
