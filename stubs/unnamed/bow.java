// Stand-in for the game's simple baked model: general quads, quads by face, and its particle sprite.
// Not the game's code.
package unnamed;

import java.util.List;

public class bow implements boq {
    private final List<bgg> general;
    private final List<List<bgg>> faces;
    private final bmi particle;

    public bow(List<bgg> general, List<List<bgg>> faces, boolean ambientOcclusion, boolean gui3d, bmi particle, bgr transforms) {
        this.general = general;
        this.faces = faces;
        this.particle = particle;
    }

    @Override
    public List<bgg> a(cq face) {
        return faces.get(face.ordinal());
    }

    @Override
    public List<bgg> a() {
        return general;
    }

    @Override
    public bmi d() {
        return particle;
    }
}
