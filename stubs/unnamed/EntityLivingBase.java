// Stand-in for the game's living entity (short name pr): its health and body and head facing.
// Not the game's code.
package unnamed;

import java.util.UUID;

public class EntityLivingBase extends pk {
    public float aI, aK, aL;
    public float health = 20;

    public float bn() {
        return health;
    }

    public UUID aK() {
        return uuid;
    }
}
