/*
 * Mutable holder of room, type and object numbers with their text labels.
 */
package com.dortania.cc.spirit.sRS485

class rs485SwitchParam {

    var objNum: Int = 0
    var roomId: Int = 0
    var typeNum: Int = 0
    var typeStr: String = ""
    var objStr: String = ""
    var roomName: String = ""
}
