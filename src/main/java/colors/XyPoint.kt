package colors

/**
 * A chromaticity point (CIE xy), used for the standard illuminant white points.
 */
data class XyPoint(val x: Float, val y: Float)
