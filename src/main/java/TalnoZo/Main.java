package TalnoZo;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

private static Main instance;


@Override
public void onEnable() {
    // getInstance returns null until this line runs.
    instance = this;
    saveDefaultConfig();    // Write config.yml to the plugin folder when it is not there yet.
    // AFly must be declared in plugin.yml, or getCommand gives null here.
    getCommand("AFly").setExecutor(new CommandManager());
}


public static Main getInstance() {
return instance;
}


public void onReload() {
// Read config.yml from the plugin folder again.
reloadConfig();
}


}
