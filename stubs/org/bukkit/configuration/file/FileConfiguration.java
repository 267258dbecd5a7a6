// Stand-in for the Bukkit API's FileConfiguration: a YAML file read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

Map<String, Object> values;


public FileConfiguration(File file) {
    try (Reader reader = new FileReader(file)) {
        values = new Yaml().load(reader);
    } catch (IOException e) {
        throw new UncheckedIOException(e);
    }
}


// The text of the value at a dotted path, or null where there is none.
public String getString(String path) {
    Object value = values;
    for (String key : path.split("\\.")) {
        value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
    }
    // Unlike Bukkit, a missing path does not fall back to the jar's config.yml.
    return value == null ? null : value.toString();
}
}
