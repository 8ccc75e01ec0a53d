package wellevia.client;

/**
 * The shader settings with buttons of their own; each is named by its resource key.
 */
public enum EnumShaderOption {
    ANTIALIASING, NORMAL_MAP, SPECULAR_MAP, RENDER_RES_MUL, SHADOW_RES_MUL, HAND_DEPTH_MUL, CLOUD_SHADOW, OLD_HAND_LIGHT,
    OLD_LIGHTING, SHADOW_CLIP_FRUSTRUM, TWEAK_BLOCK_DAMAGE;

    public String getResourceKey() {
        return "of.options.shaders." + name().toLowerCase();
    }
}
