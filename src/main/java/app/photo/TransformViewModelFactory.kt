/*
 * Builds a TransformViewModel with the given maxCacheSize for any requested class it satisfies,
 * such as TransformViewModel or ViewModel; other classes throw IllegalArgumentException.
 */
package app.photo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TransformViewModelFactory(private val maxCacheSize:Int): ViewModelProvider.Factory {
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		if (modelClass.isAssignableFrom(TransformViewModel::class.java)) {
			return TransformViewModel(maxCacheSize) as T
		}
		throw IllegalArgumentException("Unknown ViewModel class")
	}

}
