package app.purchasehistory

data class PHUiState(
    val list: List<PHItemUiState> = emptyList(),
    // 300001 loading, 300002 loaded, 300003 empty, 300004 error
    val state: Int = 300001,
)
