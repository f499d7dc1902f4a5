/*
 * Reacts to broadcasts whose action names one of four key intents, acting only when the "down"
 * extra is false. On a key1 event it looks up the group mapped to key 1 in CacheUtil and sends a
 * group-control status packet with status 0 through NettyClient.
 */
package com.dortania.cc.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dortania.cc.app.client.NettyClient;
import com.dortania.cc.app.spirit.protocol.PacketCodeC;
import com.dortania.cc.app.util.CacheUtil;

/**
 * @description 监听物理按钮广播接收器
 */
public class SwitchReceiver extends BroadcastReceiver {
  private static final String TAG = "SwitchReceiver";

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    boolean isDown = intent.getBooleanExtra("down", false);
    Log.d(TAG, "onReceive: " + action + " isDown=" + isDown);
    // A broadcast without the "down" extra defaults to false, so it is handled like a release.
    if (isDown) {
      return;
    }

    if ("judian.intent.action.key1".equals(action)) {
      int groupID = CacheUtil.INSTANCE.getGroupControlToKey(1);
      NettyClient.writeAndFlushNew(PacketCodeC.changeGroupControlStatusPacketNew(groupID, 0));
    } else if ("judian.intent.action.key2".equals(action)) {
      CacheUtil.INSTANCE.getGroupControlToKey(2);
    } else if ("judian.intent.action.key3".equals(action)) {
      CacheUtil.INSTANCE.getGroupControlToKey(3);
    } else if ("judian.intent.action.key4".equals(action)) {

    }
  }

}
