package com.dravitro.common

import android.content.Context
import app.glide.BaseGlideModule
import com.bumptech.glide.c_2

class GlideModule : BaseGlideModule() {
    /**
     * The context is ignored, so every build gets the same option.
     */
    override fun applyOptions(context: Context, builder: c_2) {
        builder.p = true
    }
}
