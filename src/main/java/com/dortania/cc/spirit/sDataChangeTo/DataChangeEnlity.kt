/*
 * Mutable record with a name, target, data type, a baud rate defaulting to 9600 and data text;
 * toString leaves out id.
 */
package com.dortania.cc.spirit.sDataChangeTo

class DataChangeEnlity {
    var id: Int = 0
    var name: String = ""
    var changeTo: String = ""
    var dataType: String = ""
    var baud: Int = 9600
    var datas: String = ""

    override fun toString(): String {
        return "DataChangeEnlity(name='$name', changeTo='$changeTo', dataType='$dataType', baud=$baud, datas='$datas')"
    }
}
