/*
 * Holds the photo screen's LiveData state. It turns a RenraRelModel plus source data into a
 * Result<String> through an OptionProvider chosen by maxCacheSize, reusing earlier successes from
 * an LRU cache of up to 100 entries. Each public LiveData is the same object as its private field,
 * so holders can both observe and set it.
 */
package app.photo

import ai.camera.age.AgeOptionProvider
import ai.camera.age.GenderOptionProvider
import ai.camera.age.OptionProvider
import ai.camera.age.RestoreOptionProvider
import android.graphics.Bitmap
import android.util.LruCache
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.history.HistoryStatus
import app.renrarel.RenraRelModel
import app.provider.DefaultOptionProvider

class TransformViewModel(val maxCacheSize: Int) : ViewModel() {


    /**
     * 图片缓存
     */
    private val cache = LruCache<String, Result<String>>(100)

    private val _originalBitmap = MutableLiveData<Bitmap?>(null)

    /**
     * 原图
     */
    val originalBitmap: MutableLiveData<Bitmap?> = _originalBitmap


    private val _compareBitmap = MutableLiveData<Bitmap?>(null)

    /**
     * 比较图
     */
    val compareBitmap: MutableLiveData<Bitmap?> = _compareBitmap


    private val _path = MutableLiveData<String?>(null)

    /**
     * 路径地址
     */
    val path: MutableLiveData<String?> = _path

    //是否处理中
    private val _ratio = MutableLiveData<Pair<Boolean, Boolean>>(Pair(false, false))
    /**
     * ProgressRunnable reads first as still processing, and SelectionStateHandler reads second as
     * success. The pair starts as (false, false).
     */
    val ratio: MutableLiveData<Pair<Boolean, Boolean>> = _ratio

    //是否在加载
    private val _loading = MutableLiveData<Boolean>(false)

    /**
     * 加载状态
     */
    val loading: MutableLiveData<Boolean> = _loading

    private val _message = MutableLiveData<String>("")
    val message: MutableLiveData<String> = _message


    suspend fun loadImage(
        model: RenraRelModel,
        originalData: String?,
    ): Result<String> {

        // The three parts are joined as text with no separator. A null originalData puts "null"
        // into the key, while the provider receives an empty string.
        val cacheKey = originalData + model.param + model.transformType

        // 检查缓存
        cache[cacheKey]?.let {
            // A hit returns the stored Result without creating a provider.
            return it
        }

        // A new provider is made on every miss. 1, 3–4, 5–6 and 7 pick their own providers, and 5
        // and 6 also pass the value on. Any other value, such as 2, falls back to
        // DefaultOptionProvider.
        val optionProvider: OptionProvider = when (maxCacheSize) {
            1 -> HistoryStatus()
            3, 4 -> RestoreOptionProvider()
            5, 6 -> AgeOptionProvider(maxCacheSize)
            7 -> GenderOptionProvider()
            else -> DefaultOptionProvider()
        }
        // Only successful results are cached, so a failure is retried on the next call with the
        // same key.
        // Every provider answers with the url of the made picture.
        @Suppress("UNCHECKED_CAST")
        val result = optionProvider.applySelection(model, originalData.orEmpty()) as Result<String>
        result
            .onSuccess {
                // 加入缓存
                cache.put(cacheKey, result)
            }
        return result
    }
}
