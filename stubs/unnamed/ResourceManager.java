// Stand-in for the game's resource manager: the game's resources are read from the class path under
// assets/<domain>/<path>. Not the game's code.
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ResourceManager {
    public InputStream getResource(ResourceLocation location) throws IOException {
        InputStream in = ResourceManager.class.getClassLoader()
                .getResourceAsStream("assets/" + location.getResourceDomain() + "/" + location.getResourcePath());
        if (in == null) {
            throw new FileNotFoundException(location.toString());
        }
        return in;
    }
}
