/*
 * Lays out a horizontal record row. Its date comes from the tvDate XML attribute and its content
 * is set through setContent. After inflation it posts a MemberTask for itself.
 */
package com.dravitro.member.vipmanager.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.SubItemVipRecordBinding
import app.context.AppContextHolder
import app.context.MemberTask
import com.mkxzg.portrait.gallery.R

class SubscribeRecordItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var text: String = ""
    init {

        LayoutInflater.from(context).inflate(R.layout.sub_item_vip_record, this, true)

        val typedArray = context.theme.obtainStyledAttributes(attrs,
            AppContextHolder.subscribeRecordStyleable, defStyleAttr, 0)
        this.text = typedArray.getString(R.styleable.subscribeRecord_tvDate) ?: ""
        typedArray.recycle()
    }

    /**
     * Initialized after init, so the views it binds already exist.
     */
    private val binding =  SubItemVipRecordBinding.bind(this)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Forces horizontal orientation, overriding any value set in XML.
        orientation = HORIZONTAL
        binding.tvDate.text = text
        // Posting defers the MemberTask, built with this view and 1, until the current UI-thread
        // work has finished.
        post(MemberTask(this, 1))
    }

    fun setContent(content: String) {
        binding.tvContent.text = content
    }
}
