// Stands in for the controller device that the app drives over TCP (and finds by its UDP scan): it
// keeps switches 1-56, groups 1-24 and variables 0-99 and answers the app's frames as the device does.
// Start: java -cp target/classes standin.controller.ControllerStandIn <tcpPort> [udpPort]
package standin.controller;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Frames both ways: sync (00 55 09 from the app, 00 55 89 from the device), type, object, length
 * (2 bytes, big-endian, counting the checksum byte), head check ((type + object + LH + LL) and 0xFF),
 * then the data, whose last byte is the sum of the others and 0xFF. Every reply carries data.
 * Binds to 127.0.0.1 only.
 */
public class ControllerStandIn {
    public static final int DEFAULT_UDP_PORT = 34321;
    public static final String ID = "0000000001";
    public static final String NAME = "StandIn";

    private final InetAddress host = InetAddress.getLoopbackAddress();
    private final int requestedTcpPort;
    private final int requestedUdpPort;

    private final boolean[] switches = new boolean[57];
    private final boolean[] groups = new boolean[25];
    private final int[] variables = new int[100];
    private final List<Integer> serialPortCalls = new CopyOnWriteArrayList<>();

    private ServerSocket server;
    private DatagramSocket udp;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private volatile int connectionCount;

    /**
     * Port 0 takes a free port; read it with getTcpPort / getUdpPort after start.
     */
    public ControllerStandIn(int tcpPort, int udpPort) {
        this.requestedTcpPort = tcpPort;
        this.requestedUdpPort = udpPort;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int tcpPort = Integer.parseInt(args[0]);
        int udpPort = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_UDP_PORT;
        ControllerStandIn standIn = new ControllerStandIn(tcpPort, udpPort);
        standIn.start();
        System.out.println("controller stand-in: TCP " + standIn.host.getHostAddress() + ":" + standIn.getTcpPort()
                + ", UDP scan " + standIn.getUdpPort());
        Thread.currentThread().join();
    }

    public void start() throws IOException {
        server = new ServerSocket();
        server.bind(new InetSocketAddress(host, requestedTcpPort));
        udp = new DatagramSocket(new InetSocketAddress(host, requestedUdpPort));
        startThread("stand-in tcp", this::acceptLoop);
        startThread("stand-in udp", this::udpLoop);
    }

    public void stop() {
        close(server);
        if (udp != null) {
            udp.close();
        }
        for (Socket client : clients) {
            close(client);
        }
        clients.clear();
    }

    public int getTcpPort() {
        return server.getLocalPort();
    }

    public int getUdpPort() {
        return udp.getLocalPort();
    }

    /**
     * TCP connections accepted since start.
     */
    public int getConnectionCount() {
        return connectionCount;
    }

    public synchronized boolean getSwitch(int n) {
        return switches[n];
    }

    public synchronized void setSwitch(int n, boolean on) {
        switches[n] = on;
    }

    public synchronized boolean getGroup(int n) {
        return groups[n];
    }

    public synchronized void setGroup(int n, boolean on) {
        groups[n] = on;
    }

    public synchronized int getVariable(int v) {
        return variables[v];
    }

    /**
     * value 0..255
     */
    public synchronized void setVariable(int v, int value) {
        variables[v] = value & 0xFF;
    }

    /**
     * The advanced serial port actions called (76/F3), in order.
     */
    public List<Integer> getSerialPortCalls() {
        return serialPortCalls;
    }

    /**
     * Writes raw bytes to every connected app, as they are.
     */
    public void send(byte[] bytes) throws IOException {
        for (Socket client : clients) {
            write(client, bytes);
        }
    }

    /** Writes to one connection, one writer at a time: the replies and send() share it. */
    private static void write(Socket client, byte[] bytes) throws IOException {
        OutputStream out = client.getOutputStream();
        synchronized (client) {
            out.write(bytes);
            out.flush();
        }
    }

    /**
     * A device frame: data gets its checksum byte appended, so the length is data.length + 1.
     */
    public static byte[] frame(int type, int object, int... data) {
        int length = data.length + 1;
        byte[] frame = new byte[8 + length];
        frame[0] = 0x00;
        frame[1] = 0x55;
        frame[2] = (byte) 0x89;
        frame[3] = (byte) type;
        frame[4] = (byte) object;
        frame[5] = (byte) (length >> 8);
        frame[6] = (byte) length;
        frame[7] = (byte) (type + object + (length >> 8) + (length & 0xFF));
        int sum = 0;
        for (int i = 0; i < data.length; i++) {
            frame[8 + i] = (byte) data[i];
            sum += data[i] & 0xFF;
        }
        frame[8 + data.length] = (byte) sum;
        return frame;
    }

    private void acceptLoop() {
        try {
            while (true) {
                Socket client = server.accept();
                connectionCount++;
                clients.add(client);
                startThread("stand-in client", () -> serve(client));
            }
        } catch (IOException e) {
            // closed by stop()
        }
    }

    private void serve(Socket client) {
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            byte[] head = new byte[8];
            while (true) {
                in.readFully(head);
                int length = ((head[5] & 0xFF) << 8) | (head[6] & 0xFF);
                byte[] data = new byte[length];
                in.readFully(data);
                int type = head[3] & 0xFF;
                int object = head[4] & 0xFF;
                boolean syncOk = head[0] == 0x00 && head[1] == 0x55 && head[2] == 0x09;
                boolean headOk = (head[7] & 0xFF) == ((type + object + (head[5] & 0xFF) + (head[6] & 0xFF)) & 0xFF);
                if (syncOk && headOk) {
                    byte[] reply = answer(type, object, data);
                    if (reply != null) {
                        write(client, reply);
                    }
                }
            }
        } catch (EOFException e) {
            // the app closed the connection
        } catch (IOException e) {
            // closed by stop()
        } finally {
            clients.remove(client);
            close(client);
        }
    }

    /**
     * The reply to one request, or null for requests the device leaves unanswered.
     */
    private synchronized byte[] answer(int type, int object, byte[] data) {
        if (type == 0xF0 && object == 0xFF) {
            // heartbeat
            return frame(0xF0, 0xFF, 0x01, 0x00);
        }
        if (type == 0x60 && object == 0x03) {
            // switches 1-24 in data[1..3], 25-56 in data[4..7], both big-endian
            int low = 0;
            for (int n = 1; n <= 24; n++) {
                if (switches[n]) low |= 1 << (n - 1);
            }
            int high = 0;
            for (int n = 25; n <= 56; n++) {
                if (switches[n]) high |= 1 << (n - 25);
            }
            return frame(0x60, 0x03, 0x00, low >> 16, low >> 8, low,
                    high >>> 24, high >> 16, high >> 8, high);
        }
        if (type == 0x83 && object == 0x01) {
            // groups 1-24 in data[1..3], little-endian
            int bits = 0;
            for (int n = 1; n <= 24; n++) {
                if (groups[n]) bits |= 1 << (n - 1);
            }
            return frame(0x83, 0x01, 0x00, bits, bits >> 8, bits >> 16);
        }
        if (type == 0x65 && object >= 1 && object <= 56 && data.length >= 2) {
            switches[object] = data[0] == 1;
            return frame(0x65, object, switches[object] ? 1 : 0);
        }
        if (type == 0x81 && object >= 1 && object <= 24 && data.length >= 2) {
            groups[object] = data[0] == 1;
            return frame(0x81, object, groups[object] ? 1 : 0);
        }
        if (type == 0xC0) {
            // device of another host: sent
            return frame(0xC0, object, 0x01, 0x00);
        }
        if (type == 0x76 && object == 0xF2) {
            return frame(0x76, 0xF2, variables);
        }
        if (type == 0x76 && object == 0xF1) {
            // pairs of (variable + 1, value); a wire id of 0 carries nothing
            for (int i = 0; i + 1 < data.length - 1; i += 2) {
                int v = (data[i] & 0xFF) - 1;
                if (v >= 0 && v < 100) {
                    variables[v] = data[i + 1] & 0xFF;
                }
            }
            return frame(0x76, 0xF1, 0x01);
        }
        if (type == 0x76 && object == 0xF3 && data.length >= 2) {
            // runs the action; no reply
            serialPortCalls.add(data[0] & 0xFF);
            return null;
        }
        if (type == 0x76 && object == 0xF0 && data.length >= 2) {
            int v = data[0] & 0xFF;
            return frame(0x76, 0xF0, v, v < 100 ? variables[v] : 0);
        }
        return null;
    }

    private void udpLoop() {
        byte[] buffer = new byte[1024];
        try {
            while (true) {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                udp.receive(request);
                String json = "{\"ip\":\"" + host.getHostAddress() + "\",\"port\":" + getTcpPort()
                        + ",\"id\":\"" + ID + "\",\"name\":\"" + NAME + "\"}";
                byte[] reply = json.getBytes(StandardCharsets.UTF_8);
                udp.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
            }
        } catch (IOException e) {
            // closed by stop()
        }
    }

    private static void startThread(String name, Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
    }

    private static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
