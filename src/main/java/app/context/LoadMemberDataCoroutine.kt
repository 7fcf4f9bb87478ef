package app.context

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
