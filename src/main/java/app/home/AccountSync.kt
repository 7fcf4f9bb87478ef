/*
 * Fetches the train task list from the view model's repository, passes it through the app's catch
 * operator and stores one matching entry as the default train result in AppPreferences. Only a
 * Success result with a non-empty list is inspected, and every other result is ignored.
 */
package app.home

import app.core.AppPreferences
import app.flow.catch
import app.model.TrainResultBean
import app.network.Result2
import kotlinx.coroutines.flow.FlowCollector

class AccountSync(private val viewModel: AccountViewModel) {
    suspend fun run() {
        viewModel.repository.fetchTrainTasks()
            .catch()
            .collect(AccountSync.Collector())
    }
    private class Collector : FlowCollector<Result2<List<TrainResultBean>>> {
        override suspend fun emit(value: Result2<List<TrainResultBean>>) {
            if (value is Result2.Success) {
                value.data?.takeIf { it.isNotEmpty() }?.let {
                    // Picks the first entry with type USER_DEFAULT and status 200002; if none
                    // matches, the stored default is left unchanged.
                    it.firstOrNull { it.selectionItemType == "USER_DEFAULT" && it.status == 200002L }
                        ?.let {
                            AppPreferences.setDefaultTrainResultBean(it)
                        }
                }

            }
        }

    }
}
