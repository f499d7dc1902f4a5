package com.dortania.cc.app.util

import java.util.Locale
import kotlin.random.Random

object ColorUtil {

    /**
     * A random opaque colour as "#RRGGBB", the placeholder picture of a profile that has none.
     */
    fun randomImage(): String {
        return String.format(Locale.ROOT, "#%06X", Random.nextInt(0x1000000))
    }
}
