package cropratio

/** An aspect ratio choice of the crop screen (uCrop's AspectRatio): [x]:[y], shown as [title]. */
data class CropRatio(val title: String?, val x: Float, val y: Float)
