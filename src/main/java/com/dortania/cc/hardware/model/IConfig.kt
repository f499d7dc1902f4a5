/*
 * Exposes a config's name and id, each as its own generic type.
 */
package com.dortania.cc.hardware.model

interface IConfig<A, B> {

    //配置的名字
    fun configName(): A

    //配置的Id
    fun configId(): B
}
