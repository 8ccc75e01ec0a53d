// Stand-in for the game's render layer of a living entity; not the game's code.
package unnamed;

public interface LayerRenderer {
    void a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
            float headPitch, float scale);

    boolean b();
}
