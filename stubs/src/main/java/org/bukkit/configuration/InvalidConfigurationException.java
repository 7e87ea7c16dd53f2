// Stand-in for the Bukkit API (org.bukkit.configuration.InvalidConfigurationException), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
