/*
 * Mutable holder for one host's network address, identity and firmware number.
 */
package com.dortania.cc.spirit.client

class HostListData {
    var ip: String = ""
    var port: Int = 0
    var id: String = ""
    var name: String = ""
    var mac: String = ""
    var firmware: Int = 0
}
