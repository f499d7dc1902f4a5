/*
 * Mutable data holder for a named configuration with optional on and off time strings, their
 * indexes and a nested DConfig, exposing its id and name through IConfig.
 */
package com.dortania.cc.spirit.protocol

import com.dortania.cc.hardware.model.DConfig
import com.dortania.cc.hardware.model.IConfig

data class TimingConfig(
        var configName: String = "",
        var configId: Int = 0,
        var timeOn: String? = null,
        var timeOff: String? = null,
        var timeOnIndex: Int = 0,
        var timeOffIndex: Int = 0,
        var config: DConfig<String, Int>? = null
) : IConfig<String, Int> {
    override fun configId(): Int = configId

    override fun configName(): String = configName
}
