/*
 * A client-side dialog that asks for a dimension number and, when the entry is valid, moves both
 * the full map view and the minimap to that dimension and records it in the world config. Its
 * prompt texts come from a static table filled once at class load. The integer table is built
 * first, then the encoded pieces are read from this class's source file name, then they are
 * decoded. The order matters because the later steps index through intConstants.
 */
package mapwriter.gui;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import mapwriter.Mw;
import mapwriter.config.WorldConfig;
import mapwriter.map.MapView;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import unnamed.GuiWidget;
import unnamed.Translator;

@SideOnly(Side.CLIENT)
public class MwGuiDimensionDialog extends MwGuiTextDialog {
    final Mw mw;
    final int dimension;
    final MapView mapView;
    private static String[] encodedStrings;
    private static int[] intConstants;
    private static String[] strings;

    public MwGuiDimensionDialog(GuiWidget parent, Mw mw, MapView mapView, int dimension) {
        // The three strings are formatted with an empty argument array, since intConstants[0] is
        // 0. The current dimension is given as the starting text of the input.
        super(parent,
                Translator.format(strings[intConstants[0]],
                        new Object[intConstants[0]])
                        + strings[intConstants[1]],
                Integer.toString(dimension),
                Translator.format(strings[intConstants[2]],
                        new Object[intConstants[0]]));
        this.mw = mw;
        this.mapView = mapView;
        this.dimension = dimension;
    }

    @Override
    public boolean submit() {
        // successCode stays 0 unless the input is valid. In that case it becomes 1, and 1 & 1
        // makes the method return true.
        int successCode = intConstants[0];
        int inputDim = this.getInputAsInt();
        // inputValid is read after getInputAsInt, so this check sees whatever state that call
        // leaves.
        if (isNonZero(this.inputValid ? 1 : 0)) {
            this.mapView.setDimensionAndAdjustZoom(inputDim);
            this.mw.miniMap.view.setDimension(inputDim);
            WorldConfig.getInstance().addDimension(inputDim);
            successCode = intConstants[1];
        }
        return (successCode & intConstants[1]) != 0;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    /**
     * The method Base64-decodes the message and reads it as UTF-8. It then XORs each char with the
     * key char at the same position modulo the key length. For example, with a 3-char key, message
     * char 4 uses key char 1. An empty key throws ArithmeticException.
     */
    private static String xorDecode(String secretMessageBase64, String decryptionKey) {
        byte[] secretMessageBytes = Base64.getDecoder().decode(secretMessageBase64.getBytes(StandardCharsets.UTF_8));
        String secretMessage = new String(secretMessageBytes, StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] decryptionKeyChars = decryptionKey.toCharArray();
        int i = intConstants[0];
        char[] charArray;
        int n3 = (charArray = secretMessage.toCharArray()).length;
        int n4 = intConstants[0];
        while (MwGuiDimensionDialog.isLessThan(n4, n3)) {
            char currentChar = charArray[n4];
            builder.append((char) (currentChar ^ decryptionKeyChars[i % decryptionKeyChars.length]));
            ++i;
            ++n4;
        }
        return String.valueOf(builder);
    }

    // The encoded strings are carried in this class's source file name, between 'ä' and 'ü', separated by 'ö'.
    private static void loadEncodedStrings() {
        // Frame 0 is this method, so this reads the file name recorded for this class. A packed
        // name missing 'ü', or a null file name, throws, and the class then fails to initialize.
        String callerClassMethodName = new Exception().getStackTrace()[intConstants[0]].getFileName();
        // A plain name such as MwGuiDimensionDialog.java carries nothing to decode, so
        // encodedStrings stays null.
        if (callerClassMethodName.matches("[\\w$]+\\.java")) return;
        // The + 1 skips the 'ä' itself.
        encodedStrings = callerClassMethodName.substring(callerClassMethodName.indexOf("ä") + intConstants[1], callerClassMethodName.lastIndexOf("ü")).split("ö");
    }

    private static void decodeStrings() {
        // The array has three slots. They stay null when nothing was loaded.
        strings = new String[intConstants[3]];
        if (encodedStrings == null) return;
        // The pieces come in message-key pairs, so six are needed. Fewer than six throws
        // ArrayIndexOutOfBoundsException during class initialization.
        strings[intConstants[0]] = MwGuiDimensionDialog.xorDecode(encodedStrings[intConstants[0]], encodedStrings[intConstants[1]]);
        strings[intConstants[1]] = MwGuiDimensionDialog.decryptBlowfish(encodedStrings[intConstants[2]], encodedStrings[intConstants[3]]);
        strings[intConstants[2]] = MwGuiDimensionDialog.decryptBlowfish(encodedStrings[intConstants[4]], encodedStrings[intConstants[5]]);
        encodedStrings = null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static void initIntConstants() {
        // The expressions evaluate to 0 through 5 in order. For example, [0] is 4 & ~4 = 0 and [5]
        // is 0x69 ^ 0x6C = 5.
        intConstants = new int[6];
        intConstants[0] = (0x97 ^ 0x93) & ~(0x6C ^ 0x68);
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0x89 ^ 0x8D;
        intConstants[5] = 0xEC ^ 0x85 ^ (0x6A ^ 0x6);
    }

    static {
        MwGuiDimensionDialog.initIntConstants();
        MwGuiDimensionDialog.loadEncodedStrings();
        MwGuiDimensionDialog.decodeStrings();
    }

    private static String decryptBlowfish(String encryptedMessageBase64, String decryptionKey) {
        String decryptedString;
        try {
            String secretKey = decryptionKey;
            // The key bytes are the 16-byte MD5 digest of the key text, so a key text of any
            // length yields a valid Blowfish key.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(intConstants[2], secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedMessageBase64.getBytes(StandardCharsets.UTF_8)));
            decryptedString = new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return decryptedString;
    }
}
