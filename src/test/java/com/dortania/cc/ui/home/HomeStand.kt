package com.dortania.cc.ui.home

import com.dortania.cc.app.client.Login
import com.dortania.cc.closeLinkAndStop
import com.dortania.cc.storeAsDefaultHost
import com.dortania.cc.ui.activity.HomeActivity
import com.dortania.cc.ui.userdesign.edit.config.CacheConfigUtil
import com.dortania.cc.ui.userdesign.edit.config.ConfigNavigationEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigTagViewInfoEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigTagViewInfoListEntity
import com.dortania.cc.ui.userdesign.edit.entity.WidgetNavigationEditEntity
import me.hgj.jetpackmvvm.ext.util.toJson
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import standin.controller.ControllerStandIn

/**
 * Home as a user opens it: the controller stand-in on 127.0.0.1 is the default host (as Settings
 * stores it) and the pages are stored as the editor stores them.
 */
class HomeStand {
    var standIn = ControllerStandIn(0, 0)
        private set
    private val homes = ArrayList<ActivityController<HomeActivity>>()

    fun start(): HomeStand {
        // a fresh process: not logged in (the object outlives a test in Robolectric's sandbox)
        Login.login = false
        standIn.start()
        standIn.storeAsDefaultHost()
        return this
    }

    /** The controller back after it went away, on the same port. */
    fun restartStandIn() {
        standIn = ControllerStandIn(standIn.tcpPort, 0)
        standIn.start()
    }

    /** As WidgetNavigationFragment's create() stores it: pages with ids 0.. and their names. */
    fun storeNavigation(orientation: Int, vararg names: String) {
        CacheConfigUtil.setConfigNavigationEntity(ConfigNavigationEntity(
            orientation = orientation,
            widgetNavigationEditEntitys = names.mapIndexed { i, n -> WidgetNavigationEditEntity(i, n) }.toMutableList()
        ))
    }

    /** As UserEditPageFragment.saveCurrentPages stores it: (type 1..5, widget entity) per widget. */
    fun storePage(pageId: Int, vararg widgets: Pair<Int, Any>) {
        val list = ConfigTagViewInfoListEntity()
        widgets.forEach { (type, entity) -> list.tagViewInfo.add(ConfigTagViewInfoEntity(type, entity.toJson()).toJson()) }
        CacheConfigUtil.setTagViewInfoListEntity(pageId, list)
    }

    fun openHome(): HomeActivity {
        homes.add(Robolectric.buildActivity(HomeActivity::class.java).setup())
        return homes.last().get()
    }

    fun stop() {
        homes.forEach { it.pause().stop().destroy() }
        standIn.closeLinkAndStop()
    }
}
