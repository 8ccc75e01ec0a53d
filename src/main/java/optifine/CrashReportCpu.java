package optifine;

import java.util.concurrent.Callable;

import unnamed.SystemInfo;

public class CrashReportCpu implements Callable
{
    @Override
    public Object call() throws Exception {
        // Returns whatever SystemInfo.getCpu gives each time call runs.
        return SystemInfo.getCpu();
    }
}
