package imageerror

/** The failure Glide reports for an image load. */
typealias ImageLoadException = com.bumptech.glide.load.engine.GlideException
