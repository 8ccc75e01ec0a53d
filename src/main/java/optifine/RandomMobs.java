package optifine;

import unnamed.jy;

/**
 * Where random mob textures lie: a mob texture under textures/entity/ has its alternatives under
 * mcpatcher/mob/, numbered before the extension.
 */
public class RandomMobs {
    private static final String ENTITY = "textures/entity/", MCPATCHER = "mcpatcher/mob/";

    public static jy getMcpatcherLocation(jy location) {
        String path = location.getResourcePath();
        return path.startsWith(ENTITY) ? new jy(location.getResourceDomain(), MCPATCHER + path.substring(ENTITY.length())) : null;
    }

    public static jy getLocationIndexed(jy location, int index) {
        String path = location.getResourcePath();
        int dot = path.lastIndexOf('.');
        return dot < 0 ? null : new jy(location.getResourceDomain(), path.substring(0, dot) + index + path.substring(dot));
    }
}
