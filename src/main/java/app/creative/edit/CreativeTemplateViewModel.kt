package app.creative.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.camera.repo.AppRepository2
import com.google.gson.GsonBuilder
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CreativeTemplateViewModel : ViewModel() {
    // Serializes only fields annotated with @Expose.
    val gsonLazy = lazy { GsonBuilder().apply {
        excludeFieldsWithoutExposeAnnotation()
    }.create() }
    val repositoryLazy = lazy { AppRepository2() }

    val diamondCount = MutableLiveData<Int?>(null)
    val pendingCount = MutableLiveData<Int?>(null)

    fun postDiamondCount(value: Int?) {
        value?.let { diamondCount.postValue(it) }
    }

    /** Paid (1) or free (0) template; observed by the edit page (PaymentToggleLambda). */
    val payType = MutableLiveData<Int?>(null)

    /** The chosen push option (0 or 1); observed by the edit page (SelectionChangedLambda). */
    val pushType = MutableLiveData<Int?>(null)

    /** The push option, as the option buttons write it ([pushType]). */
    val option: MutableLiveData<Int?> get() = pushType

    /** Selects paid (1) or free (0). */
    fun setMode(mode: Int) {
        payType.value = mode
    }

    fun updatePushType(type: Int?) {
        pushType.value = type
    }

    /** Deletes the uploaded picture [url] from the server (a picture removed from the template). */
    fun removeUrl(url: String) {
        viewModelScope.launch { UrlFetchLauncher(this@CreativeTemplateViewModel, url).fetch(this) }
    }
}
