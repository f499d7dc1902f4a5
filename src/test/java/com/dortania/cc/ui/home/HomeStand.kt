package com.dortania.cc.ui.home

import android.os.Looper
import com.dortania.cc.app.client.Login
import com.dortania.cc.app.client.NettyClient
import com.dortania.cc.ui.activity.HomeActivity
import com.dortania.cc.ui.userdesign.edit.config.CacheConfigUtil
import com.dortania.cc.ui.userdesign.edit.config.CacheDeviceConfigUtil
import com.dortania.cc.ui.userdesign.edit.config.ConfigHostListDatasEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigNavigationEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigTagViewInfoEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigTagViewInfoListEntity
import com.dortania.cc.ui.userdesign.edit.entity.DeviceInfoEntity
import com.dortania.cc.ui.userdesign.edit.entity.WidgetNavigationEditEntity
import me.hgj.jetpackmvvm.ext.util.toJson
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.controller.ControllerStandIn
import java.time.Duration
import java.util.concurrent.TimeUnit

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
        CacheDeviceConfigUtil.configHostListDatasEntity = ConfigHostListDatasEntity(
            ControllerStandIn.ID,
            arrayListOf(DeviceInfoEntity(ControllerStandIn.NAME, "127.0.0.1", standIn.tcpPort, ControllerStandIn.ID, ""))
        )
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

    /** Runs the main looper (and gives the link's threads real time) until done or timeout. */
    fun until(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    fun stop() {
        homes.forEach { it.pause().stop().destroy() }
        NettyClient.close().channel?.closeFuture()?.await(5, TimeUnit.SECONDS)
        standIn.stop()
    }
}
