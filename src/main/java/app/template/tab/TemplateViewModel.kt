/*
 * Holds one AppRepository2 per view model, created only when first read.
 */
package app.template.tab

import androidx.lifecycle.ViewModel
import app.camera.repo.AppRepository2

class TemplateViewModel  : ViewModel(){
    val repository: Lazy<AppRepository2> =
        kotlin.lazy { AppRepository2() }
}
