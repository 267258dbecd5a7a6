/*
 * Tests the AFly command end to end. Before each test, config.yml is deleted, standard output is
 * captured, and a server is started with Steve holding all five talnozo permissions and Alex
 * holding none. Each test feeds text lines through run, which returns the messages and sounds the
 * senders received, and reads a player's allowFlight through flight.
 */
package TalnoZo;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Each test starts the stand-in server as the README does, from a fresh plugins/TalnoZo/config.yml.
class CommandManagerTest {

Path config = Path.of("plugins/TalnoZo/config.yml");

ByteArrayOutputStream output = new ByteArrayOutputStream();

Server server;


@BeforeEach
void start() throws Exception {
    // Deleting the file makes saveDefaultConfig copy the jar's default again, so edits made in
    // reloadReadsTheEditedConfig do not carry into later tests.
    Files.deleteIfExists(config);
    // The stream flushes on every println, so each message and sound printed by a sender lands in
    // output before run reads it.
    System.setOut(new PrintStream(output, true, UTF_8));
    // Server.start also sets Bukkit.server, which is what flight looks players up through; "Alex"
    // has no "=" so gets an empty permission set.
    server = Server.start("Steve=talnozo.fly,talnozo.flyother,talnozo.status,talnozo.help,talnozo.reload", "Alex");
}

// What the senders were told and heard, one line each.
String run(String line) {
    // Clearing the buffer drops output from earlier commands, so only this line's replies are
    // returned.
    output.reset();
    server.run(line);
    // Multiple replies stay joined by "\n"; trim only removes the final line break.
    return output.toString(UTF_8).trim();
}

boolean flight(String name) {
    return Bukkit.getServer().getPlayerExact(name).getAllowFlight();
}


@Test
void startWritesConfigAndRunsAFly() {
    assertTrue(Files.exists(config));
    assertEquals("[CONSOLE] TalnoZo: Command in-game only.", run("console afly"));
}

@Test
void aflySwitchesOwnFlight() {
    assertEquals("[Steve] sound BLOCK_NOTE_BLOCK_PLING\n[Steve] §aFlying enabled.", run("Steve afly"));
    assertTrue(flight("Steve"));
    assertEquals("[Steve] sound BLOCK_NOTE_BLOCK_BASS\n[Steve] §cFlying disabled.", run("Steve AFly"));
    assertFalse(flight("Steve"));
}

@Test
void onAndOffSetOwnFlight() {
    run("Steve afly on");
    // Sending "on" twice checks that it sets flight rather than toggling it.
    run("Steve afly on");
    assertTrue(flight("Steve"));
    run("Steve afly off");
    run("Steve afly off");
    assertFalse(flight("Steve"));
}

@Test
void onAndOffSetAnotherPlayersFlight() {
    assertEquals("[Steve] sound BLOCK_NOTE_BLOCK_PLING\n[Steve] §aFlying enabled for Alex.\n[Alex] §aSteve enabled your flying.",
            run("Steve afly on Alex"));
    assertTrue(flight("Alex"));
    assertEquals("[Steve] sound BLOCK_NOTE_BLOCK_BASS\n[Steve] §cFlying disabled for Alex.\n[Alex] §cSteve disabled your flying.",
            run("Steve afly off Alex"));
    assertFalse(flight("Alex"));
}

@Test
void consoleSetsAPlayersFlight() {
    assertEquals("[CONSOLE] §aFlying enabled for Alex.\n[Alex] §aCONSOLE enabled your flying.", run("console afly on Alex"));
    assertTrue(flight("Alex"));
    assertEquals("[CONSOLE] §cFlying disabled for Alex.\n[Alex] §cCONSOLE disabled your flying.", run("console afly off Alex"));
    assertFalse(flight("Alex"));
}

@Test
void statusShowsAPlayersFlyMode() {
    run("console afly on Alex");
    // isFlying is always false here, so "flying false" appears even when fly mode is true.
    assertEquals("[Steve] §eAlex: fly mode true, flying false", run("Steve afly status Alex"));
    assertEquals("[CONSOLE] §eSteve: fly mode false, flying false", run("console afly status Steve"));
}

@Test
void helpListsTheCommands() {
    assertTrue(run("Steve afly help").startsWith("[Steve] §6TalnoZo commands:\n§e/afly §7"));
}

@Test
void reloadReadsTheEditedConfig() throws Exception {
    run("Steve afly help");    // config.yml is read before it is edited.
    Files.writeString(config, Files.readString(config)
            .replace("&aFlying enabled.", "Up you go.")
            .replace("enable_sound_onEnableCmd: true", "enable_sound_onEnableCmd: false"));
    // After reload, the edited message must show, and the sound line must vanish because the sound
    // flag was set to false.
    assertEquals("[Steve] §aTalnoZo reloaded.", run("Steve afly reload"));
    assertEquals("[Steve] Up you go.", run("Steve afly"));
}

@Test
void withoutPermissionNothingChanges() {
    for (String line : new String[] {"Alex afly", "Alex afly on Steve", "Alex afly status Steve", "Alex afly help", "Alex afly reload"}) {
        assertEquals("[Alex] §cYou do not have permission to do that.", run(line));
    }
    assertFalse(flight("Alex") || flight("Steve"));
}

@Test
void targetMustBeAnotherOnlinePlayer() {
    for (String line : new String[] {"Steve afly on Nobody", "Steve afly off Steve", "Steve afly status Steve", "console afly on Nobody"}) {
        // endsWith is used because the sender prefix differs, "[Steve]" or "[CONSOLE]".
        assertTrue(run(line).endsWith("] §cThat player is not online, or is you."), line);
    }
    assertFalse(flight("Steve"));
}

@Test
void otherWordsAreUnknown() {
    for (String line : new String[] {"Steve afly up", "Steve afly up Alex", "Steve afly on Alex now"}) {
        assertEquals("[Steve] §cUnknown argument. Type /afly help.", run(line));
    }
    assertFalse(flight("Steve") || flight("Alex"));
}
}
