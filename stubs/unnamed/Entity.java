// Stand-in for the game's entity (short name pk): its place and last tick's place, facing and size.
// Not the game's code.
package unnamed;

import java.util.UUID;

public class Entity {
    public double s, t, u;
    public double posX, posY, posZ;
    public double p, q, r;
    public float y, z;
    public float K = 1.8f;
    public int ticksExisted;
    protected String name = "Entity";
    protected final UUID uuid = UUID.randomUUID();

    public String e_() {
        return name;
    }

    public double f(double x, double y, double z) {
        double dx = s - x, dy = t - y, dz = u - z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public double h(Entity other) {
        double dx = s - other.s, dy = t - other.t, dz = u - other.u;
        return dx * dx + dy * dy + dz * dz;
    }

    public void a(String sound, float volume, float pitch) {
    }

    /**
     * Moves the entity, keeping where it was as last tick's place.
     */
    public void setPosition(double x, double y, double z) {
        p = s;
        q = t;
        r = u;
        s = posX = x;
        t = posY = y;
        u = posZ = z;
    }
}
