// Stand-in for the Bukkit API (org.bukkit.permissions.PermissionDefault), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.permissions;

public enum PermissionDefault {
    TRUE, FALSE, OP, NOT_OP;

    public boolean getValue(boolean op) {
        return this == TRUE || this == OP && op || this == NOT_OP && !op;
    }

    /** true, false, op (isop, operator, admin...) or not op (!op, notop...), as plugin.yml writes them. */
    public static PermissionDefault getByName(String name) {
        String key = name.toLowerCase(java.util.Locale.ENGLISH).replaceAll("[^a-z!]", "");
        if (key.equals("true") || key.equals("false")) {
            return valueOf(key.toUpperCase(java.util.Locale.ENGLISH));
        }
        if (key.matches("(is)?(op|operator|admin)")) {
            return OP;
        }
        return key.matches("(!|not)(op|operator|admin)") ? NOT_OP : null;
    }
}
