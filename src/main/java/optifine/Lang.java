package optifine;

import unnamed.Translator;

/**
 * Translated texts by key, from the game's translations; a key without a text gives the default.
 */
public class Lang {
    public static String get(String key, String defaultValue) {
        String text = Translator.format(key);
        return text == null || text.equals(key) ? defaultValue : text;
    }

    public static String getOn() {
        return get("options.on", "ON");
    }

    public static String getOff() {
        return get("options.off", "OFF");
    }

    public static String getDefault() {
        return get("generator.default", "Default");
    }
}
