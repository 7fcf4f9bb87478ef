/*
 * Glide module that lets Glide retain active resources, set on the builder when Glide applies its
 * options.
 */
package com.dravitro.common

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule

class GlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setIsActiveResourceRetentionAllowed(true)
    }
}
