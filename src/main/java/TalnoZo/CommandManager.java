/*
 * Handles the AFly command, which switches whether a player may fly, for the sender or for a named
 * online player, and reports a target's flight state. onCommand routes by argument count and
 * sender type: reload and help for any sender with one argument, a self-toggle for players with
 * zero or one argument, and status or on/off for another player with two arguments. Replies come
 * from config keys under messages_translation, with & colour codes translated and placeholders
 * filled from the playerSender and playerTarget fields. onCommand assigns these fields before
 * calling the message and sound helpers, which read them.
 */
package TalnoZo;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * One instance keeps the two fields between commands, so each path overwrites whichever field it
 * needs before calling a helper that reads it.
 */
public class CommandManager implements CommandExecutor {

/**
 * Set from the sender on player paths; read for %sender% in getFixedMessage and as the listener in
 * playSoundFromConfig.
 */
Player playerSender;

/**
 * Set from getPlayerExact on the two-argument paths; read for %target% and by getFlyStatus.
 */
Player playerTarget;


/**
 * Returns true only for a successful reload, help or valid status query; the self-toggle and the
 * on/off-for-others paths finish at the final return false even when they succeed.
 */
@Override
public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

    // Check what is calling the command.
    if (!(sender instanceof Player) && !(sender instanceof ConsoleCommandSender)) {
        // Senders that are neither players nor the console get false with no message.
        return false;
    }

    // Command is only allowed to be '/AFly'
    if (cmd.getName().equalsIgnoreCase("AFly")) {


    // Reload command and help commands beforehand for console use.
    if (args.length == 1) {
        // If command is '/AFly reload'
        if (args[0].equalsIgnoreCase("reload")) {
            // Reload and help are checked before any sender-type test, so the console can use them
            // too.
            if (sender.hasPermission("talnozo.reload")) {

                // Each refused branch sends permission_denied and returns at once, so a refused
                // one-argument command does not reach the flight logic.
                Main.getInstance().onReload();  // Get and reload the configuration file
                sender.sendMessage(getFixedMessage("messages_translation.plugin_reload"));  // TalnoZo reloaded.
                return true;

            } else {
                sender.sendMessage(getFixedMessage("messages_translation.permission_denied"));
                return false;
            }
        }

        // With one argument that is neither reload nor help, control falls through to the flight
        // checks below.
        if (args[0].equalsIgnoreCase("help")) {
            if (sender.hasPermission("talnozo.help")) {

                sender.sendMessage(getFixedMessage("messages_translation.command_list"));
                return true;

            } else {
                sender.sendMessage(getFixedMessage("messages_translation.permission_denied"));
                return false;
            }
        }
    }

    // Continue code for players.
    if ((sender instanceof Player) && args.length <= 1) {

        // Reached only by players with zero arguments, or with one argument that was not reload or
        // help.
        playerSender = (Player) sender;

        if (sender.hasPermission("talnozo.fly")) {
            // With no argument the current allow-flight flag is flipped: true becomes false and
            // false becomes true.
            if (args.length == 0) {

                if (playerSender.getAllowFlight() == false) {   // When flight is not allowed.
                    // The sound flag is read as text; Boolean.parseBoolean gives true only for
                    // "true" in any case, so a missing key or any other value leaves the sound
                    // off.
                    playerSender.setAllowFlight(true);
                    // Play sound on enable.
                    if (Boolean.parseBoolean(Main.getInstance().getConfig().getString(
                            "general_options.enable_sound_onEnableCmd"))) {
                        playSoundFromConfig("general_options.sound_name_onEnable");
                    }
                    playerSender.sendMessage(getFixedMessage("messages_translation.fly_enabled"));

                } else {    // When flight is allowed.
                    playerSender.setAllowFlight(false);
                    // Play sound on disable.
                    if (Boolean.parseBoolean(Main.getInstance().getConfig().getString(
                            "general_options.enable_sound_onDisableCmd"))) {
                        playSoundFromConfig("general_options.sound_name_onDisable");
                    }
                    playerSender.sendMessage(getFixedMessage("messages_translation.fly_disabled"));
                }

            } else if (args.length == 1) {

                // An explicit on or off sets the flag whatever it was before, so repeating "on"
                // keeps flight allowed and replays the sound and message.
                if (args[0].equalsIgnoreCase("on")) {
                    playerSender.setAllowFlight(true);
                    // Play sound on enable.
                    if (Boolean.parseBoolean(Main.getInstance().getConfig().getString(
                            "general_options.enable_sound_onEnableCmd"))) {
                        playSoundFromConfig("general_options.sound_name_onEnable");
                    }
                    playerSender.sendMessage(getFixedMessage("messages_translation.fly_enabled"));

                } else if (args[0].equalsIgnoreCase("off")) {
                    playerSender.setAllowFlight(false);
                    // Play sound on disable.
                    if (Boolean.parseBoolean(Main.getInstance().getConfig().getString(
                            "general_options.enable_sound_onDisableCmd"))) {
                        playSoundFromConfig("general_options.sound_name_onDisable");
                    }
                    playerSender.sendMessage(getFixedMessage("messages_translation.fly_disabled"));

                } else {
                    // Any other single word, such as "toggle", gets unknown_arg.
                    playerSender.sendMessage(getFixedMessage("messages_translation.unknown_arg"));
                }
            }
        } else {
            playerSender.sendMessage(getFixedMessage("messages_translation.permission_denied"));
        }
    }


    // Flying 'on' & 'off' other players.
    else if (args.length == 2) {

        // Status is tested before the sender-type split, so the console may query too. For a
        // target whose allow-flight is true but who is standing, the reply shows true for
        // %flymodestatus% and false for %flyingstatus%.
        if (args[0].equalsIgnoreCase("status")) {
            if (sender.hasPermission("talnozo.status")) {
                // getPlayerExact gives null unless a player with that name is online; the name
                // test on the next line also rejects the sender's own name, ignoring case.
                playerTarget = Bukkit.getServer().getPlayerExact(args[1]);

                // Catch if the target is null or the target is the sender.
                if (playerTarget != null && !playerTarget.getName().equalsIgnoreCase(sender.getName())) {
                    // Check fly status of target.
                    sender.sendMessage(getFlyStatus("messages_translation.fly_status"));
                    return true;
                } else {
                    // Invalid target.
                    sender.sendMessage(getFixedMessage("messages_translation.invalid_target"));
                    return false;
                }
            } else {
                sender.sendMessage(getFixedMessage("messages_translation.permission_denied"));
                return false;
            }
        }



        // Any first argument other than status reaches here, where it is checked for on or off.
        if (sender instanceof Player) { // Player part of the cmd.

            playerSender = (Player) sender;

            if (sender.hasPermission("talnozo.flyother")) {

                // The target is looked up only after the permission check passes.
                playerTarget = Bukkit.getServer().getPlayerExact(args[1]);

                // Catch if the target is null or the target is the sender.
                if (playerTarget != null && !playerTarget.getName().equalsIgnoreCase(playerSender.getName())) {

                    // Check the arg.
                    // 'on' -----------------------------------------------------------------------------------------------
                    if (args[0].equalsIgnoreCase("on")) {
                        playerTarget.setAllowFlight(true);
                        // Play sound on enable.
                        if (Boolean.parseBoolean(Main.getInstance().getConfig().getString(
                                "general_options.enable_sound_onEnableCmd"))) {
                            // The sound helper plays to playerSender at the sender's location, so
                            // the sender hears it, not the target.
                            playSoundFromConfig("general_options.sound_name_onEnable");
                        }
                        // Both players are told; the toOther text goes to the sender and the
                        // byOther text to the target, each with both placeholders filled from the
                        // fields.
                        playerSender.sendMessage(getFixedMessage("messages_translation.fly_enabled_toOther"));
                        playerTarget.sendMessage(getFixedMessage("messages_translation.fly_enabled_byOther"));

                    }
                    // 'off' ----------------------------------------------------------------------------------------------
                    else if (args[0].equalsIgnoreCase("off")) {
                        playerTarget.setAllowFlight(false);
                        // Play sound on disable.
                        if (Boolean.parseBoolean(Main.getInstance().getConfig().getString(
                                "general_options.enable_sound_onDisableCmd"))) {
                            playSoundFromConfig("general_options.sound_name_onDisable");
                        }
                        playerSender.sendMessage(getFixedMessage("messages_translation.fly_disabled_toOther"));
                        playerTarget.sendMessage(getFixedMessage("messages_translation.fly_disabled_byOther"));

                    } else {    // Unknown arguments.
                        playerSender.sendMessage(getFixedMessage("messages_translation.unknown_arg"));
                    }

                } else {    // Catches a non-existent player or the sender itself.
                    playerSender.sendMessage(getFixedMessage("messages_translation.invalid_target"));
                }
            } else {    // Permission denied
                playerSender.sendMessage(getFixedMessage("messages_translation.permission_denied"));
            }

        } else {    // Console part of the cmd.

            // This console branch has no permission check and plays no sound.
            playerTarget = Bukkit.getServer().getPlayerExact(args[1]);

            // Catch if the target is null or the target is the sender.
            if (playerTarget != null && !playerTarget.getName().equalsIgnoreCase(sender.getName())) {

                // Check the arg.
                // 'on' -----------------------------------------------------------------------------------------------
                if (args[0].equalsIgnoreCase("on")) {
                    playerTarget.setAllowFlight(true);
                    // getFixedMessageConsole fills %sender% with CONSOLE, since no player is the
                    // sender here.
                    sender.sendMessage(getFixedMessageConsole("messages_translation.fly_enabled_toOther"));
                    playerTarget.sendMessage(getFixedMessageConsole("messages_translation.fly_enabled_byOther"));

                }
                // 'off' ----------------------------------------------------------------------------------------------
                else if (args[0].equalsIgnoreCase("off")) {
                    playerTarget.setAllowFlight(false);
                    sender.sendMessage(getFixedMessageConsole("messages_translation.fly_disabled_toOther"));
                    playerTarget.sendMessage(getFixedMessageConsole("messages_translation.fly_disabled_byOther"));

                } else {    // Unknown arguments.
                    sender.sendMessage(getFixedMessageConsole("messages_translation.unknown_arg"));
                }

            } else {    // Catches a non-existent player or the sender itself.
                sender.sendMessage(getFixedMessageConsole("messages_translation.invalid_target"));
            }

        }


    } else {    // Wrong number of arguments, or console without a target.

        // Reached by players with three or more arguments and by the console with zero or one
        // argument that was not reload or help.
        if (sender instanceof Player) {
            sender.sendMessage(getFixedMessage("messages_translation.unknown_arg"));
        } else {
            sender.sendMessage("TalnoZo: Command in-game only.");
        }
        return false;
    }
}
// Reached when the command name is not AFly, and after the self-toggle and on/off-for-others
// paths.
return false;
}


/**
 * Loads the text at configKey and turns &-codes into colour codes; for example "&a%target% can
 * fly" becomes green text with the target's name. replaceAll takes a regex, but % has no special
 * meaning in one, so each placeholder matches literally.
 */
public String getFixedMessage(String configKey) {
String messageFromConfig = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString(configKey));

// playerSender is read only when the text contains %sender%, and playerTarget only when it
// contains %target%.
if (messageFromConfig.contains("%sender%")) {
    messageFromConfig = messageFromConfig.replaceAll("%sender%", playerSender.getName());
}
if (messageFromConfig.contains("%target%")) {
    messageFromConfig = messageFromConfig.replaceAll("%target%", playerTarget.getName());
}
return messageFromConfig;
}

/**
 * Same as getFixedMessage except that %sender% becomes the literal CONSOLE, so no player sender is
 * needed.
 */
public String getFixedMessageConsole(String configKey) {
String messageFromConfig = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString(configKey));

if (messageFromConfig.contains("%sender%")) {
    messageFromConfig = messageFromConfig.replaceAll("%sender%", "CONSOLE");
}
if (messageFromConfig.contains("%target%")) {
    messageFromConfig = messageFromConfig.replaceAll("%target%", playerTarget.getName());
}
return messageFromConfig;
}

/**
 * Fills all three placeholders without checking for them first, so playerTarget must be set before
 * the call; String.valueOf gives "true" or "false" for both flight states.
 */
public String getFlyStatus(String configKey) {
String messageFromConfig = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString(configKey));
messageFromConfig = messageFromConfig.replaceAll("%target%", playerTarget.getName());
messageFromConfig = messageFromConfig.replaceAll("%flymodestatus%", String.valueOf(playerTarget.getAllowFlight()));
messageFromConfig = messageFromConfig.replaceAll("%flyingstatus%", String.valueOf(playerTarget.isFlying()));
return messageFromConfig;
}


/**
 * Sound.valueOf needs the exact enum constant name, in upper case with underscores, and throws
 * IllegalArgumentException for any other text. The sound plays at volume 0.3 and pitch 1.7.
 */
public void playSoundFromConfig(String configKey) {
// Play sound when flying is switched.
String soundNameFromConfig = Main.getInstance().getConfig().getString(configKey);
playerSender.playSound(playerSender.getLocation(), Sound.valueOf(soundNameFromConfig), 0.3f, 1.7f);
}


}
