/*
 * Pairs an integer id with a point list that is empty until assigned.
 */
package com.dortania.cc.data

import android.graphics.PointF

class NewLimit {
    var id = 0
    var trackList: List<PointF> = ArrayList()
}
