package viewmodel

/**
 * The internal constructor limits subclasses to this module, and MutableExtras reads extras
 * directly.
 */
abstract class CreationExtras internal constructor() {
    internal val extras = mutableMapOf<Key<*>, Any?>()

    /**
     * Key for the elements in the [CreationExtras] map. It uses reference equality for comparing 2 keys.
     */
    interface Key<T>

    object EmptyExtras : CreationExtras() {

    }
}
