package viewmodel

import androidx.lifecycle.c1_2
import androidx.lifecycle.y0_2

class ViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>
) : c1_2.b_2 {
    override fun <T : y0_2> a(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                "`CreationExtras` to be passed into `create` method."
        )
    }

    override fun <T : y0_2> b(
        modelClass: Class<T>,
        extras: MutableExtras
    ): T {
        var instance: y0_2? = null
        // Every initializer is checked, so when several share a class the last one wins.
        initializers.forEach {
            if (it.clazz == modelClass) {
                // A result that is not a y0_2 becomes null and fails the check below.
                instance = it.initializer(extras) as? y0_2
            }
        }
        requireNotNull(instance) {
            "No initializer set for given class ${modelClass.name}"
        }

        @Suppress("UNCHECKED_CAST")
        return instance as T
    }

}
