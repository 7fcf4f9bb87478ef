/*
 * ViewModel that creates its repository lazily on first access and keeps it.
 */
package ui.headselect

import androidx.lifecycle.ViewModel
import app.camera.repo.HeadRepositoryState

class HeadSelectViewModel : ViewModel() {
    val repository by lazy { HeadRepositoryState() }
}
