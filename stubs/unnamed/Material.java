// Stand-in for the game's block materials; not the game's code.
package unnamed;

public class Material {
    public static final Material air = new Material(), rock = new Material(), water = new Material();
}
