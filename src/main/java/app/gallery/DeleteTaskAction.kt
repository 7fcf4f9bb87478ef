package app.gallery

class DeleteTaskAction(
    private val fragment: HistoryFragment,
    private val taskId: String
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.deleteTask(taskId)
    }
}
