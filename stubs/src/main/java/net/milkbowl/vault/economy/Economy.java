// Stand-in for Vault (net.milkbowl.vault.economy.Economy), part of the stand-in Spigot 1.12 server in stubs/.
package net.milkbowl.vault.economy;

public interface Economy {
    boolean isEnabled();

    String getName();
}
