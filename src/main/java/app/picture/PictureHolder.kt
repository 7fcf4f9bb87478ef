package app.picture

/** Holds the picture selector screen (the grid's listener) whose camera item was tapped. */
class PictureHolder(@JvmField var listener: Any?)
