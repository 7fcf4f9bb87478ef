package p0

/**
 * The scope a layer block configures (Compose's GraphicsLayerScope, whose empty block
 * geometry/LayoutDefaults keeps). No member is read in this app.
 */
interface l_2
