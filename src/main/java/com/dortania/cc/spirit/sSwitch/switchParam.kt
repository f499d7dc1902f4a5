/*
 * Mutable holder for a switch's room, id, boolean state, type and names.
 */
package com.dortania.cc.spirit.sSwitch

class switchParam {
    var roomId: Int = 0

    var switchId: Int = 0
    var switchState: Boolean = false
    var switchType: Int = 0
    var switchName: String = ""
    var roomName: String = ""
}
