package com.dortania.cc.spirit.model

/**
 * The LAN scan request, sent as fastjson JSON (through the getters): which hosts should answer
 * ("ALL") and the request code.
 */
class UDPParam(var id: String, var cmd: Int)
