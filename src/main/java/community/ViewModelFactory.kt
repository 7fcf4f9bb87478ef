/*
 * Creates PagesViewModel with the given userId for ViewModelProvider. Any requested class that
 * PagesViewModel is not assignable to throws IllegalArgumentException.
 */
package community

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val userId: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PagesViewModel::class.java)) {
            return PagesViewModel(userId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
