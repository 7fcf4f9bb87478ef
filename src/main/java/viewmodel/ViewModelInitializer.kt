package viewmodel

import androidx.lifecycle.y0_2

/**
 * ViewModelFactory matches clazz by exact class equality, so subclasses do not match.
 */
class ViewModelInitializer<T : y0_2>(
    val clazz: Class<T>,
    val initializer: (extras: CreationExtras) -> T
)
