package app.creative.template

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.camera.repo.AppRepository2

class TemplateViewModel : ViewModel() {

    private val repository = lazy { AppRepository2() }

    val enabled = MutableLiveData(true)

    /** Whether the creator centre shows the balance (true) or masks it ([enabled]). */
    val amountVisible: MutableLiveData<Boolean> get() = enabled

    fun getRepository(): AppRepository2 {
        return repository.value
    }

}
