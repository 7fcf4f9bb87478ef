/*
 * Orders face rectangles by bounds width, widest first: widths 50 and 80 sort as 80, 50.
 */
package app.face2

import face.FaceRect

class FaceAreaComparator<T>() : Comparator<FaceRect> {
    override fun compare(o: FaceRect, o1: FaceRect): Int {
        return o1.bounds.width().compareTo(o.bounds.width())
    }
}
