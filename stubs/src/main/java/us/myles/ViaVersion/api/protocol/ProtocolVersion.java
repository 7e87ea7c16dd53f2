// Stand-in for ViaVersion (us.myles.ViaVersion.api.protocol.ProtocolVersion, the 1.8 to 1.12.2 protocols), part of the stand-in Spigot 1.12 server in stubs/.
package us.myles.ViaVersion.api.protocol;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike ViaVersion, which compares protocols by their number, equals is not overridden here, so
 * two getProtocol(4) calls give unequal objects.
 */
public class ProtocolVersion {
    private static final Map<Integer, ProtocolVersion> VERSIONS = new LinkedHashMap<>();

    public static final ProtocolVersion v1_8 = register(47, "1.8.x");
    public static final ProtocolVersion v1_9 = register(107, "1.9");
    public static final ProtocolVersion v1_9_1 = register(108, "1.9.1");
    public static final ProtocolVersion v1_9_2 = register(109, "1.9.2");
    public static final ProtocolVersion v1_9_3 = register(110, "1.9.3/4");
    public static final ProtocolVersion v1_10 = register(210, "1.10.x");
    public static final ProtocolVersion v1_11 = register(315, "1.11");
    public static final ProtocolVersion v1_11_1 = register(316, "1.11.1/2");
    public static final ProtocolVersion v1_12 = register(335, "1.12");
    public static final ProtocolVersion v1_12_1 = register(338, "1.12.1");
    public static final ProtocolVersion v1_12_2 = register(340, "1.12.2");

    private final int version;
    private final String name;

    public ProtocolVersion(int version, String name) {
        this.version = version;
        this.name = name;
    }

    private static ProtocolVersion register(int version, String name) {
        ProtocolVersion protocol = new ProtocolVersion(version, name);
        VERSIONS.put(version, protocol);
        return protocol;
    }

    public static ProtocolVersion getProtocol(int version) {
        ProtocolVersion protocol = VERSIONS.get(version);
        return protocol != null ? protocol : new ProtocolVersion(version, "Unknown (" + version + ")");
    }

    /** The protocol named like this ("1.9", "1.8", "1.9.4", "1.12.2"), or null. */
    public static ProtocolVersion getClosest(String protocol) {
        for (ProtocolVersion version : VERSIONS.values()) {
            if (version.name.equals(protocol) || version.name.equals(protocol + ".x")) {
                return version;
            }
            String[] parts = version.name.split("/");
            String stem = parts[0].substring(0, parts[0].lastIndexOf('.') + 1);
            for (int i = 1; i < parts.length; i++) {
                if ((stem + parts[i]).equals(protocol)) {
                    return version;
                }
            }
        }
        return null;
    }

    public int getVersion() {
        return version;
    }
}
