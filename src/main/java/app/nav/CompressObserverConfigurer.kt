package app.nav

import compress.ViewEvents
import java.io.File

class CompressObserverConfigurer(private val callback: (List<File>?) -> Unit) : (ViewEvents) -> Unit {
    override fun invoke(viewEvents: ViewEvents) {
        viewEvents.onSuccess = { files -> callback(files) }
        // Any failure reaches the callback as null, so callers cannot tell failures apart.
        viewEvents.onFailure = { _, _ -> callback(null) }
    }
}
