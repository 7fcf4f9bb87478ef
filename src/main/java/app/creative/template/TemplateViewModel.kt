package app.creative.template

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.camera.repo.AppRepository2

class TemplateViewModel : ViewModel() {

    private val repository = lazy { AppRepository2() }

    val enabled = MutableLiveData(true)

    fun getRepository(): AppRepository2 {
        return repository.value
    }

}
