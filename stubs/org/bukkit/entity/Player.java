// Stand-in for the Bukkit API's Player: an online player whose flight can be switched.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

boolean allowFlight;


public Player(String name, String... permissions) {
    super(name, permissions);
}


public boolean getAllowFlight() {
    return allowFlight;
}


public void setAllowFlight(boolean allowFlight) {
    this.allowFlight = allowFlight;
}


// Players here stand on the ground: there is no client to take off.
public boolean isFlying() {
    return false;
}


public Location getLocation() {
    return new Location();
}


public void playSound(Location location, Sound sound, float volume, float pitch) {
    // Location, volume and pitch are ignored; only the sound is printed.
    System.out.println("[" + getName() + "] sound " + sound);
}
}
