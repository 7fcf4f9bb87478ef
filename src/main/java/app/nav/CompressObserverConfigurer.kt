/*
 * Installs handlers on a ViewEvents observer so success hands the file list to the callback and
 * any error hands it null.
 */
package app.nav

import state.data.ViewEvents
import java.io.File

class CompressObserverConfigurer(private val callback: (List<File>?) -> Unit) : (ViewEvents<Any?, List<File>>) -> Unit {
    override fun invoke(viewEvents: ViewEvents<Any?, List<File>>) {
        viewEvents.onSuccess = { files -> callback(files) }
        viewEvents.onError = { _, _ -> callback(null) }
    }
}
