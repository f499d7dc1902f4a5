package com.dortania.cc.data.model.bean

/**
 * The collect state of one item, sent through EventViewModel.collectEvent.
 */
data class CollectBus(val id: Int, val collect: Boolean)
