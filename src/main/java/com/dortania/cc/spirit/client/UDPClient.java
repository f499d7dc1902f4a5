/*
 * Wraps one UDP socket with broadcast enabled. Constructing it submits a receive task to the
 * shared thread pool; that task opens the socket, publishes it in dSocket and then loops, handing
 * each datagram's sender address, port and bytes to the registered listener. Each send call
 * submits its own task, which waits on socketOpened before transmitting through the same socket.
 * close clears the life flag and the listener and closes the socket, which ends the receive loop.
 */
package com.dortania.cc.spirit.client;

import android.util.Log;

import com.dortania.cc.app.util.ThreadPoolTools;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.CountDownLatch;

public class UDPClient {
    public final static String TAG = "UDPClient";
    private UdpDataBackListener dataBackListener = null;
    /**
     * Written by the receive task and read by send tasks and close on other threads, hence
     * volatile; it stays null until the socket is created.
     */
    volatile DatagramSocket dSocket = null;
    // Counted down once the receive task has opened the socket (or failed to); sends wait for it.
    private final CountDownLatch socketOpened = new CountDownLatch(1);
    /**
     * Cleared only by close; the receive loop tests it before each receive.
     */
    private volatile boolean life = true;

    /**
     * Binds the socket to this local port; the no-argument constructor lets the system pick a free
     * port.
     */
    public UDPClient(int port) {
        this.execute(new ReceiveRunnable(port));
    }

    public UDPClient() {
        this.execute(new ReceiveRunnable());
    }

    public void close() {
        life = false;
        dataBackListener = null;
        // Closing makes a blocked receive throw; the inner catch prints it and the while test then
        // sees life false and exits.
        if (dSocket != null) {
            dSocket.close();// 关闭Socket
        }
    }

    public void send(String ip, int post, byte[] data, int len) {
        this.execute(new SendRunnable(ip, post, data, len));
    }

    // 接收
    private class ReceiveRunnable implements Runnable {
        private int Port;
        boolean flagPort = false;

        ReceiveRunnable() {
        }

        ReceiveRunnable(int port) {
            Port = port;
            flagPort = true;
        }

        // 数据缓存区
        byte[] buffer = new byte[1024];

        public String GetMacAddr(byte[] brevdata) throws Exception {
            String macSrcString = null;
            int macstart_src = brevdata[56] * 18 + 56;
            StringBuffer sb_src = new StringBuffer(17);
            for (int i = 1; i < 7; i++) {
                macSrcString = Integer.toHexString(0xFF & brevdata[macstart_src + i]);
                sb_src.append(macSrcString.length() < 2 ? 0 : "").append(macSrcString.toUpperCase());

                if (i < 6)
                    sb_src.append(':');
            }

            return sb_src.toString();
        }

        public void run() {
            DatagramPacket dPacket = new DatagramPacket(buffer, buffer.length);
            try {
                if (flagPort) {
                    dSocket = new DatagramSocket(Port);
                } else {
                    dSocket = new DatagramSocket();
                }
                // If close ran before the socket existed, the socket is closed here; setBroadcast
                // then throws SocketException on the closed socket, landing in the outer catch
                // that releases waiting sends.
                if (!life) {
                    dSocket.close();
                }
                dSocket.setBroadcast(true);// 使客户端允许发送广播
                dSocket.setReuseAddress(true);
                // Released only after both socket options are set, so a waiting send never uses a
                // socket that is half configured.
                socketOpened.countDown();
                while (life) {

                    Log.d(TAG, "UDP广播监听");
                    try {

                        dSocket.receive(dPacket);

                        Log.d(TAG, "接收UDP数据");
                        // The packet buffer is reused for every datagram, so the bytes are copied
                        // out before the listener sees them; a 200-byte datagram yields a
                        // 200-entry resultBuf read from the packet's offset.
                        byte[] resultBuf = new byte[dPacket.getLength()];
                        byte[] sData = dPacket.getData();

                        for (int i = 0; i < dPacket.getLength(); i++) {
                            resultBuf[i] = sData[dPacket.getOffset() + i];
                        }
                        if (dataBackListener != null) {
                            dataBackListener.onDataChanged(dPacket.getAddress().getHostAddress(), dPacket.getPort(), resultBuf);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (SocketException e) {
                // Counts down on failure too, so waiting send tasks are not blocked forever; they
                // then find dSocket null or closed.
                socketOpened.countDown();
                e.printStackTrace();
            }
        }
    }

    // 发送
    private class SendRunnable implements Runnable {

        private final DatagramPacket sendPacket;

        public SendRunnable(String ip, int post, byte[] data, int len) {
            byte[] buffer = new byte[1024];
            sendPacket = new DatagramPacket(buffer, buffer.length);
            // setData resets the offset to 0 and the length to data.length, so setLength must come
            // after it; len above data.length makes setLength throw IllegalArgumentException.
            sendPacket.setData(data);
            sendPacket.setLength(len);
            sendPacket.setPort(post);
            try {
                // On a failed lookup the exception is only printed and the packet keeps no
                // address.
                sendPacket.setAddress(InetAddress.getByName(ip));
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            try {
                // The receive task runs on another pool thread; the packet waits until it has opened
                // the socket, and is skipped if that failed.
                socketOpened.await();
                if (dSocket != null) {
                    dSocket.send(sendPacket);
                }

                Log.d(TAG, "发送UDP广播");
            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called on the thread that runs the receive loop, with the sender's address string, its port
     * and a copy of the payload.
     */
    public interface UdpDataBackListener {
        void onDataChanged(String ip, int port, byte[] buf);
    }

    //线程池
    private void execute(Runnable command) {
        ThreadPoolTools.getInstance().getThreadExecutor().execute(command);
    }

    public void setUdpDataBackListener(UdpDataBackListener lister) {
        this.dataBackListener = lister;
    }
}
