package com.dortania.cc.app.network.stateCallback

/**
 * @Description 更新数据的UIState
 */
data class UpdateUiState<T>(
    var isSuccess: Boolean = true,
    var data: T? = null,
    var errorMsg: String = ""
)
