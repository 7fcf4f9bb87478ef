/*
 * Holds one repository, built lazily on first access and kept for the view model's lifetime.
 */
package app.home

import androidx.lifecycle.ViewModel
import app.camera.repo.HeadRepositoryState

class AccountViewModel : ViewModel() {
    val repository by lazy {
        HeadRepositoryState()
    }
}
