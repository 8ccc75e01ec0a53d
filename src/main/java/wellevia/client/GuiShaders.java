/*
 * Formats shader setting values as button label texts, using the localized on and off texts for
 * booleans and for antialiasing level 0.
 */
package wellevia.client;

import optifine.Lang;

/**
 * The value texts of the shader settings' buttons.
 */
public class GuiShaders {
    public static String toStringOnOff(boolean value) {
        return value ? Lang.getOn() : Lang.getOff();
    }

    public static String toStringAa(int level) {
        return level == 0 ? Lang.getOff() : level + "x";
    }

    public static String toStringQuality(float value) {
        return value + "x";
    }

    /**
     * The value is doubled before display, so the default 0.125 shows as 0.25x.
     */
    public static String toStringHandDepth(float value) {
        return value * 2 + "x";
    }
}
