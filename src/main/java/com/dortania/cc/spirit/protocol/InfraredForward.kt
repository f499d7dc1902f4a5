/*
 * Has the same shape as IRConfig but with a single key: isEmpty is true when any of its three ids
 * or indexes is -1, and clear restores the constructor defaults.
 */
package com.dortania.cc.spirit.protocol

data class InfraredForward(
    var infraredName: String = "",
    var infraredId: Int = -1,

    var remoteName: String = "",
    var remoteIndex: Int = -1,

    var keyName: String = "",
    var keyIndex: Int=-1,
) {
    fun isEmpty() =
        infraredId == -1 || remoteIndex == -1 || keyIndex == -1

    fun clear() {
        infraredName = ""
        infraredId = -1

        remoteName = ""
        remoteIndex = -1

        keyName = ""
        keyIndex = -1
    }
}
