package geometry

abstract class PackedRect {
    var size: Long = i1.k_2.a(0, 0)
        get() = field
        protected set(value) {
            field = value
        }

    var bounds: Long = LayoutDefaults.DEFAULT_BOUNDS
        get() = field
        protected set(value) {
            field = value
        }

    // The width is packed into the high 32 bits of size.
    open fun getWidth(): Int =
        (size shr 32).toInt()
}
