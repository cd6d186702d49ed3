package app.vpn;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the system VPN interface and its packet engine (a device part): a plain TCP
 * connection to the VPN server.
 */
public class VpnTunnel {
    interface Step {
        void run() throws IOException;
    }

    private final AtomicInteger busy = new AtomicInteger();
    private volatile Socket socket;
    private Set<String> allowedApps;

    public void start(String host, int port, Set<String> allowedApps) {
        this.allowedApps = allowedApps;
        socket = new Socket();
        inBackground(() -> socket.connect(new InetSocketAddress(host, port), 3000));
    }

    public void stop() {
        inBackground(socket::close);
    }

    // Counted before the thread starts, so a caller never sees idle too early.
    private void inBackground(Step step) {
        busy.incrementAndGet();
        new Thread(() -> {
            try {
                step.run();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            busy.decrementAndGet();
        }).start();
    }

    public boolean isIdle() {
        return busy.get() == 0;
    }

    public boolean isConnected() {
        return socket.isConnected() && !socket.isClosed();
    }

    // null for all apps
    public Set<String> getAllowedApps() {
        return allowedApps;
    }
}
