// Stand-in for the Bukkit API's JavaPlugin: its config.yml lives in plugins/<plugin name>/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

public File dataFolder;    // Set by the server from plugin.yml's name.

FileConfiguration config;


public void onEnable() {
}


public FileConfiguration getConfig() {
    if (config == null) {
        reloadConfig();
    }
    return config;
}


public void reloadConfig() {
    // Unlike Bukkit, the jar's config.yml is not set as defaults.
    config = new FileConfiguration(new File(dataFolder, "config.yml"));
}


// Copy the jar's config.yml to the plugin folder when it is not there yet.
public void saveDefaultConfig() {
    File file = new File(dataFolder, "config.yml");
    if (!file.exists()) {
        try {
            Files.createDirectories(dataFolder.toPath());
            Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}


public Command getCommand(String name) {
    return Bukkit.getServer().commands.get(name.toLowerCase());
}
}
