/*
 * Draws and edits one integer setting of a module as a horizontal slider with a typed-entry box,
 * inside the menu's SubElement framework. Static setup runs first: it fills the constants table,
 * unpacks text from a stack frame's file name, and decrypts it into decodedStrings, which supply
 * texture names, label text and the reset text for the entry buffer. Each frame, draw records
 * startX/startY, renders the name, the value and a knob placed by the value's position between min
 * and max, and writes a new value while the drag flag is set. mouseClicked hit-tests against the
 * position saved by the last draw, so draw must run before it; keyTyped edits the digit buffer and
 * commits it, clamped to the bounds.
 */
package net.fenvavex.gui.menu.elements.subelements;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.fonts.Fonts;
import net.fenvavex.fonts.NahrFont;
import net.fenvavex.gui.menu.SubElement;
import net.fenvavex.module.Mod;
import net.fenvavex.module.Value;
import net.fenvavex.util.RenderUtil;

import unnamed.jy;

/**
 * One instance controls one Value of one Mod. The slider track spans 130 pixels, which every knob
 * and drag calculation below scales against.
 */
public class SEModSliderInt extends SubElement {
    /**
     * Integer table filled once by initConstants and read everywhere else for offsets, sizes,
     * colours and array indexes, so initConstants must run before anything else in the static
     * block.
     */
    private static int[] constants = new int[48];
    /**
     * Packed source strings; they exist only during class initialization and are set to null once
     * decoded.
     */
    private static String[] encodedStrings;
    /**
     * Decoded text shared by all instances, indexed through entries of constants.
     */
    private static String[] decodedStrings;

    static {
        // Order matters: loading uses the constants table, and decoding uses both the table and
        // the loaded strings.
        initConstants();
        loadEncodedStrings();
        decodeStrings();
    }

    private static void initConstants() {
        constants[0] = (0x9b ^ 0xb2) & ~(0xbd ^ 0x94);
        constants[1] = 0xc9 ^ 0xc5;
        constants[2] = ~0x10c0 & 0x11f1;
        constants[3] = " ".length();
        constants[4] = "  ".length();
        constants[5] = -" ".length();
        constants[6] = -(~0x21 & 0x5d5d7f);
        constants[7] = 133 + 127 - 110 + 5;
        constants[8] = "   ".length();
        constants[9] = 102 + 97 - 70 + 35;
        constants[10] = 151 + 115 - 108 + 39 ^ 150 + 113 - 157 + 87;
        constants[11] = 0x52 ^ 0x57;
        constants[12] = 77 + 7 - -95 + 8 ^ 37 + 107 - 79 + 124;
        constants[13] = (0xb6 ^ 0xc3) + (0x27 ^ 0x14) - (0x23 ^ 0x39) + (0xe7 ^ 0xc6);
        constants[14] = 0x8f ^ 0x8b ^ "   ".length();
        constants[15] = 0x51 ^ 0x5a;
        constants[16] = 29 + 112 - 101 + 134;
        constants[17] = 27 + 66 - 74 + 153;
        constants[18] = 0x1a ^ 0x12;
        constants[19] = 0xf2 ^ 0xb3 ^ (0x55 ^ 0x1d);
        constants[20] = 0x57 ^ 0x5d;
        constants[21] = 0x33 ^ 0x3e;
        constants[22] = 0x2f ^ 0x46 ^ (0x48 ^ 0x2f);
        constants[23] = 0x9c ^ 0x93;
        constants[24] = 43 + 76 - 98 + 115 ^ 81 + 29 - -9 + 33;
        constants[25] = 0x44 ^ 0x55;
        constants[26] = 83 + 191 - 184 + 121 ^ 105 + 172 - 108 + 24;
        constants[27] = 0xa5 ^ 0xb6;
        constants[28] = (0xeb ^ 0xb6) & ~(0x17 ^ 0x4a) ^ (0x90 ^ 0x84);
        constants[29] = 0xa4 ^ 0xb1;
        constants[30] = 0xae ^ 0xb8;
        constants[31] = 65 + 18 - -17 + 54 ^ 129 + 45 - 133 + 100;
        constants[32] = 0x12 ^ 0x2f ^ (0xa ^ 0x2f);
        constants[33] = 15 + 100 - -1 + 69 ^ 55 + 26 - -38 + 41;
        constants[34] = 0x24 ^ 0x3e;
        constants[35] = 0x71 ^ 0x50 ^ (0x54 ^ 0x6e);
        constants[36] = 0x7e ^ 0x62;
        constants[37] = 0x90 ^ 0x8d;
        constants[38] = 0x36 ^ 0x72 ^ (0x9c ^ 0xc6);
        constants[39] = 0x4a ^ 0x55;
        constants[40] = 137 + 154 - 214 + 103 ^ 120 + 121 - 110 + 17;
        constants[41] = 0x5b ^ 0x31 ^ (0x75 ^ 0x3e);
        constants[42] = 16 + 124 - 5 + 8 ^ 125 + 28 - 146 + 166;
        constants[43] = 134 + 79 - 71 + 23 ^ 118 + 82 - 164 + 98;
        constants[44] = 0xbe ^ 0x9a;
        constants[45] = 0x79 ^ 0x18 ^ (0xfd ^ 0xb9);
        constants[46] = 0xb ^ 0x2d;
        constants[47] = 7 ^ 0x20;
    }

    private static void loadEncodedStrings() {
        // Takes the source file name of the first stack frame. If it holds packed text but lacks a marker,
        // substring throws, and class initialization fails.
        String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
        // A plain Java source name carries no packed text, so encodedStrings stays null and
        // decodeStrings leaves every entry of decodedStrings null.
        if (fileName.matches("[\\w$]+\\.java")) return;
        encodedStrings = fileName.substring(fileName.indexOf("ä") + constants[3], fileName.lastIndexOf("ü")).split("ö");
    }

    /**
     * Each result comes from a pair of packed entries, the first holding Base64 data and the
     * second the key, passed to one of three decoders. The array is created even when nothing was
     * loaded, so later lookups never hit a null array.
     */
    private static void decodeStrings() {
        decodedStrings = new String[constants[28]];
        if (encodedStrings == null) return;
        decodedStrings[constants[0]] = decryptBlowfish(encodedStrings[constants[0]], encodedStrings[constants[3]]);
        decodedStrings[constants[3]] = decryptDes(encodedStrings[constants[4]], encodedStrings[constants[8]]);
        decodedStrings[constants[4]] = xorDecode(encodedStrings[constants[10]], encodedStrings[constants[11]]);
        decodedStrings[constants[8]] = xorDecode(encodedStrings[constants[12]], encodedStrings[constants[14]]);
        decodedStrings[constants[10]] = xorDecode(encodedStrings[constants[18]], encodedStrings[constants[19]]);
        decodedStrings[constants[11]] = decryptBlowfish(encodedStrings[constants[20]], encodedStrings[constants[15]]);
        decodedStrings[constants[12]] = xorDecode(encodedStrings[constants[1]], encodedStrings[constants[21]]);
        decodedStrings[constants[14]] = xorDecode(encodedStrings[constants[22]], encodedStrings[constants[23]]);
        decodedStrings[constants[18]] = decryptBlowfish(encodedStrings[constants[24]], encodedStrings[constants[25]]);
        decodedStrings[constants[19]] = decryptDes(encodedStrings[constants[26]], encodedStrings[constants[27]]);
        decodedStrings[constants[20]] = decryptBlowfish(encodedStrings[constants[28]], encodedStrings[constants[29]]);
        decodedStrings[constants[15]] = decryptDes(encodedStrings[constants[30]], encodedStrings[constants[31]]);
        decodedStrings[constants[1]] = decryptBlowfish(encodedStrings[constants[32]], encodedStrings[constants[33]]);
        decodedStrings[constants[21]] = decryptBlowfish(encodedStrings[constants[34]], encodedStrings[constants[35]]);
        decodedStrings[constants[22]] = xorDecode(encodedStrings[constants[36]], encodedStrings[constants[37]]);
        decodedStrings[constants[23]] = xorDecode(encodedStrings[constants[38]], encodedStrings[constants[39]]);
        decodedStrings[constants[24]] = xorDecode(encodedStrings[constants[40]], encodedStrings[constants[41]]);
        decodedStrings[constants[25]] = decryptDes(encodedStrings[constants[42]], encodedStrings[constants[43]]);
        decodedStrings[constants[26]] = decryptDes(encodedStrings[constants[44]], encodedStrings[constants[45]]);
        decodedStrings[constants[27]] = decryptDes(encodedStrings[constants[46]], encodedStrings[constants[47]]);
        // Dropping the packed strings after decoding leaves only the decoded text reachable.
        encodedStrings = null;
    }

    /**
     * Returns null instead of throwing on any failure (bad Base64, wrong key, padding error), so a
     * bad entry yields a null label rather than a failed class load. The key is the full 16-byte
     * MD5 digest, used with the provider's default mode and padding.
     */
    private static String decryptBlowfish(String data, String key) {
        try {
            // Create the key from MD5 hash of the given key
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "Blowfish");
            // Initialize the cipher for Blowfish decryption
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // Decode the data from Base64 and decrypt it
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same contract as decryptBlowfish: any exception is printed and null is returned.
     */
    private static String decryptDes(String data, String key) {
        try {
            // Create the key from MD5 hash of the given key, making sure it's the correct length for DES (8 bytes).
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[18]),
                    "DES");
            // Initialize the cipher for DES decryption
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // Decode the data from Base64 and decrypt it
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Cycles through the key one character per input character: with key "ab", input positions
     * advance a, b, a, b and so on. An empty key with non-empty data makes the modulo throw
     * ArithmeticException, and invalid Base64 throws IllegalArgumentException, because nothing
     * here catches.
     */
    private static String xorDecode(String data, String key) {
        // Decode the data from Base64 to String
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int k = constants[0];

        for (char c : data.toCharArray()) {
            sb.append((char) (c ^ keyChars[k % keyChars.length]));
            k++;
        }

        return String.valueOf(sb);
    }

    /**
     * Drag flag, set from a click on the track and cleared on mouse release; while it holds, draw
     * rewrites the value from the mouse X position.
     */
    public boolean sliding = false;
    /**
     * True while the entry box accepts keystrokes; leaving it through a click or Enter commits
     * typed.
     */
    public boolean typing = false;
    /**
     * Bounds are copied once from the Value at construction, so later changes to intMin or intMax
     * are not seen by this slider.
     */
    public float min;
    public float max;
    public Value v;
    public Mod m;
    /**
     * Digit buffer for typed entry; keyTyped only appends digits, so it never holds a sign or a
     * decimal point.
     */
    public String typed;

    public SEModSliderInt(Mod mod, Value va) {
        this.typed = decodedStrings[constants[0]];
        this.m = mod;
        this.v = va;
        this.height = constants[1];
        this.min = va.intMin;
        this.max = va.intMax;
    }

    @Override
    public void draw(int x, int y, int mouseX, int mouseY) {
        // Becomes a 0/1 flag used only to choose the name's outline colour.
        int hovering = mouseX > x && mouseX < x + constants[2] && mouseY > y && mouseY < y + constants[1] ? constants[3] : constants[0];
        // Saved so that mouse callbacks, which get no position, can hit-test against where the
        // element was last drawn.
        this.startX = x;
        this.startY = y;

        Fonts.ubuntuSmall.drawString(this.v.name, (float) x, (float) (y + constants[4]), NahrFont.FontType.OUTLINE_THIN, constants[5], isNonZero(hovering) ? constants[6] : constants[0]);
        // Knob position as a percentage: with min 0, max 20 and value 5, offset is 5, total 20,
        // percent 25, so the knob sits 25/100 × 130 − 1 = 31.5 pixels into the track. If max
        // equals min, the float division gives NaN or infinity instead of throwing.
        float offset = ((Integer) this.v.getValue(this.m)).intValue() - this.min;
        float total = this.max - this.min;
        float percent = 100.0F * (offset / total);

        RenderUtil.drawRectangleTexture(new jy(decodedStrings[constants[3]]), 4.0F, x + constants[7], y + constants[8]);

        // Outside typing mode the current value is shown centred on x + constants[9] by
        // subtracting half the measured string width; in typing mode the buffer is shown instead.
        if (isZero(typing ? 1 : 0)) {
            Fonts.ubuntuSmall.drawString(decodedStrings[constants[4]] + this.v.getValue(this.m).toString(), x + constants[9] - Fonts.ubuntuSmall.getStringWidth(decodedStrings[constants[8]] + this.v.getValue(this.m)) / 2.0F, y + constants[10], constants[5]);
        } else {
            Fonts.ubuntuSmall.drawString(this.typed + decodedStrings[constants[10]], x + constants[9] - Fonts.ubuntuSmall.getStringWidth(this.typed + decodedStrings[constants[11]]) / 2.0F, y + constants[10], constants[5]);
        }

        RenderUtil.drawSlimTexture(new jy(decodedStrings[constants[12]]), 5.0F, x + constants[13], y + constants[4]);
        RenderUtil.drawSquareTexture(new jy(decodedStrings[constants[14]]), 4.0F, x + constants[13] + percent / 100.0F * 130.0F - 1.0F, y + constants[4]);

        // Slider hover checks and dragging
        int sliderHovering = mouseX > x + constants[13] && mouseX < x + constants[2] && mouseY > y + constants[4] && mouseY < y + constants[15] ? constants[3] : constants[0];
        // Tests only the horizontal range, so a drag that has started keeps updating while the
        // pointer moves above or below the row, but stops once it leaves the track sideways.
        int clickedOnSlider = mouseX > x + constants[13] && mouseX < x + constants[2] ? constants[3] : constants[0];

        if (isNonZero(sliding ? 1 : 0) && isNonZero(clickedOnSlider)) {
            // Maps the pointer linearly onto the range and rounds to two decimals before the int
            // cast truncates toward zero. Example: min 0, max 260 and mouseX − x − constants[16] =
            // 65 gives 0 + 65 × 2 = 130. There is no clamp here beyond the horizontal check above.
            final float value = (float) (Math.round((this.min + (mouseX - x - constants[16]) * ((this.max - this.min) / 130.0F)) * 100.0) / 100.0);
            this.v.setValue(this.m, (int) value);
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // Hit areas use startX/startY from the most recent draw; before the first draw they hold
        // whatever the fields started with.
        int hoveringSlider = mouseX > startX + constants[13] && mouseX < startX + constants[2] && mouseY > startY + constants[4] && mouseY < startY + constants[15] ? constants[3] : constants[0];
        int hoveringKnob = mouseX >= startX + constants[7] && mouseX <= startX + constants[17] && mouseY >= startY + constants[8] && mouseY <= startY + constants[15] ? constants[3] : constants[0];

        // A click on the track switches the drag flag according to its current state;
        // mouseReleased clears it again.
        if (isNonZero(hoveringSlider)) {
            this.sliding = (isZero(sliding ? 1 : 0) ? constants[3] : constants[0]) != 0;
        }

        // A click on the entry box only enters typing mode; a click anywhere else while typing
        // commits the buffer.
        if (isNonZero(hoveringKnob)) {
            if (isZero(this.typing ? 1 : 0)) {
                this.typing = constants[3] != 0;
            }
        } else if (isNonZero(this.typing ? 1 : 0)) {
            this.typing = constants[0] != 0;
            // Commit rules: an empty buffer rewrites the current value unchanged; a number at or
            // above max stores max; at or below min stores min; otherwise the parsed number is
            // stored. Example with min 1 and max 10: "15" stores 10, "5" stores 5. Each branch
            // then refills typed with a decoded string.
            if (isNonZero(this.typed.isEmpty() ? 1 : 0)) {
                this.v.setValue(this.m, this.v.getValue(this.m));
                this.typed = decodedStrings[constants[18]];
            } else if (isNonNegative(compareFloatsDescending(Integer.parseInt(this.typed), max))) {
                this.v.setValue(this.m, (int) this.max);
                this.typed = decodedStrings[constants[19]];
            } else if (isNonPositive(compareFloats(Integer.parseInt(this.typed), this.min))) {
                this.v.setValue(this.m, (int) this.min);
                this.typed = decodedStrings[constants[20]];
            } else {
                this.v.setValue(this.m, Integer.parseInt(this.typed));
                this.typed = decodedStrings[constants[15]];
            }
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
        this.sliding = constants[0] != 0;
    }

    @Override
    public void keyTyped(char c, int n) {
        // Keystrokes are ignored unless typing mode is on; the codes follow the keyboard constants
        // named in the case comments.
        if (isNonZero(this.typing ? 1 : 0)) {
            switch (n) {
                // Commits with the same empty, max, min and in-range rules as a click outside the
                // box, returning right after the first rule that applies.
                case 28: { // 28 = Enter
                    this.typing = constants[0] != 0;
                    if (isNonZero(this.typed.isEmpty() ? 1 : 0)) {
                        this.v.setValue(this.m, this.v.getValue(this.m));
                        this.typed = decodedStrings[constants[24]];
                        return;
                    }
                    if (isNonNegative(compareFloatsDescendingAlt(Integer.parseInt(this.typed), max))) {
                        this.v.setValue(this.m, (int) this.max);
                        this.typed = decodedStrings[constants[25]];
                        return;
                    }
                    if (isNonPositive(compareFloatValues(Integer.parseInt(this.typed), this.min))) {
                        this.v.setValue(this.m, (int) this.min);
                        this.typed = decodedStrings[constants[26]];
                        return;
                    }
                    this.v.setValue(this.m, Integer.parseInt(this.typed));
                    this.typed = decodedStrings[constants[27]];
                    return;
                }
                case 156: { // 156 = Numpad Enter
                    this.typing = constants[0] != 0;
                    if (isNonZero(this.typed.isEmpty() ? 1 : 0)) {
                        this.v.setValue(this.m, this.v.getValue(this.m));
                        this.typed = decodedStrings[constants[1]];
                        return;
                    }
                    if (isNonNegative(compareFloatsDescendingAlt(Integer.parseInt(this.typed), max))) {
                        this.v.setValue(this.m, (int) this.max);
                        this.typed = decodedStrings[constants[21]];
                        return;
                    }
                    if (isNonPositive(compareFloatValues(Integer.parseInt(this.typed), this.min))) {
                        this.v.setValue(this.m, (int) this.min);
                        this.typed = decodedStrings[constants[22]];
                        return;
                    }
                    this.v.setValue(this.m, Integer.parseInt(this.typed));
                    this.typed = decodedStrings[constants[23]];
                    return;
                }
                // Escape neither commits nor leaves typing mode; the buffer stays as it is.
                case 1: { // 1 = Escape
                    return;
                }
                case 14: { // 14 = Backspace
                    // The guard stops substring from receiving a negative end index on an empty
                    // buffer.
                    if (isPositive(this.typed.length())) {
                        this.typed = this.typed.substring(constants[0], this.typed.length() - constants[3]);
                    }
                    return;
                }
                default: {
                    // Only characters for which Character.isDigit is true are appended, which
                    // includes digits from non-Latin scripts that Integer.parseInt also accepts.
                    if (isNonZero(Character.isDigit(c) ? 1 : 0)) {
                        this.typed = String.valueOf(new StringBuilder().append(this.typed).append(c));
                    }
                    return;
                }
            }
        }
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonNegative(int n) {
        return n >= 0;
    }

    private static boolean isNonPositive(int n) {
        return n <= 0;
    }

    /**
     * Returns -1, 0 or 1; if either side is NaN, neither the less-than nor the equality test
     * holds, so the result is 1 and isNonPositive rejects it.
     */
    private static int compareFloats(float f, float f2) {
        return f < f2 ? -1 : (f == f2 ? 0 : 1);
    }

    /**
     * Same logic as compareFloats; the Enter handlers use this copy for the lower-bound test.
     */
    private static int compareFloatValues(float f, float f2) {
        return f < f2 ? -1 : (f == f2 ? 0 : 1);
    }

    /**
     * Returns 1, 0 or -1; a NaN operand falls through to -1, so isNonNegative rejects it.
     */
    private static int compareFloatsDescending(float f, float f2) {
        return f > f2 ? 1 : (f == f2 ? 0 : -1);
    }

    /**
     * Same logic as compareFloatsDescending; the Enter handlers use this copy for the upper-bound
     * test.
     */
    private static int compareFloatsDescendingAlt(float f, float f2) {
        return f > f2 ? 1 : (f == f2 ? 0 : -1);
    }

    /**
     * Used by Backspace so only a non-empty buffer is shortened.
     */
    private static boolean isPositive(int n) {
        return n > 0;
    }
}
