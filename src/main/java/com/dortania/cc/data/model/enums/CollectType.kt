package com.dortania.cc.data.model.enums

/**
 * What a collect (bookmark) refers to.
 */
enum class CollectType(val type: Int) {
    Url(1)
}
