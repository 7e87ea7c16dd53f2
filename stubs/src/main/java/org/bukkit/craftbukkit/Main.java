// Stand-in for the server's entry point (org.bukkit.craftbukkit.Main, the console), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;

import com.sun.net.httpserver.HttpServer;

/**
 * java -jar spigot-standin-1.12.2.jar [--latest V] [--without NAME]... PLUGIN_JAR
 * Starts a server in the current directory, loads the stand-in plugins and PLUGIN_JAR, enables them, ticks 20 times a
 * second and runs the lines of standard input until "stop" or its end.
 */
public final class Main {
    /** The setting the plugin's Updater reads instead of its download site's address. */
    public static final String UPDATER_URL_PROPERTY = "neontigerplus.updater.url";

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        String latest = null;
        String pluginJar = null;
        Set<String> without = new LinkedHashSet<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--latest") && i + 1 < args.length) {
                latest = args[++i];
            } else if (args[i].equals("--without") && i + 1 < args.length) {
                without.add(args[++i]);
            } else if (pluginJar == null && !args[i].startsWith("--")) {
                pluginJar = args[i];
            } else {
                pluginJar = null;
                break;
            }
        }
        if (pluginJar == null) {
            System.err.println("Usage: java -jar spigot-standin-1.12.2.jar [--latest V] [--without NAME]... PLUGIN_JAR");
            System.exit(2);
        }
        HttpServer updates = latest == null ? null : startUpdateEndpoint(latest);
        CraftServer server = new CraftServer(new File(System.getProperty("user.dir")), System.out);
        try {
            synchronized (server) {
                server.loadStandInPlugins(without);
                server.loadPlugin(new File(pluginJar));
                server.enablePlugins();
            }
        } catch (RuntimeException e) {
            e.printStackTrace(System.out);
            server.shutdown();
            System.exit(1);
        }
        server.startTicking();
        boolean echo = System.console() == null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (echo) {
                System.out.println("> " + line);
            }
            if (!server.runLine(line)) {
                break;
            }
        }
        server.shutdown();
        if (updates != null) {
            updates.stop(0);
        }
        System.exit(0);
    }

    /** A loopback HTTP endpoint answering every GET with the latest version; the Updater is pointed at it. */
    public static HttpServer startUpdateEndpoint(String latest) throws java.io.IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = latest.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        System.setProperty(UPDATER_URL_PROPERTY, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        return http;
    }
}
