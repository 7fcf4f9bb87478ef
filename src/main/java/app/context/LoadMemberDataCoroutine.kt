package app.context

import app.account.TaskListLoader

class LoadMemberDataCoroutine(
    private val viewModel: PaymentViewModel,
    private val loginAccount: String,
    private val loginCredential: String
) {

    suspend fun run() {
        viewModel.repository.run {
            // The callback fires before the state is published, so observers of secondaryState see
            // data only after onAfterUpdate has run.
            loadMemberData(loginAccount, loginCredential).let { data ->
                configBean.onAfterUpdate?.invoke()
                viewModel.secondaryState.value = data
            }
        }
    }
}

/** The renewal request: the config's pay check (the host's add-VIP-days call) with the account and password. */
private suspend fun TaskListLoader.loadMemberData(account: String, credential: String): Pair<Boolean, String> =
    WeChatAuthHelper.callPayCheck(account, credential)
