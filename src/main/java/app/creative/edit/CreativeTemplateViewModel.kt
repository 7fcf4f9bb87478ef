package app.creative.edit

import androidx.lifecycle.h0_2
import androidx.lifecycle.y0_2
import app.camera.repo.AppRepository2
import com.google.gson.GsonBuilder

class CreativeTemplateViewModel : y0_2() {
    // Serializes only fields annotated with @Expose.
    val gsonLazy = lazy { GsonBuilder().apply {
        excludeFieldsWithoutExposeAnnotation()
    }.create() }
    val repositoryLazy = lazy { AppRepository2() }

    val diamondCount = h0_2<Int?>(null)
    val pendingCount = h0_2<Int?>(null)

    fun postDiamondCount(value: Int?) {
        value?.let { diamondCount.i(it) }
    }
}
