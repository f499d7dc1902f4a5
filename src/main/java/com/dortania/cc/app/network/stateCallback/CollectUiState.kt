package com.dortania.cc.app.network.stateCallback

/**
 * @Description 收藏相关UIState
 */
data class CollectUiState(
    var isSuccess: Boolean = true,
    var collect: Boolean = false,
    var id: Int = -1,
    var errorMsg: String = ""
)
