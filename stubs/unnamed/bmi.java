// Stand-in for the game's texture sprite: a named part of the block atlas. Not the game's code.
package unnamed;

public class bmi {
    private final String name;

    public bmi(String name) {
        this.name = name;
    }

    public String i() {
        return name;
    }
}
