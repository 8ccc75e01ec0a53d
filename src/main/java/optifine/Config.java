/*
 * Static helpers for the graphics code around it. Game access goes through getMinecraft, and
 * getGameSettings and getResourceManager read from the object it returns. The parsing helpers
 * return the caller's default instead of throwing, and tokenize, arrayToString and readAll serve
 * the parsers. The shared state is static: public OpenGL version and vendor strings for other code
 * to set, and the newest release name that setNewRelease stores for getNewRelease.
 */
package optifine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import unnamed.GameSettings;
import unnamed.Minecraft;
import unnamed.ResourceLocation;
import unnamed.ResourceManager;

/**
 * Shared helpers of the graphics fragments: the game and its settings and resources, logging,
 * parsing, arrays and releases.
 */
public class Config {
    private static final Logger LOGGER = Logger.getLogger("Config");
    public static String openGlVersion;
    public static String openGlVendor;
    private static String newRelease;

    public static Minecraft getMinecraft() {
        return Minecraft.getMinecraft();
    }

    public static GameSettings getGameSettings() {
        return getMinecraft().gameSettings;
    }

    public static ResourceManager getResourceManager() {
        return getMinecraft().getResourceManager();
    }

    public static boolean isMinecraftThread() {
        // True only on the thread stored as the game's gameThread.
        return Thread.currentThread() == getMinecraft().gameThread;
    }

    public static boolean isCustomFonts() {
        // The custom fonts option is stored as a float, and any non-zero value counts as on.
        return getGameSettings().getOptionFloatValue(GameSettings.Options.CUSTOM_FONTS) != 0;
    }

    public static boolean isShowCapes() {
        return getGameSettings().ofShowCapes;
    }

    public static int getAvailableProcessors() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static boolean hasResource(ResourceLocation location) {
        return hasResource(getResourceManager(), location);
    }

    public static boolean hasResource(ResourceManager manager, ResourceLocation location) {
        // Opening the stream is the test, and try-with-resources closes it. A null stream is legal
        // in try-with-resources and reads as absent; an IOException also means absent.
        try (InputStream in = getResourceStream(manager, location)) {
            return in != null;
        } catch (IOException e) {
            return false;
        }
    }

    public static InputStream getResourceStream(ResourceManager manager, ResourceLocation location) throws IOException {
        return manager.getResource(location);
    }

    public static void dbg(String message) {
        LOGGER.fine(message);
    }

    public static void log(String message) {
        LOGGER.info(message);
    }

    public static void warn(String message) {
        LOGGER.warning(message);
    }

    public static int parseInt(String text, int defaultValue) {
        try {
            // Surrounding spaces are trimmed first. Null or unparsable text gives the default: "
            // 12 " gives 12, and "1.5" gives the default.
            return text == null ? defaultValue : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float parseFloat(String text, float defaultValue) {
        try {
            return text == null ? defaultValue : Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double limit(double value, double min, double max) {
        // Clamps into [min, max]: limit(1.4, 0, 1) is 1. A NaN value fails both tests and comes
        // back as NaN.
        return value < min ? min : value > max ? max : value;
    }

    public static boolean equals(Object a, Object b) {
        // Null-safe: two nulls are equal, and a null never equals a non-null.
        return a == b || a != null && a.equals(b);
    }

    /**
     * Trims the text; a null text reads as empty.
     */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }

    public static String[] tokenize(String text, String delimiters) {
        // StringTokenizer treats each character of delimiters as a separator and drops empty
        // tokens, so "a,,b " with " ," gives [a, b]. The text must not be null.
        StringTokenizer tokenizer = new StringTokenizer(text, delimiters);
        List<String> tokens = new ArrayList<>();
        while (tokenizer.hasMoreTokens()) {
            tokens.add(tokenizer.nextToken());
        }
        return tokens.toArray(new String[0]);
    }

    public static String arrayToString(Object[] array) {
        if (array == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            // Elements are joined by a comma and a space, and a null element prints as null.
            builder.append(i > 0 ? ", " : "").append(array[i]);
        }
        return builder.toString();
    }

    /**
     * A copy of the array, of the same component type, with the object added at the end.
     */
    public static Object[] addObjectToArray(Object[] array, Object object) {
        // The copy is built from the array's runtime component type, so a String[] stays a
        // String[]. An object that type can't hold throws ArrayStoreException.
        Object[] result = (Object[]) Array.newInstance(array.getClass().getComponentType(), array.length + 1);
        System.arraycopy(array, 0, result, 0, array.length);
        result[array.length] = object;
        return result;
    }

    public static String readInputStream(InputStream in) throws IOException {
        // The bytes are read as US-ASCII, so any byte above 127 decodes to the replacement
        // character.
        return new String(readAll(in), StandardCharsets.US_ASCII);
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // Reads 1 KB chunks until read returns -1, then closes the stream here.
        for (int n; (n = in.read(buffer)) >= 0;) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * Compares two release names part by part, numbers by value: below zero when the first is older.
     */
    public static int compareRelease(String a, String b) {
        // The lookarounds split at each change between digits and non-digits without dropping any
        // characters: "HD_U_L10" becomes [HD_U_L, 10].
        String[] pa = a.split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)"), pb = b.split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)");
        for (int i = 0; i < Math.min(pa.length, pb.length); i++) {
            // Digit parts compare as numbers and other parts as strings. So L5 against L10
            // compares 5 with 10 and finds the first one older, where string order would put "10"
            // first.
            int c = pa[i].matches("\\d+") && pb[i].matches("\\d+") ? Integer.compare(Integer.parseInt(pa[i]), Integer.parseInt(pb[i]))
                    : pa[i].compareTo(pb[i]);
            if (c != 0) {
                return c;
            }
        }
        // When every shared part is equal, the name with more parts is newer: "1.8" gives three
        // parts and "1.8.9" five, so "1.8" is older.
        return Integer.compare(pa.length, pb.length);
    }

    public static void setNewRelease(String release) {
        newRelease = release;
    }

    public static String getNewRelease() {
        return newRelease;
    }
}
