// Stand-in for the game's settings (short name avh, also Registry): brightness, flags, the key
// bindings, and the value of each option, which its buttons show and change. Not the game's code.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameSettings {
    /**
     * The options (short name avh.a, also Registry.Option); every constant is a Registry.Option, so
     * it serves under each name.
     */
    public static class Options {
        private static final List<Registry.Option> all = new ArrayList<>();
        public static final Registry.Option INVERT_MOUSE = of("INVERT_MOUSE", false), VIEW_BOBBING = of("VIEW_BOBBING", false),
                ANAGLYPH = of("ANAGLYPH", false), FBO_ENABLE = of("FBO_ENABLE", false), CHAT_COLOR = of("CHAT_COLOR", false),
                CHAT_LINKS = of("CHAT_LINKS", false), CHAT_LINKS_PROMPT = of("CHAT_LINKS_PROMPT", false),
                SNOOPER_ENABLED = of("SNOOPER_ENABLED", false), USE_FULLSCREEN = of("USE_FULLSCREEN", false),
                ENABLE_VSYNC = of("ENABLE_VSYNC", false), USE_VBO = of("USE_VBO", false), TOUCHSCREEN = of("TOUCHSCREEN", false),
                STREAM_SEND_METADATA = of("STREAM_SEND_METADATA", false), FORCE_UNICODE_FONT = of("FORCE_UNICODE_FONT", false),
                BLOCK_ALTERNATIVES = of("BLOCK_ALTERNATIVES", false), REDUCED_DEBUG_INFO = of("REDUCED_DEBUG_INFO", false),
                ENTITY_SHADOWS = of("ENTITY_SHADOWS", false),
                MIPMAP_LEVELS = of("MIPMAP_LEVELS", true), MIPMAP_TYPE = of("MIPMAP_TYPE", false), AF_LEVEL = of("AF_LEVEL", true),
                AA_LEVEL = of("AA_LEVEL", true), CLEAR_WATER = of("CLEAR_WATER", false), RANDOM_MOBS = of("RANDOM_MOBS", false),
                BETTER_GRASS = of("BETTER_GRASS", false), BETTER_SNOW = of("BETTER_SNOW", false), CUSTOM_FONTS = of("CUSTOM_FONTS", false),
                CUSTOM_COLORS = of("CUSTOM_COLORS", false), SWAMP_COLORS = of("SWAMP_COLORS", false),
                SMOOTH_BIOMES = of("SMOOTH_BIOMES", false), CONNECTED_TEXTURES = of("CONNECTED_TEXTURES", false),
                NATURAL_TEXTURES = of("NATURAL_TEXTURES", false), CUSTOM_SKY = of("CUSTOM_SKY", false),
                CUSTOM_ITEMS = of("CUSTOM_ITEMS", false), DYNAMIC_LIGHTS = of("DYNAMIC_LIGHTS", false),
                SMOOTH_FPS = of("SMOOTH_FPS", false), SMOOTH_WORLD = of("SMOOTH_WORLD", false), FAST_RENDER = of("FAST_RENDER", false),
                FAST_MATH = of("FAST_MATH", false), CHUNK_UPDATES = of("CHUNK_UPDATES", true),
                CHUNK_UPDATES_DYNAMIC = of("CHUNK_UPDATES_DYNAMIC", false), LAZY_CHUNK_LOADING = of("LAZY_CHUNK_LOADING", false);

        private final String name;
        private final boolean isFloat;
        private final int ordinal;

        Options(String name, boolean isFloat, int ordinal) {
            this.name = name;
            this.isFloat = isFloat;
            this.ordinal = ordinal;
        }

        private static Registry.Option of(String name, boolean isFloat) {
            Registry.Option option = new Registry.Option(name, isFloat, all.size());
            all.add(option);
            return option;
        }

        public static Registry.Option[] values() {
            return all.toArray(new Registry.Option[0]);
        }

        public static Registry.Option getEnumOptions(int ordinal) {
            // An ordinal outside the list throws IndexOutOfBoundsException here, where the game's
            // lookup returns null.
            return all.get(ordinal);
        }

        public static Registry.Option a(int ordinal) {
            return getEnumOptions(ordinal);
        }

        public boolean isFloat() {
            return isFloat;
        }

        public boolean a() {
            return isFloat;
        }

        public int ordinal() {
            return ordinal;
        }

        public int returnEnumOrdinal() {
            return ordinal;
        }

        public int c() {
            return ordinal;
        }

        public String getEnumString() {
            // The key is built from the lowercased name, so INVERT_MOUSE gives
            // options.invert_mouse; the game keeps a set key for each option.
            return "options." + name.toLowerCase();
        }

        public String getTooltipKey() {
            return "of.options." + name.toLowerCase();
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public float aJ = 0.5f;
    public boolean aC;
    public boolean showDebugInfo;
    public boolean r;
    public boolean ofClearWater;
    public boolean ofShowCapes = true;
    public final List<KeyBinding> keyBindings = new ArrayList<>();
    private final Map<Options, Float> values = new HashMap<>();
    public int saves;

    public void addKeyBinding(KeyBinding key) {
        keyBindings.add(key);
    }

    public float getOptionFloatValue(Options option) {
        if (option == Options.CLEAR_WATER) {
            return ofClearWater ? 1 : 0;
        }
        // On-off options also keep their value in this map, 0 by default; the game's
        // getOptionFloatValue gives 0 for them.
        return values.getOrDefault(option, 0f);
    }

    public void setOptionFloatValue(Options option, float value) {
        values.put(option, value);
    }

    /**
     * Steps an on-off option by the increment: an odd step turns it over.
     */
    public void setOptionValue(Options option, int increment) {
        float value = (getOptionFloatValue(option) + increment) % 2;
        if (option == Options.CLEAR_WATER) {
            ofClearWater = value != 0;
        } else {
            values.put(option, value);
        }
    }

    public void a(Options option, int increment) {
        setOptionValue(option, increment);
    }

    public String getKeyBinding(Options option) {
        float value = getOptionFloatValue(option);
        // Float options show their raw value, 0.5 as 0.5, and on-off ones a fixed ON or OFF; the
        // game formats each option, for example as a percentage, and translates on and off.
        return Translator.format(option.getEnumString()) + ": "
                + (option.isFloat() ? String.valueOf(value) : value != 0 ? "ON" : "OFF");
    }

    public String c(Options option) {
        return getKeyBinding(option);
    }

    public void saveOptions() {
        saves++;
    }

    public void b() {
        saveOptions();
    }
}
