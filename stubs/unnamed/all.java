// Stand-in for the game's mob spawner block entity; not the game's code.
package unnamed;

public class all extends akw {
    public all(cj pos) {
        super(pos);
    }
}
