/*
 * Process-wide holder for three optional lists of control names that callers set and read
 * directly; each getter hands back the stored list itself, not a copy.
 */
package com.dortania.cc.spirit.protocol

object NameTools {
    private var publicControlNames: MutableList<String>? = null
    private var groupControlNames: MutableList<String>? = null
    private var switchControlNames: MutableList<String>? = null

    fun getPublicControlNames(): MutableList<String>? {
        return publicControlNames
    }

    fun setPublicControlNames(publicControlNames: MutableList<String>?) {
        NameTools.publicControlNames = publicControlNames
    }

    fun getGroupControlNames(): MutableList<String>? {
        return groupControlNames
    }

    fun setGroupControlNames(groupControlNames: MutableList<String>?) {
        NameTools.groupControlNames = groupControlNames
    }

    fun getSwitchControlNames(): MutableList<String>? {
        return switchControlNames
    }

    fun setSwitchControlNames(switchControlNames: MutableList<String>?) {
        NameTools.switchControlNames = switchControlNames
    }

    /**
     * Empties each list in place before dropping it, so a list that a caller passed to a setter or
     * got from a getter is emptied too.
     */
    fun clear() {
        publicControlNames?.clear()
        publicControlNames = null
        groupControlNames?.clear()
        groupControlNames = null
        switchControlNames?.clear()
        switchControlNames = null
    }
}
