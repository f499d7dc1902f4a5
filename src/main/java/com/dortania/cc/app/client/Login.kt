/*
 * Starts a login by connecting NettyClient to the cached default device. It reads the host list,
 * picks the entries whose id equals defaultLoginId, and reports the connect result through the
 * stored listener and the login flag.
 */
package com.dortania.cc.app.client

import com.dortania.cc.app.util.WifiUtils
import com.dortania.cc.ui.userdesign.edit.config.CacheDeviceConfigUtil

object Login {
    interface ConnectListerner{
        fun onSuccess()
        fun onFail()
    }

    var  mConnectListerner:ConnectListerner? = null
    var  login:Boolean = false

    fun isLogin() = login

    fun start(connectListerner:ConnectListerner?){
        mConnectListerner=connectListerner

        // When the cache returns null, or no entry passes the checks below, no callback fires and
        // login keeps its value.
        CacheDeviceConfigUtil.getConfigHostListDatasEntity(true)?.let {//获取登录默认信息
            it.deviceInfoEntitys.forEach {it2->
                if(it.defaultLoginId==it2.id){
                    val ip = it2.ip
                    val port = it2.port
                    // Ports are accepted only in the range 1..65535.
                    if(WifiUtils.isCorrectIp(ip) && port>0 && port<65536) {//检查是否正确,进行登录
                        NettyClient.setGenericFutureListener {
                            if (it.isSuccess) {
                                mConnectListerner?.onSuccess()
                                login = true
                            }else{
                                login = false
                                mConnectListerner?.onFail()
                            }
                        }.connect(ip,port)
                    }
                }
            }
        }
    }
    fun exit(){
    }


}
