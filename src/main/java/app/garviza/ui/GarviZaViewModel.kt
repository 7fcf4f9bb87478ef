package app.garviza.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.camera.repo.HeadRepositoryState
import app.model.TrainPrepareBean

class GarviZaViewModel : ViewModel() {
    private val _modelLiveData = MutableLiveData<TrainPrepareBean?>()
    private val _selectedFlag = MutableLiveData<Boolean>()
    private var selectedModel: TrainPrepareBean? = null
    /**
     * The repository is created on first use and then shared for the view model's lifetime.
     */
    private val repository by lazy { HeadRepositoryState() }

    fun getSelectedModel(): TrainPrepareBean? {
        return selectedModel
    }

    /**
     * Any change also posts whether a model is selected; value assignment requires the main
     * thread.
     */
    fun setSelectedModel(selectedModel: TrainPrepareBean?) {
        this.selectedModel = selectedModel
        _selectedFlag.value = this.selectedModel != null
    }

    fun getRepository() = repository
            fun getModelLiveData(): MutableLiveData<TrainPrepareBean?> {
        return _modelLiveData
    }
}
