/*
 * Compresses each data source into a file on a lifecycle coroutine and reports progress, the
 * collected files or the failure through a LiveData of state events. Each source goes through
 * CompressFileSuspend, either one after another or all at once with results kept in source order.
 * Each finished file is appended to a lazily created list that becomes the success payload.
 */
package app.files

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import image.stream.DataSource
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.data.StateEvent

class FileLiveData<T>(owner: LifecycleOwner, private val providers: ArrayList<DataSource<T>>) :
    CompressBuilderBase<T, List<File>>(owner)
{

    companion object {

        const val NO_INDEX = 0
    }

    /** Compress all providers at once (results still in provider order) instead of one by one. */
    var isParallel = false

    /**
     * Casts away the type parameters so CompressFileSuspend can take this builder and this
     * provider, then returns the file it compresses.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun loadFile(provider: DataSource<T>): File =
        CompressFileSuspend(this as CompressBuilderBase<Any, Any>, provider as DataSource<Any>).compress()

    @Suppress("UNCHECKED_CAST")
    fun observeFiles(scope: LifecycleCoroutineScope, liveData: MutableLiveData<StateEvent<Any, List<File>>>) {
        // The list is created on first access, so a run with no providers still reports Success
        // with an empty list.
        val files = lazy(FileListFactory)

        // Failures are delivered through onCompletion below; the handler only keeps them from
        // reaching the thread's uncaught-exception handler.
        scope.launch(CoroutineExceptionHandler { _, _ -> }) {
            val source = if (isParallel) {
                // Every provider is queried concurrently; results are emitted in provider order.
                providers.map {
                    async(Dispatchers.IO) { loadFile(it) }
                }.asFlow()
                    .map { it.await() }
            } else providers.asFlow().map { loadFile(it) }

            // Only the loading steps run on the IO dispatcher; onStart, onCompletion and collect
            // stay on the scope's dispatcher, where setValue is called.
            source.flowOn(Dispatchers.IO)
                .onStart {
                    liveData.setValue(StateEvent.Loading as StateEvent<Any, List<File>>)
                }
                .onCompletion { throwable ->
                    liveData.setValue(StateEvent.Idle as StateEvent<Any, List<File>>)

                    // Idle is always set first, then exactly one of Success or Error; cancellation
                    // also arrives here as a throwable and is reported as Error.
                    if (throwable == null) {
                        liveData.setValue(StateEvent.Success<List<File>>(files.value))
                    } else {
                        liveData.setValue(StateEvent.Error<Any>(throwable) as StateEvent<Any, List<File>>)
                    }
                }
                .collect {
                    files.value.add(it)
                }
        }
    }
}
