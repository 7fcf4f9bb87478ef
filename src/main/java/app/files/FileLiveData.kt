package app.files

import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.h0_2
import androidx.lifecycle.y
import image.stream.DataSource
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.data.StateEvent
import util.flowOnContext

class FileLiveData<T>(owner: y, private val providers: ArrayList<DataSource<T>>) :
    LifecycleLoader<T, List<File>>(owner)
{

    companion object {

        const val NO_INDEX = 0
    }

    fun observeFiles(scope: LifecycleCoroutineScopeImpl, liveData: h0_2<StateEvent<Any, List<File>>>) {
        // Created on first use; if nothing was collected, Success still receives a new empty list.
        val files = lazy(FileListFactory)

        scope.launch(FaceAdapter()) {
            val source = if (isParallel) {
                // Every provider is queried concurrently; results are emitted in provider order.
                providers.map {
                    // Every load is started here before any result is awaited.
                    async { loadFile(it) }
                }.asFlow()
                    .map { it.await() }
            } else flow<File> {
                providers
            }

            source.flowOnContext(FileDispatchers.worker)
                .onStart {
                    liveData.k(StateEvent.Loading)
                }
                .onCompletion { throwable ->
                    liveData.k(StateEvent.Idle)

                    if (throwable == null) {
                        liveData.k(StateEvent.Success(files.value))
                    } else {
                        // Cancellation also ends the flow with a throwable, so it is reported as
                        // Failure too.
                        liveData.k(StateEvent.Failure(throwable))
                    }
                }
                .collect {
                    files.value.add(it)
                }
        }
    }
}
