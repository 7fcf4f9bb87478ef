package app.context

import app.account.ErrorLogLambda
import app.account.UserInfoSyncLambda
import app.account.UserService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Loads the user through [UserService]; the emitted value is not used.
 */
suspend fun fetchUser() {
    val flow = flow(UserInfoSyncLambda(UserService(), null))
    flow.catch(ErrorLogLambda(null)).flowOn(Dispatchers.IO)
        .collect(UserCollector)
}

/** App start's user fetch, as a coroutine body (App launches FetchUserCoroutine(null)). */
class FetchUserCoroutine(private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fetchUser()
}

object UserCollector : FlowCollector<UserBean?> {

    override suspend fun emit(value: UserBean?) {

    }
}
