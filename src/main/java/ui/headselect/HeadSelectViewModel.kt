package ui.headselect

import androidx.lifecycle.y0_2
import app.camera.repo.HeadRepositoryState

class HeadSelectViewModel : y0_2() {
    /**
     * The repository is made on first use and lives as long as this view model.
     */
    val repository by lazy { HeadRepositoryState() }
}
