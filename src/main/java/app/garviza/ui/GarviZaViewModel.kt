/*
 * Holds the wizard's selected prepare task, mirrors whether one is selected into selectedFlag and
 * gives the screens one repository instance.
 */
package app.garviza.ui

import androidx.lifecycle.LiveData

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.camera.repo.HeadRepositoryState
import app.model.TrainPrepareBean

class GarviZaViewModel : ViewModel() {
    private val _modelLiveData = MutableLiveData<TrainPrepareBean?>()
    private val _selectedFlag = MutableLiveData<Boolean>()
    var selectedModel: TrainPrepareBean? = null
        set(value) {
            // Setting LiveData.value must happen on the main thread, so selectedModel may only be
            // assigned there.
            field = value
            _selectedFlag.value = value != null
        }

    /** The prepare task the wizard works on; step 1 posts it when its upload succeeded. */
    val modelLiveData: MutableLiveData<TrainPrepareBean?> get() = _modelLiveData

    val selectedFlag: LiveData<Boolean> get() = _selectedFlag
    /**
     * The repository is created on the first getRepository call and kept for the life of this
     * ViewModel.
     */
    private val repositoryHolder by lazy { HeadRepositoryState() }

    fun getRepository() = repositoryHolder
}
