package app.vpn;

// SKELETON
public class VpnTunnel {
    public boolean isIdle() { return true; }
}
