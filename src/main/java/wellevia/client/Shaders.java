package wellevia.client;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

import optifine.Config;
import optifine.Lang;

/**
 * The shader settings the shader screens show, and the helpers the shader parts share.
 */
public class Shaders {
    public static final String packNameDefault = "(default)";
    public static final String packNameNone = "(none)";

    public static int configAntialiasingLevel;
    public static boolean configNormalMap = true;
    public static boolean configSpecularMap = true;
    public static float configRenderResMul = 1.0f;
    public static float configShadowResMul = 1.0f;
    public static float configHandDepthMul = 0.125f;
    public static boolean configCloudShadow = true;
    public static PropertyDefaultTrueFalse configOldHandLight = new PropertyDefaultTrueFalse("oldHandLight", "Classic Hand Light", 0);
    public static PropertyDefaultTrueFalse configOldLighting = new PropertyDefaultTrueFalse("oldLighting", "Classic Lighting", 0);
    public static boolean configShadowClipFrustrum = true;
    public static boolean configTweakBlockDamage;
    public static float sunPathRotation;
    public static float shadowDistance = 160.0f;

    /**
     * The text of a shader key, or the default where there is none.
     */
    public static String translate(String key, String defaultValue) {
        return Lang.get(key, defaultValue);
    }

    public static float getShadowRenderDistance() {
        return shadowDistance;
    }

    /**
     * The value of a setting without a button text of its own.
     */
    public static String getEnumShaderOption(EnumShaderOption option) {
        switch (option) {
        case ANTIALIASING:
            return Integer.toString(configAntialiasingLevel);
        case RENDER_RES_MUL:
            return Float.toString(configRenderResMul);
        case SHADOW_RES_MUL:
            return Float.toString(configShadowResMul);
        case HAND_DEPTH_MUL:
            return Float.toString(configHandDepthMul);
        case OLD_HAND_LIGHT:
            return configOldHandLight.getUserValue();
        case OLD_LIGHTING:
            return configOldLighting.getUserValue();
        default:
            return Boolean.toString(option == EnumShaderOption.NORMAL_MAP ? configNormalMap : option == EnumShaderOption.SPECULAR_MAP
                    ? configSpecularMap : option == EnumShaderOption.CLOUD_SHADOW ? configCloudShadow
                    : option == EnumShaderOption.SHADOW_CLIP_FRUSTRUM ? configShadowClipFrustrum : configTweakBlockDamage);
        }
    }

    /**
     * Reports a GL error left by the named step; returns the error code, 0 when there is none.
     */
    public static int checkGLError(String location) {
        int error = GL11.glGetError();
        if (error != GL11.GL_NO_ERROR) {
            Config.warn("OpenGL error: " + error + " (" + GLU.gluErrorString(error) + "), at: " + location);
        }
        return error;
    }
}
