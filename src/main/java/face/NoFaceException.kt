package face

/** The face check found no face on the picture. */
class NoFaceException : Exception("no face found on the picture")
