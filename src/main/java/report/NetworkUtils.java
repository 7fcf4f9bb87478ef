/*
 * Offers three independent checks of the device's network path: a VPN-like interface name, a VPN
 * transport on the active network, and an HTTP proxy set in system properties. Each check returns
 * false when it cannot tell.
 */
package report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * VPN 检测工具类
 */
public final class NetworkUtils {

    /**
     * 检测名称包含 tun / ppp / pptp 的虚拟接口 是否存在（VPN 判断）
     *
     * @return VPN存在, 返回true. VPN不存在时, 返回false
     */
    public static boolean isVpnInterfaceUp() {
        String interfaceName = "";
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces != null) {
                List<NetworkInterface> niList = Collections.list(networkInterfaces);
                for (NetworkInterface intf : niList) {
                    // Only up interfaces update the name, so a down interface is never matched on
                    // its own name; the test below then re-checks the latest up name.
                    if (intf.isUp()) {
                        interfaceName = intf.getName();
                    }

                    // Substring match: for example, an up interface named tun0 or ppp0 returns
                    // true at once.
                    if (interfaceName.contains("tun")
                            || interfaceName.contains("ppp")
                            || interfaceName.contains("pptp")) {
                        return true;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Reached when no interface matched, when the enumeration is null, or after a
        // SocketException.
        return false;
    }

    /**
     * 通过 NetworkCapabilities 的 hasTransport(TRANSPORT_VPN) 来判断(Android 6.0 以上起)
     *
     * @return VPN存在, 返回true. VPN不存在时, 返回false
     */
    public static boolean hasVpnTransport(Context context) {
        // getActiveNetwork exists only from API 23, so older devices always get false here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
            if (cm != null) {
                Network activeNetwork = cm.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkCapabilities capabilities = cm.getNetworkCapabilities(activeNetwork);
                    if (capabilities != null) {
                        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when an HTTP proxy is configured for this process (system properties).
     */
    public static boolean isProxySet(Context context) {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        // Example: a host that is set plus port 8080 gives true; a port of -1, or either property
        // empty or unset, gives false.
        return host != null && host.length() > 0 && port != null && port.length() > 0 && !"-1".equals(port);
    }
}
