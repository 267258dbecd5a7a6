// Stand-in for the Bukkit API's CommandSender: what it is told is printed as [NAME] text.
package org.bukkit.command;

import java.util.Set;

public class CommandSender {

String name;

Set<String> permissions;


public CommandSender(String name, String... permissions) {
    this.name = name;
    this.permissions = Set.of(permissions);
}


public String getName() {
    return name;
}


public boolean hasPermission(String permission) {
    return permissions.contains(permission);
}


public void sendMessage(String message) {
    System.out.println("[" + name + "] " + message);
}
}
