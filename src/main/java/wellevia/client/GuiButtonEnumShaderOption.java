/*
 * Makes a button for one EnumShaderOption, labelled with the option's translated name, a separator
 * string recovered at class load, and the setting's current value read from the Shaders config
 * fields. The enum ordinal becomes the button id, and getEnumShaderOption returns the option.
 * Because the label is computed from live settings, updateButtonText must run after a setting
 * changes. The static initializer fills the integer table, reads an encrypted string table from
 * the source-file name of a stack frame, and decrypts the separator with Blowfish. For an ordinary
 * Java file name the separator stays null and shows as the text null.
 */
package wellevia.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.Button;
import unnamed.Translator;

public class GuiButtonEnumShaderOption extends Button
{
    private static int[] intConstants;
    private static String[] sourceStrings;
    private static String[] decryptedStrings;
    
    private EnumShaderOption enumShaderOption = null;
    
    public GuiButtonEnumShaderOption(final EnumShaderOption enumShaderOption, final int n, final int n2, final int n3, final int n4) {
        // getButtonText is static so that it can run inside the super call, before
        // this.enumShaderOption is assigned.
        super(enumShaderOption.ordinal(), n, n2, n3, n4, getButtonText(enumShaderOption));
        this.enumShaderOption = enumShaderOption;
    }
    
    private static String getButtonText(final EnumShaderOption enumShaderOption) {
        // The translated option name comes first, and String.valueOf on the builder turns its
        // contents into a String before the separator is appended.
        final StringBuilder append = new StringBuilder().append(Translator.format(enumShaderOption.getResourceKey(), new Object[GuiButtonEnumShaderOption.intConstants[0]]));
        final String s = GuiButtonEnumShaderOption.decryptedStrings[GuiButtonEnumShaderOption.intConstants[0]];
        String text = String.valueOf(append) + s;
        // Boolean settings use the on/off formatter, the two resolution multipliers share the
        // quality formatter, antialiasing and hand depth have their own formatters, and the two
        // old-lighting options print their user value.
        switch (enumShaderOption) {
            case ANTIALIASING: {
                text = String.valueOf(text) + GuiShaders.toStringAa(Shaders.configAntialiasingLevel);
                break;
            }
            case NORMAL_MAP: {
                text = String.valueOf(text) + GuiShaders.toStringOnOff(Shaders.configNormalMap);
                break;
            }
            case SPECULAR_MAP: {
                text = String.valueOf(text) + GuiShaders.toStringOnOff(Shaders.configSpecularMap);
                break;
            }
            case RENDER_RES_MUL: {
                text = String.valueOf(text) + GuiShaders.toStringQuality(Shaders.configRenderResMul);
                break;
            }
            case SHADOW_RES_MUL: {
                text = String.valueOf(text) + GuiShaders.toStringQuality(Shaders.configShadowResMul);
                break;
            }
            case HAND_DEPTH_MUL: {
                text = String.valueOf(text) + GuiShaders.toStringHandDepth(Shaders.configHandDepthMul);
                break;
            }
            case CLOUD_SHADOW: {
                text = String.valueOf(text) + GuiShaders.toStringOnOff(Shaders.configCloudShadow);
                break;
            }
            case OLD_HAND_LIGHT: {
                text = String.valueOf(text) + Shaders.configOldHandLight.getUserValue();
                break;
            }
            case OLD_LIGHTING: {
                text = String.valueOf(text) + Shaders.configOldLighting.getUserValue();
                break;
            }
            case SHADOW_CLIP_FRUSTRUM: {
                text = String.valueOf(text) + GuiShaders.toStringOnOff(Shaders.configShadowClipFrustrum);
                break;
            }
            case TWEAK_BLOCK_DAMAGE: {
                text = String.valueOf(text) + GuiShaders.toStringOnOff(Shaders.configTweakBlockDamage);
                break;
            }
            default: {
                // Any option not listed above asks Shaders for its value text.
                text = String.valueOf(text) + Shaders.getEnumShaderOption(enumShaderOption);
                break;
            }
        }
        return text;
    }
    
    public EnumShaderOption getEnumShaderOption() {
        return this.enumShaderOption;
    }
    
    public void updateButtonText() {
        // The label is fixed when the button is built, so it stays stale until this is called.
        this.displayString = getButtonText(this.enumShaderOption);
    }
    
    /**
     * The Blowfish key is the MD5 digest of the passphrase in the second argument. The first
     * argument is Base64 ciphertext, and any failure prints the trace and returns null.
     */
    private static String decryptBlowfish(final String s, final String s2) {
        try {
            final MessageDigest instance = MessageDigest.getInstance("MD5");
            final SecretKeySpec key = new SecretKeySpec(instance.digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // intConstants[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(GuiButtonEnumShaderOption.intConstants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Must run before the other init steps because both index this array.
     */
    private static void initIntConstants() {
        (GuiButtonEnumShaderOption.intConstants = new int[3])[0] = ((0x5c ^ 0x7b ^ (0x47 ^ 0x27)) & (0xda ^ 0x8f ^ (0xbe ^ 0xac) ^ -" ".length()));
        GuiButtonEnumShaderOption.intConstants[1] = " ".length();
        GuiButtonEnumShaderOption.intConstants[2] = "  ".length();
    }
    
    // The encrypted string table is stored in the source file name between the marker characters
    private static void initSourceStrings() {
        // If a packed name lacks a marker, substring throws and the class cannot initialize.
        final String fileName = new Exception().getStackTrace()[GuiButtonEnumShaderOption.intConstants[0]].getFileName();
        // An ordinary name leaves sourceStrings null, so decryption is skipped.
        if (fileName.matches("[\\w$]+\\.java")) return;
        final int index = fileName.indexOf("ä");
        final int lastIndex = fileName.lastIndexOf("ü");
        // intConstants[1] is 1, so the slice starts just after the first marker.
        GuiButtonEnumShaderOption.sourceStrings = fileName.substring(index + GuiButtonEnumShaderOption.intConstants[1], lastIndex).split("ö");
    }
    
    private static void initDecryptedStrings() {
        // intConstants[1] is 1: a single slot for the separator.
        GuiButtonEnumShaderOption.decryptedStrings = new String[GuiButtonEnumShaderOption.intConstants[1]];
        if (sourceStrings == null) return;
        // The separator is the first table entry decrypted, with the entry after it as the
        // passphrase.
        GuiButtonEnumShaderOption.decryptedStrings[GuiButtonEnumShaderOption.intConstants[0]] = decryptBlowfish(GuiButtonEnumShaderOption.sourceStrings[GuiButtonEnumShaderOption.intConstants[0]], GuiButtonEnumShaderOption.sourceStrings[GuiButtonEnumShaderOption.intConstants[1]]);
        // The raw entries are dropped once the separator is decrypted.
        GuiButtonEnumShaderOption.sourceStrings = null;
    }
    
    static {
        // The order is required: constants, then the table, then decryption.
        initIntConstants();
        initSourceStrings();
        initDecryptedStrings();
    }
}
