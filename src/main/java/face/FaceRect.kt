package face

import android.graphics.Rect

/** One detected face: its bounding box on the picture. */
class FaceRect(val bounds: Rect)
