// Stand-in for the game's hook on a downloaded image: reshape it, then report it loaded. Not the game's code.
package unnamed;

import java.awt.image.BufferedImage;

public interface bfm {
    BufferedImage a(BufferedImage image);

    void a();
}
