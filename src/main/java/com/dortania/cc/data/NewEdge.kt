/*
 * Groups an edge id with three point lists and a list of NewLimit entries, all empty by default.
 */
package com.dortania.cc.data

import android.graphics.PointF

class NewEdge {
    var id = 0
    var pathList: List<PointF> = ArrayList()
    var trackList: List<PointF> = ArrayList()
    var chargeTrack: List<PointF> = ArrayList()
    var limits: List<NewLimit> = ArrayList()
}
