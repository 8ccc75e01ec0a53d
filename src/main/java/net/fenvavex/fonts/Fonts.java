package net.fenvavex.fonts;

/**
 * The client's fonts, made once by setupFonts. A machine without a family draws the JVM's default
 * font in its place.
 */
public class Fonts {
    public static NahrFont ubuntuFont, ubuntuSmall, ubuntuVerySmall, ubuntuMedium;
    public static NahrFont RobotoHUD, RobotoLight, RobotoMedium, RobotoVeryLarge;
    public static NahrFont KardinalB;

    public static void setupFonts() {
        ubuntuFont = new NahrFont("Ubuntu", 18);
        ubuntuSmall = new NahrFont("Ubuntu", 14);
        ubuntuVerySmall = new NahrFont("Ubuntu", 11);
        ubuntuMedium = new NahrFont("Ubuntu", 22);
        RobotoHUD = new NahrFont("Roboto", 16);
        RobotoLight = new NahrFont("Roboto Light", 18);
        RobotoMedium = new NahrFont("Roboto Medium", 18);
        RobotoVeryLarge = new NahrFont("Roboto", 40);
        KardinalB = new NahrFont("Kardinal", 24);
    }
}
