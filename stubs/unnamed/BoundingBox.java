// Stand-in for the game's block bounding box, as the bounding-box event carries it; not the game's code.
package unnamed;

public class BoundingBox {
}
