// Stand-in for the Bukkit API's Location: the stand-in server has no world to place it in.
package org.bukkit;

public class Location {
}
