package pay

/** The pay SDK's debug switch: the app sets PayDebug.enabled, which turns Logger output on. */
typealias PayDebug = Logger
