package optifine;

/**
 * String helpers of the shader parts.
 */
public class StrUtils {
    public static String removePrefix(String text, String prefix) {
        return text != null && prefix != null && text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    /**
     * The part of the text from the first start marker to the next end marker, both included;
     * null when either is missing.
     */
    public static String getSegment(String text, String start, String end) {
        if (text == null || start == null || end == null) {
            return null;
        }
        int from = text.indexOf(start);
        int to = from < 0 ? -1 : text.indexOf(end, from + start.length());
        return to < 0 ? null : text.substring(from, to + end.length());
    }
}
