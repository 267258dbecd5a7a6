// Stand-in for the Bukkit API's ChatColor.
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor {

// The given char before a colour or format code becomes '§'.
public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
    return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "§");
}
}
