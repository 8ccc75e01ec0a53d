// Stand-in for the game's OS helper; not the game's code.
package unnamed;

public class Util {
    public enum EnumOS {
        LINUX, SOLARIS, WINDOWS, OSX, UNKNOWN
    }

    public static EnumOS getOSType() {
        String os = System.getProperty("os.name").toLowerCase();
        return os.contains("win") ? EnumOS.WINDOWS : os.contains("mac") ? EnumOS.OSX
                : os.contains("linux") || os.contains("unix") ? EnumOS.LINUX : EnumOS.UNKNOWN;
    }
}
