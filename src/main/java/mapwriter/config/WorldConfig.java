package mapwriter.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of the world being played: the dimensions the maps know.
 */
public class WorldConfig {
    private static final WorldConfig instance = new WorldConfig();
    public final List<Integer> dimensionList = new ArrayList<>();

    public static WorldConfig getInstance() {
        return instance;
    }

    public void addDimension(int dimension) {
        if (!dimensionList.contains(dimension)) {
            dimensionList.add(dimension);
        }
    }
}
