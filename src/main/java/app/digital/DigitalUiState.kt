package app.digital

data class DigitalUiState(
    val page: Int = 0,
    val list: List<DigitalItemUiState>  = emptyList(),
    // 300001 加载中，300002 成功，300003 为空，300004 出错
    val state : Int= 300001
    )
