/*
 * Maps Proxy.Type ordinals to switch case numbers: DIRECT to 1 and HTTP to 2, while SOCKS stays 0.
 */
package app.network;

import java.net.Proxy;

// Switch map indexed by Proxy.Type ordinal.
public abstract class ProxyTypeMapping {
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] map = new int[Proxy.Type.values().length];
        map[Proxy.Type.DIRECT.ordinal()] = 1;
        map[Proxy.Type.HTTP.ordinal()] = 2;
        $SwitchMap$java$net$Proxy$Type = map;
    }
}
