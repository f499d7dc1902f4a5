/*
 * Holds a point track together with its own id and two edge ids.
 */
package com.dortania.cc.data

import android.graphics.PointF

class NewBrige {
    var id = 0
    var fromEdgeId = 0
    var toEdgeId = 0
    var trackList: List<PointF> = ArrayList()
}
