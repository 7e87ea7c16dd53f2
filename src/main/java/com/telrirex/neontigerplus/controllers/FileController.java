/*
 * Owns the plugin's YAML files apart from the main config: it creates each one from the bundled
 * resource of the same name when missing, loads it, and keeps the loaded object paired with its
 * file. setup must run before getFile, saveFile or reloadFile, because those read the fields it
 * fills. Callers pass a short key such as "items" or "config"; "config" is routed to the plugin's
 * own config methods rather than a field here. Console messages about creating or saving appear
 * only when the config's Debug value is the string true.
 */
package com.telrirex.neontigerplus.controllers;

import com.telrirex.neontigerplus.NeonTigerPlus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileController {

    /**
     * Resolved once, when the controller is constructed, from the running plugin class.
     */
    private NeonTigerPlus plugin = NeonTigerPlus.getPlugin(NeonTigerPlus.class);

    /**
     * Each FileConfiguration below is the in-memory copy of the File declared with it; saveFile
     * writes one to the other.
     */
    private FileConfiguration announcer;
    private File announcerFile;

    private FileConfiguration items;
    private File itemsFile;

    private FileConfiguration jumpPads;
    private File jumpPadsFile;

    private FileConfiguration messages;
    private File messagesFile;

    private FileConfiguration particles;
    private File particlesFile;

    private FileConfiguration spawn;
    private File spawnFile;

    /**
     * Runs the same create, copy and load sequence for six files in a fixed order: announcer,
     * items, jumppads, messages, particles, spawn.
     */
    public void setup() {
        // The data folder must exist before any file inside it can be created.
        if (!plugin.getDataFolder().exists()) {
            plugin.getDataFolder().mkdir();
        }

        announcerFile = new File(plugin.getDataFolder(), "announcer.yml");

        if (!announcerFile.exists()) {
            try {
                // An empty file is created first and then overwritten by copy. copy catches its
                // own exceptions, so the catch below only sees failures from createNewFile.
                announcerFile.createNewFile();
                copy(plugin.getResource("announcer.yml"), announcerFile);
                // The Debug flag comes from the main config, which does not depend on any field
                // set in this method.
                if (plugin.fc.getFile("config").getString("Debug").equals("true")) {
                    Bukkit.getServer()
                            .getConsoleSender()
                            .sendMessage(ChatColor.translateAlternateColorCodes(
                                    '&',
                                    "&8[&bNeonTigerPlus&8] &7The &aannouncer.yml &7file has been created."
                            ));
                }
            } catch (IOException e) {
                if (plugin.fc.getFile("config").getString("Debug").equals("true")) {
                    Bukkit.getServer().getConsoleSender().sendMessage(
                            ChatColor.translateAlternateColorCodes(
                                    '&',
                                    "&8[&bNeonTigerPlus&8] &cCould not create the &7announcer.yml &cfile. :" + e));
                }
            }
        }
        // Loading runs whether or not creation succeeded, so the field is set either way and an
        // existing file is never overwritten by the default.
        announcer = YamlConfiguration.loadConfiguration(announcerFile);

        // The remaining files repeat the same steps; each resource name in the jar matches the
        // file name on disk.
        itemsFile = new File(plugin.getDataFolder(), "items.yml");

        if (!itemsFile.exists()) {
            try {
                itemsFile.createNewFile();
                copy(plugin.getResource("items.yml"), itemsFile);
                if (plugin.fc.getFile("config").getString("Debug").equals("true")) {
                    Bukkit.getServer()
                            .getConsoleSender()
                            .sendMessage(ChatColor.translateAlternateColorCodes(
                                    '&',
                                    "&8[&bNeonTigerPlus&8] &7The &aitems.yml &7file has been created."
                            ));
                }
            } catch (IOException e) {
                if (plugin.fc.getFile("config").getString("Debug").equals("true")) {
                    Bukkit.getServer().getConsoleSender().sendMessage(
                            ChatColor.translateAlternateColorCodes(
                                    '&',
                                    "&8[&bNeonTigerPlus&8] &cCould not create the &7items.yml &cfile. :" + e));
                }
            }
        }
        items = YamlConfiguration.loadConfiguration(itemsFile);

        jumpPadsFile = new File(plugin.getDataFolder(), "jumppads.yml");

        if (!jumpPadsFile.exists()) {
            try {
                jumpPadsFile.createNewFile();
                copy(plugin.getResource("jumppads.yml"), jumpPadsFile);
                if (plugin.fc.getFile("config").getString("Debug").equals("true")) {
                    Bukkit.getServer()
                            .getConsoleSender()
                            .sendMessage(ChatColor.translateAlternateColorCodes(
                                    '&',
                                    "&8[&bNeonTigerPlus&8] &7The &ajumppads.yml &7file has been created."
                            ));
                }
            } catch (IOException e) {
                if (plugin.fc.getFile("config").getString("Debug").equals("true")) {
                    Bukkit.getServer().getConsoleSender().sendMessage(
                            ChatColor.translateAlternateColorCodes(
                                    '&',
                                    "&8[&bNeonTigerPlus&8] &cCould not create the &7jumppads.yml &cfile. :" + e));
                }
            }
        }
        jumpPads = YamlConfiguration.loadConfiguration(jumpPadsFile);

        messagesFile = new File(plugin.getDataFolder(), "messages.yml");

        if (!messagesFile.exists()) {
            try {
                messagesFile.createNewFile();
                copy(plugin.getResource("messages.yml"), messagesFile);
                if (plugin.fc.getFile("config").getString("Debug").equals("true")) {
                    Bukkit.getServer()
                            .getConsoleSender()
                            .sendMessage(ChatColor.translateAlternateColorCodes(
                                    '&',
                                    "&8[&bNeonTigerPlus&8] &7The &amessages.yml &7file has been created."
                            ));
                }
            } catch (IOException e) {
                if (plugin.fc.getFile("config").getString("Debug").equals("true")) {
                    Bukkit.getServer().getConsoleSender().sendMessage(
                            ChatColor.translateAlternateColorCodes(
                                    '&',
                                    "&8[&bNeonTigerPlus&8] &cCould not create the &7messages.yml &cfile. :" + e));
                }
            }
        }
        messages = YamlConfiguration.loadConfiguration(messagesFile);

        particlesFile = new File(plugin.getDataFolder(), "particles.yml");

        if (!particlesFile.exists()) {
            try {
                particlesFile.createNewFile();
                copy(plugin.getResource("particles.yml"), particlesFile);
                if (plugin.fc.getFile("config").getString("Debug").equals("true")) {
                    Bukkit.getServer()
                            .getConsoleSender()
                            .sendMessage(ChatColor.translateAlternateColorCodes(
                                    '&',
                                    "&8[&bNeonTigerPlus&8] &7The &aparticles.yml &7file has been created."
                            ));
                }
            } catch (IOException e) {
                if (plugin.fc.getFile("config").getString("Debug").equals("true")) {
                    Bukkit.getServer().getConsoleSender().sendMessage(
                            ChatColor.translateAlternateColorCodes(
                                    '&',
                                    "&8[&bNeonTigerPlus&8] &cCould not create the &7particles.yml &cfile. :" + e));
                }
            }
        }
        particles = YamlConfiguration.loadConfiguration(particlesFile);

        spawnFile = new File(plugin.getDataFolder(), "spawn.yml");

        if (!spawnFile.exists()) {
            try {
                spawnFile.createNewFile();
                copy(plugin.getResource("spawn.yml"), spawnFile);
                if (plugin.fc.getFile("config").getString("Debug").equals("true")) {
                    Bukkit.getServer()
                            .getConsoleSender()
                            .sendMessage(ChatColor.translateAlternateColorCodes(
                                    '&',
                                    "&8[&bNeonTigerPlus&8] &7The &aspawn.yml &7file has been created."
                            ));
                }
            } catch (IOException e) {
                if (plugin.fc.getFile("config").getString("Debug").equals("true")) {
                    Bukkit.getServer().getConsoleSender().sendMessage(
                            ChatColor.translateAlternateColorCodes(
                                    '&',
                                    "&8[&bNeonTigerPlus&8] &cCould not create the &7spawn.yml &cfile. :" + e));
                }
            }
        }
        spawn = YamlConfiguration.loadConfiguration(spawnFile);
    }

    /**
     * The key is given without the .yml suffix; messages add it. isSoft silences both the success
     * and the failure messages, for saves that should not show in the console.
     */
    public void saveFile(String file, boolean isSoft) {
        try {
            if (file == "announcer") {
                announcer.save(announcerFile);
            } else if (file == "particles") {
                particles.save(particlesFile);
            } else if (file == "messages") {
                messages.save(messagesFile);
            } else if (file == "jumppads") {
                jumpPads.save(jumpPadsFile);
            } else if (file == "items") {
                items.save(itemsFile);
            } else if (file == "spawn") {
                spawn.save(spawnFile);
            } else if (file == "config") {
                // The main config is saved through the plugin rather than through a field held
                // here.
                plugin.saveConfig();
            }

            // Reached after whichever branch ran, or none; with Debug true and isSoft false,
            // saveFile("spawn", false) prints that spawn.yml was saved.
            if (plugin.fc.getFile("config").getString("Debug").equals("true")) {
                if (!isSoft) {
                    Bukkit.getServer()
                            .getConsoleSender()
                            .sendMessage(ChatColor.translateAlternateColorCodes(
                                    '&',
                                    "&8[&bNeonTigerPlus&8] &7The &a" + file + ".yml &7file has been saved."
                            ));
                }
            }
        } catch (IOException e) {
            if (plugin.fc.getFile("config").getString("Debug").equals("true")) {
                if (!isSoft) {
                    Bukkit.getServer().getConsoleSender().sendMessage(
                            ChatColor.translateAlternateColorCodes(
                                    '&',
                                    "&8[&bNeonTigerPlus&8] &cCould not save the &7" + file + ".yml &cfile. :" + e));
                }
            }
        }
    }

    /**
     * Re-reads the file from disk and replaces the field, so any unsaved in-memory edits are
     * dropped and callers still holding the old object from getFile keep stale data. An unknown
     * key changes nothing.
     */
    public void reloadFile(String file) {
        if (file == "announcer") {
            announcer = YamlConfiguration.loadConfiguration(announcerFile);
        } else if (file == "particles") {
            particles = YamlConfiguration.loadConfiguration(particlesFile);
        } else if (file == "messages") {
            messages = YamlConfiguration.loadConfiguration(messagesFile);
        } else if (file == "jumppads") {
            jumpPads = YamlConfiguration.loadConfiguration(jumpPadsFile);
        } else if (file == "items") {
            items = YamlConfiguration.loadConfiguration(itemsFile);
        } else if (file == "spawn") {
            spawn = YamlConfiguration.loadConfiguration(spawnFile);
        } else if (file == "config") {
            // The main config is reloaded by the plugin itself.
            plugin.reloadConfig();
        }
    }

    /**
     * Returns the live object, so edits made through it reach disk only after saveFile with the
     * same key. Before setup the six YAML fields are still null.
     */
    public FileConfiguration getFile(String file) {
        if (file == "announcer") return announcer;
        if (file == "particles") return particles;
        if (file == "messages") return messages;
        if (file == "jumppads") return jumpPads;
        if (file == "items") return items;
        if (file == "spawn") return spawn;
        // The main config is not cached here; each call asks the plugin for it.
        if (file == "config") return plugin.getConfig();
        // Any key outside the seven listed gives null.
        return null;
    }

    /**
     * Streams the bundled resource into the target file and closes both streams on success, so the
     * caller's input stream is used up here.
     */
    private void copy(InputStream in, File file){
        try{
            OutputStream out = new FileOutputStream(file);
            // Reads at most 63 bytes at a time; a 150-byte resource is copied as 63, 63 and 24
            // bytes before read returns -1 and the loop ends.
            byte[] buf = new byte[63];
            int len;
            while ((len=in.read(buf))>0){
                out.write(buf,0,len);
            }
            out.close();
            in.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
