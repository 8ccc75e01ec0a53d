// Stand-in for the game's baked model; not the game's code.
package unnamed;

import java.util.List;

public interface boq {
    List<bgg> a(cq face);

    List<bgg> a();

    bmi d();
}
