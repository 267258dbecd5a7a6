// Stand-in for the Bukkit API's Sound: the sounds that config.yml names.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_BLOCK_PLING,
    BLOCK_NOTE_BLOCK_BASS
}
