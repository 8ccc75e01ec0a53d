// Stand-in for the game's EntityPlayer (another name of it); not the game's code.
package unnamed;

public class wn extends EntityPlayer {
    public wn(String name) {
        super(name);
    }
}
