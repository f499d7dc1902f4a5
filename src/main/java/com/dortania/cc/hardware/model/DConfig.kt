/*
 * Holds two generic values plus five extra settings. value1 serves as both the config name and the
 * wheel text, value2 as the config id, and equality and copies cover all seven properties.
 */
package com.dortania.cc.hardware.model

import com.zensarex.android.widget.wheel.IWheelEntity

import java.io.Serializable

data class DConfig<A, B>(
    var value1: A,
    var value2: B,
    var value3: Int = 0,
    var value4: Boolean = false,
    var value5: Int = 0,
    var value6: Int = 0,
    var value7: Int = 0
) :
    Serializable, IWheelEntity, IConfig<A, B> {

    override fun configName(): A {
        return value1
    }

    override fun configId(): B {
        return value2
    }

    override fun toString(): String {
        return "($value1, $value2, $value3, $value4, $value5, $value6, $value7)"
    }

    override fun getWheelText(): String = value1.toString()
}
