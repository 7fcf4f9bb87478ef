/*
 * Holds shared defaults: an empty lambda and a Long bounds value.
 */
package geometry

object LayoutDefaults {
    private val emptyLayerBlock: (p0.l_2) -> Unit = {}

    val DEFAULT_BOUNDS: Long = i1.b_2.a(
        0,
        Int.MAX_VALUE,
        0,
        Int.MAX_VALUE
    )
}
