package app.template.tab

import androidx.lifecycle.ViewModel
import app.camera.repo.AppRepository

class TemplateViewModel  : ViewModel(){
    val repository: Lazy<AppRepository> =
        kotlin.lazy { AppRepository() }
}
