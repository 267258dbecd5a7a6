// Stand-in for a Minecraft server running Bukkit: loads the plugin that plugin.yml names,
// then runs the commands typed on standard input, one a line: <sender> <command> [args...]
// The players online are its arguments: NAME=perm,perm or NAME for none.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

Map<String, Player> players = new HashMap<>();

public Map<String, Command> commands = new HashMap<>();


public static void main(String[] args) throws Exception {
    Server server = start(args);
    Scanner input = new Scanner(System.in);
    while (input.hasNextLine()) {
        server.run(input.nextLine());
    }
}


public static Server start(String... players) throws Exception {
    Server server = Bukkit.server = new Server();
    for (String player : players) {
        String[] nameAndPermissions = player.split("=", 2);
        String[] permissions = nameAndPermissions.length > 1 ? nameAndPermissions[1].split(",") : new String[0];
        server.players.put(nameAndPermissions[0].toLowerCase(), new Player(nameAndPermissions[0], permissions));
    }

    // Register the commands of plugin.yml, then create and enable its main class.
    Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
    for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
        server.commands.put(name.toString().toLowerCase(), new Command(name.toString()));
    }
    JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString()).getDeclaredConstructor().newInstance();
    plugin.dataFolder = new File("plugins", description.get("name").toString());
    // Only onEnable is called; Bukkit would call onLoad first.
    plugin.onEnable();
    return server;
}


public void run(String line) {
    String[] words = line.trim().split("\\s+");
    CommandSender sender = words[0].equals("console") ? new ConsoleCommandSender() : players.get(words[0].toLowerCase());
    Command command = words.length > 1 ? commands.get(words[1].toLowerCase()) : null;
    if (sender == null || command == null) {
        System.out.println("Unknown sender or command: " + line);
        return;
    }
    command.execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
}


public Player getPlayerExact(String name) {
    return players.get(name.toLowerCase());
}
}
