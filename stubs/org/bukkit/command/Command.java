// Stand-in for the Bukkit API's Command and PluginCommand: a command from plugin.yml and its executor.
package org.bukkit.command;

public class Command {

String name;

CommandExecutor executor;


public Command(String name) {
    this.name = name;
}


public String getName() {
    return name;
}


public void setExecutor(CommandExecutor executor) {
    this.executor = executor;
}


public boolean execute(CommandSender sender, String commandLabel, String[] args) {
    // Unlike PluginCommand, no permission is tested and false sends no usage message.
    return executor.onCommand(sender, this, commandLabel, args);
}
}
