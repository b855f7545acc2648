// Stand-in for Minecraft 1.20.1
package net.minecraft.client.resources.language;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import com.electronwill.nightconfig.json.JsonParser;

public class I18n {

    private static final Map<String, String> TEXTS = new HashMap<>();

    public static void load(String namespace) {
        // Loads one namespace's en_us file only, not the chosen language across packs.
        URL language = I18n.class.getResource("/assets/" + namespace + "/lang/en_us.json");
        if (language != null) {
            new JsonParser().parse(language).valueMap().forEach((key, text) -> TEXTS.put(key, text.toString()));
        }
    }

    public static String m_118938_(String key, Object... args) {
        return String.format(TEXTS.getOrDefault(key, key), args);
    }
}
