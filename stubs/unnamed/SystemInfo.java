// Stand-in for the game's system report: the machine's processor, as the JVM tells it. Not the game's code.
package unnamed;

public class SystemInfo {
    public static String getCpu() {
        return Runtime.getRuntime().availableProcessors() + "x " + System.getProperty("os.arch");
    }
}
