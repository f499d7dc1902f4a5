package com.dortania.cc.app.util

import java.util.Date

object DatetimeUtil {

    /** The current time; callers take getTime() as a new widget's id. */
    fun getNow(): Date = Date()
}
