package com.dortania.cc.data

/**
 * A position on a map and the heading there. The property names are the JSON keys.
 */
class Pose {
    var x = 0f
    var y = 0f
    var theta = 0f
}
