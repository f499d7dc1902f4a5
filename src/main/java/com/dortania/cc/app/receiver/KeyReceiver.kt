/*
 * Turns key broadcasts into group-control toggle packets sent through NettyClient, and tracks the
 * on/off state of each key's group from status packets. On a key release, onReceive reads the
 * group number for keys 1 to 3 from CacheUtil and sends a packet requesting the opposite of the
 * last known status. onMessage updates those statuses from packets of data type 131. Group
 * numbers, statuses and timing live in the companion object, so every receiver instance shares
 * them. Key 4 sends nothing.
 */
package com.dortania.cc.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.dortania.cc.app.and
import com.dortania.cc.app.client.NettyClient
import com.dortania.cc.app.spirit.protocol.PacketCodeC
import com.dortania.cc.app.util.CacheUtil
import com.dortania.cc.hardware.protocol.TypeConfig
import com.dortania.cc.spirit.protocol.Packet

class KeyReceiver : BroadcastReceiver(), NettyClient.OnReceiveMessageListener {
    private val tag = "KeyReceiver"
    override fun onReceive(context: Context, intent: Intent) {
        // Registers the listener once (the flag is static), and again after NettyClient clears its
        // listeners.
        if (!isInit) {
            isInit = true
            NettyClient.addOnReceiveMessageListener(this)
        }
        val currentTimeMillis = System.currentTimeMillis()
        // exitTime is only set in the else branch, so a broadcast more than a second after the
        // last recorded time just starts a window. For example, with a record at t=0, a press at
        // t=500 acts, and one at t=1200 only records t=1200.
        if (currentTimeMillis-exitTime<1000){
            val action = intent.action
            val down = intent.getBooleanExtra("down", false)
            Log.d(tag, "onReceive: $action isDown=$down")
            // Only the release broadcast ("down" false or absent) sends a packet.
            if (down){
                return
            }
            when(action){
                "judian.intent.action.key1"->{
                    // The group is fetched again on each press and stored, so onMessage checks the
                    // bit of the group used most recently.
                    key1= CacheUtil.getGroupControlToKey(1)
                    NettyClient.writeAndFlushNew(
                        PacketCodeC.changeGroupControlStatusPacketNew(
                            key1,
                            if (key1Status) 0 else 1
                        )
                    )
                }
                "judian.intent.action.key2"->{
                    key2= CacheUtil.getGroupControlToKey(2)
                    NettyClient.writeAndFlushNew(
                        PacketCodeC.changeGroupControlStatusPacketNew(
                            key2,
                            if (key2Status) 0 else 1
                        )
                    )
                }
                "judian.intent.action.key3"->{
                    key3= CacheUtil.getGroupControlToKey(3)
                    NettyClient.writeAndFlushNew(
                        PacketCodeC.changeGroupControlStatusPacketNew(
                            key3,
                            if (key3Status) 0 else 1
                        )
                    )
                }
                "judian.intent.action.key4"->{
                }
            }
        }else{
            //距上次记录超过一秒时只记录时间，不执行按键操作
            exitTime=currentTimeMillis
        }
    }

    override fun onMessage(packet: Packet) {
        if (packet.dataType==131){
            when(packet.dataObject){
                //状态返回
                0x01 -> {
                    // Bytes 1 to 3 form a 24-bit little-endian mask. For example, bytes 0x05,
                    // 0x00, 0x00 give 5.
                    val lightGroupshort1=(packet.data[1].and(0xff) or (packet.data[2].and(0xff) shl 8) or (packet.data[3].and(0xff) shl 16))
                    // Skips keys that have no group stored yet, since they default to 0. Group n
                    // is read from the mask through entry (n-1)%32 of TypeConfig.BIT_8421.
                    if (key1-1>=0){
                        key1Status=(lightGroupshort1.and(TypeConfig.BIT_8421[(key1-1)%32])==(TypeConfig.BIT_8421[(key1-1)%32]))
                    }
                    if (key2-1>=0){
                        key2Status=(lightGroupshort1.and(TypeConfig.BIT_8421[(key2-1)%32])==(TypeConfig.BIT_8421[(key2-1)%32]))
                    }
                    if (key3-1>=0){
                        key3Status=(lightGroupshort1.and(TypeConfig.BIT_8421[(key3-1)%32])==(TypeConfig.BIT_8421[(key3-1)%32]))
                    }
                }
            }
        }
    }
    companion object{
        @JvmStatic
        var exitTime:Long=0
        @JvmStatic
        var key1 =0
        @JvmStatic
        var key1Status=false
        @JvmStatic
        var key2 =0
        @JvmStatic
        var key2Status=false
        @JvmStatic
        var key3 =0
        @JvmStatic
        var key3Status=false
        @JvmStatic
        var isInit=false
    }
}
