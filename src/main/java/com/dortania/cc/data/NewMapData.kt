/*
 * Top-level map record holding edge and bridge lists, integer ids, name and time strings, and two
 * optional poses.
 */
package com.dortania.cc.data

class NewMapData {
    var edges: List<NewEdge> = ArrayList()
    var briges: List<NewBrige> = ArrayList()
    var mapId = 0
    var charge: Pose? = null
    var chargeInId = 0
    var mapName: String? = null
    var creatTime: String? = null
    var markPoint: Pose? = null
}
