// Stand-in for the game's render chunk: a 16-block cube of the world drawn together, at its corner.
// Not the game's code.
package unnamed;

public class bht {
    private final cj position;

    public bht(cj position) {
        this.position = position;
    }

    public cj j() {
        return position;
    }
}
