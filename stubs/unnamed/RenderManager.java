// Stand-in for the game's entity render manager (short name biu): the viewer, where it is drawn from
// (under both names) and its view angles.
// The game's drawing is not rebuilt here, so rendering an entity draws nothing. Not the game's code.
package unnamed;

public class RenderManager {
    public Entity c;
    public float e, f;
    public double renderPosX, renderPosY, renderPosZ;
    public double h, i, j;

    public void a(boolean renderShadow) {
    }

    public void a(float viewY) {
        e = viewY;
    }

    public boolean a(pr entity, double x, double y, double z, float yaw, float partialTicks) {
        return true;
    }
}
