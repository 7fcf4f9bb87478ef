/*
 * ViewModelProvider factory that builds a ViewModel from whichever initializer lists the exact
 * requested class; it works only through the create overload that receives CreationExtras.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                "`CreationExtras` to be passed into `create` method."
        )
    }

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        var instance: ViewModel? = null
        // Every initializer is scanned and each match runs; with duplicates for one class the last
        // result wins, and a subclass of a listed class matches none.
        initializers.forEach {
            if (it.clazz == modelClass) {
                // A result that is not a ViewModel becomes null and fails the check below.
                instance = it.initializer(extras) as? ViewModel
            }
        }
        requireNotNull(instance) {
            "No initializer set for given class ${modelClass.name}"
        }

        @Suppress("UNCHECKED_CAST")
        return instance as T
    }

}
