/*
 * Copies another CreationExtras' entries, then reads and writes them by typed Key; missing keys
 * read as null.
 */
package viewmodel

class MutableExtras(initialExtras: CreationExtras = EmptyExtras) : CreationExtras() {
    init {
        extras.putAll(initialExtras.extras)
    }

    operator fun <T> set(key: Key<T>, t: T) {
        extras[key] = t
    }

    operator fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T?
    }
}
