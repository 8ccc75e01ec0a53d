/*
 * Models one configurable shader option: its name, description, current value chosen from a fixed
 * list of allowed values, default, source paths and enabled/visible flags. Callers can set or
 * cycle the value, reset it to the default and build translated display text. The display keys
 * come from a static string table, which the static block fills before any instance exists. The
 * block first builds an integer table that almost every method indexes, then reads encoded parts
 * from the class's recorded source file name, then decodes pairs of parts into the string table,
 * and finally copies three table entries into the colour constants.
 */
package wellevia.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import optifine.Config;
import optifine.StrUtils;

public abstract class ShaderOption {
    private String name = null;
    private String description = null;
    /**
     * Filled from stringTable in the static block, so these hold whatever decoding produced for
     * their slots, or null when no parts were read.
     */
    public static final String COLOR_RED;
    public static final String COLOR_GREEN;
    public static final String COLOR_BLUE;
    /**
     * Only setValue checks this against values; the constructor stores it as given. nextValue and
     * prevValue do nothing while it is not one of values.
     */
    private String value;
    /**
     * Must be non-null for setValue, isValidValue, getValues, nextValue and prevValue, because
     * getIndex reads its length directly.
     */
    private String[] values;
    private String valueDefault;
    /**
     * Stays null when the constructor gets a null path; addPaths requires it to be non-null
     * because it wraps it with Arrays.asList.
     */
    private String[] paths;
    private boolean enabled;
    
    private boolean visible;
    
    private static String[] stringTable;
    private static int[] intTable;
    /**
     * Holds the split parts only between initEncodedParts and the end of initStringTable, which
     * sets it back to null.
     */
    private static String[] encodedParts;
    
    static {
        // The order matters: the other two initialisers index intTable, and initStringTable reads
        // the parts that initEncodedParts sets.
        initIntTable();
        initEncodedParts();
        initStringTable();
        COLOR_BLUE = ShaderOption.stringTable[ShaderOption.intTable[12]];
        COLOR_RED = ShaderOption.stringTable[ShaderOption.intTable[13]];
        COLOR_GREEN = ShaderOption.stringTable[ShaderOption.intTable[14]];
    }
    
    /**
     * enabled and visible start as intTable[0] != 0, which is true because that entry is the
     * length of a one-character string. A non-null path becomes a one-element paths array.
     */
    public ShaderOption(final String name, final String description, final String value, final String[] values, final String valueDefault, final String path) {
        this.value = null;
        this.values = null;
        this.valueDefault = null;
        this.paths = null;
        this.enabled = (ShaderOption.intTable[0] != 0);
        this.visible = (ShaderOption.intTable[0] != 0);
        this.name = name;
        this.description = description;
        this.value = value;
        this.values = values;
        this.valueDefault = valueDefault;
        if (isNotNull(path)) {
            final String[] paths = new String[ShaderOption.intTable[0]];
            paths[ShaderOption.intTable[1]] = path;
            this.paths = paths;
        }
    }
    
    /**
     * Returns a fixed table-derived flag whatever the state; isUsedInLine and matchesLine do the
     * same and ignore their argument, and getSourceLine always returns null.
     */
    public boolean checkUsed() {
        return ShaderOption.intTable[1] != 0;
    }
    
    public boolean isUsedInLine(final String s) {
        return ShaderOption.intTable[1] != 0;
    }
    
    public boolean matchesLine(final String s) {
        return ShaderOption.intTable[1] != 0;
    }
    
    public String getSourceLine() {
        return null;
    }
    
    public String getName() {
        return this.name;
    }
    
    public String getNameText() {
        // The key is a table prefix followed by the name, and the raw name is passed as the
        // fallback text.
        return Shaders.translate(ShaderOption.stringTable[ShaderOption.intTable[4]] + this.name, this.name);
    }
    
    public String getDescription() {
        return this.description;
    }
    
    public String getDescriptionText() {
        String normalize = Config.normalize(this.description);
        // The description is normalised and has a table prefix removed before it becomes the
        // fallback for a key made of the name between two table strings.
        normalize = StrUtils.removePrefix(normalize, ShaderOption.stringTable[ShaderOption.intTable[1]]);
        normalize = Shaders.translate(String.valueOf(new StringBuilder().append(ShaderOption.stringTable[ShaderOption.intTable[0]]).append(this.getName()).append(ShaderOption.stringTable[ShaderOption.intTable[2]])), normalize);
        return normalize;
    }
    
    public String[] getPaths() {
        return this.paths;
    }
    
    public String getValue() {
        return this.value;
    }
    
    public boolean setValue(final String s) {
        // Example: with values {"A","B"}, setValue("C") gets -1 from getIndex, so value stays the
        // same and the rejection flag is returned.
        final int index = getIndex(s, this.values);
        if (isNegative(index)) {
            return ShaderOption.intTable[1] != 0;
        }
        this.value = s;
        return ShaderOption.intTable[0] != 0;
    }
    
    public void resetValue() {
        this.value = this.valueDefault;
    }
    
    private static boolean isNegative(final int n) {
        return n < 0;
    }
    
    public boolean isValidValue(final String s) {
        return getIndex(s, this.values) >= 0;
    }
    
    public String[] getValues() {
        // Returns a copy, so callers cannot change the allowed values through the result.
        return this.values.clone();
    }
    
    public String getValueText(final String s) {
        return Shaders.translate(ShaderOption.stringTable[ShaderOption.intTable[5]] + this.name + ShaderOption.stringTable[ShaderOption.intTable[6]] + s, s);
    }
    
    public String getValueColor(final String s) {
        // The same table colour is returned for every value; the argument is not read.
        return ShaderOption.stringTable[ShaderOption.intTable[7]];
    }
    
    public boolean isEnabled() {
        return this.enabled;
    }
    
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public void nextValue() {
        int index = getIndex(this.value, this.values);
        if (isNonNegative(index)) {
            // Wraps forward: with values {"A","B","C"} and value "C", index 2 becomes (2 + 1) % 3
            // = 0, giving "A".
            index = (index + ShaderOption.intTable[0]) % this.values.length;
            this.value = this.values[index];
        }
    }
    
    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }
    
    public void prevValue() {
        int n = getIndex(this.value, this.values);
        if (isNonNegative(n)) {
            // Adding the length keeps the left operand non-negative before the modulo: index 0
            // becomes (0 - 1 + 3) % 3 = 2, giving "C".
            n = (n - ShaderOption.intTable[0] + this.values.length) % this.values.length;
            this.value = this.values[n];
        }
    }
    
    public String getValueDefault() {
        return this.valueDefault;
    }
    
    public boolean isChanged() {
        // True only when Config.equals reports that value and valueDefault differ.
        return isZero(Config.equals(this.value, this.valueDefault) ? 1 : 0);
    }
    
    public void setDescription(final String description) {
        this.description = description;
    }
    
    public boolean isVisible() {
        return this.visible;
    }
    
    public void setVisible(final boolean visible) {
        this.visible = visible;
    }
    
    public void addPaths(final String[] array) {
        // Membership is checked against the paths held on entry, and each new path is appended
        // through Config.addObjectToArray.
        final List<String> list = Arrays.asList(this.paths);
        int i = ShaderOption.intTable[1];
        while (i < array.length) {
            final String s = array[i];
            if (isZero(list.contains(s) ? 1 : 0)) {
                this.paths = (String[])Config.addObjectToArray(this.paths, s);
            }
            ++i;
        }
    }
    
    // Key is the MD5 digest of the second argument; input is Base64.
    private static String decryptBlowfish(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            // intTable[2] is the length of a two-character string, 2, which is
            // Cipher.DECRYPT_MODE. Any failure prints the stack trace and yields null, which
            // becomes the table slot.
            instance.init(ShaderOption.intTable[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    // Key is the first 8 bytes of the MD5 digest of the second argument; input is Base64.
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), ShaderOption.intTable[9]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            // Same decrypt mode as the Blowfish variant; failures also yield null.
            instance.init(ShaderOption.intTable[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    // Base64-decodes the first argument and XORs it with the repeated key.
    private static String decodeXor(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = ShaderOption.intTable[1];
        final char[] charArray2 = s.toCharArray();
        int i = charArray2.length;
        int j = ShaderOption.intTable[1];
        while (j < i) {
            // Key characters repeat cyclically: with a two-character key, data characters 0, 1 and
            // 2 are XORed with key characters 0, 1 and 0. An empty key makes the modulo throw
            // ArithmeticException as soon as the data is non-empty.
            sb.append((char)(charArray2[j] ^ charArray[n % charArray.length]));
            ++n;
            ++j;
        }
        return String.valueOf(sb);
    }
    
    private static int getIndex(final String s, final String[] array) {
        int i = ShaderOption.intTable[1];
        while (i < array.length) {
            // Linear scan that returns the first match. A null element throws here; a null s
            // matches nothing, so it ends with -1.
            if (array[i].equals(s)) {
                return i;
            }
            ++i;
        }
        // intTable[3] is minus the length of a one-character string, -1, which the isNegative and
        // isNonNegative callers test for.
        return ShaderOption.intTable[3];
    }
    
    @Override
    public String toString() {
        // Java string concatenation prints a null name, value, default or table entry as the text
        // "null".
        return ShaderOption.stringTable[ShaderOption.intTable[8]] + this.name + ShaderOption.stringTable[ShaderOption.intTable[9]] + this.value + ShaderOption.stringTable[ShaderOption.intTable[10]] + this.valueDefault + ShaderOption.stringTable[ShaderOption.intTable[11]] + Config.arrayToString((Object[])this.paths);
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static void initIntTable() {
        (ShaderOption.intTable = new int[29])[0] = " ".length();
        ShaderOption.intTable[1] = (0x69 ^ 0x78 ^ (0xca ^ 0xbb)) & (0xed ^ 0xc3 ^ (8 ^ 0x46) ^ -" ".length());
        ShaderOption.intTable[2] = "  ".length();
        ShaderOption.intTable[3] = -" ".length();
        ShaderOption.intTable[4] = "   ".length();
        ShaderOption.intTable[5] = 0x31 ^ 0x35;
        ShaderOption.intTable[6] = 0x61 ^ 0x64;
        ShaderOption.intTable[7] = 0x70 ^ 0x76;
        ShaderOption.intTable[8] = 0xc3 ^ 0xc4;
        ShaderOption.intTable[9] = 0x64 ^ 0x4c ^ (0x71 ^ 0x51);
        ShaderOption.intTable[10] = 0x1c ^ 0x15;
        ShaderOption.intTable[11] = 0x3b ^ 0x65 ^ (0x1b ^ 0x4f);
        ShaderOption.intTable[12] = 55 + 142 - 146 + 104 ^ 53 + 24 - -62 + 5;
        ShaderOption.intTable[13] = 0x95 ^ 0x99;
        ShaderOption.intTable[14] = 0xe1 ^ 0x98 ^ (0x4d ^ 0x39);
        ShaderOption.intTable[15] = 0x8d ^ 0x83;
        ShaderOption.intTable[16] = 143 + 2 - 111 + 136 ^ 111 + 16 - 117 + 155;
        ShaderOption.intTable[17] = 0x5f ^ 0x4f;
        ShaderOption.intTable[18] = 0x2f ^ 0xd ^ (0xa9 ^ 0x9a);
        ShaderOption.intTable[19] = 0x80 ^ 0x92;
        ShaderOption.intTable[20] = 0x55 ^ 0x46;
        ShaderOption.intTable[21] = 75 + 93 - 54 + 65 ^ 47 + 104 - 13 + 29;
        ShaderOption.intTable[22] = 0x1f ^ 0x4b ^ (0xf4 ^ 0xb5);
        ShaderOption.intTable[23] = 0x89 ^ 0x83 ^ (0x4d ^ 0x51);
        ShaderOption.intTable[24] = 96 + 91 - 138 + 106 ^ 91 + 80 - 96 + 65;
        ShaderOption.intTable[25] = 0x17 ^ 0x78 ^ (0xca ^ 0xbd);
        ShaderOption.intTable[26] = 16 + 57 - 3 + 66 ^ 78 + 35 - 107 + 139;
        ShaderOption.intTable[27] = 0x7e ^ 0x64;
        ShaderOption.intTable[28] = 0xe6 ^ 0x83 ^ (0x78 ^ 6);
    }
    
    private static void initStringTable() {
        // Without parts, the table is allocated and every slot stays null, so every string built
        // from it contains "null" text.
        if (encodedParts == null) { ShaderOption.stringTable = new String[ShaderOption.intTable[15]]; return; }
        (ShaderOption.stringTable = new String[ShaderOption.intTable[15]])[ShaderOption.intTable[1]] = decodeXor(ShaderOption.encodedParts[ShaderOption.intTable[1]], ShaderOption.encodedParts[ShaderOption.intTable[0]]);
        ShaderOption.stringTable[ShaderOption.intTable[0]] = decryptBlowfish(ShaderOption.encodedParts[ShaderOption.intTable[2]], ShaderOption.encodedParts[ShaderOption.intTable[4]]);
        ShaderOption.stringTable[ShaderOption.intTable[2]] = decryptBlowfish(ShaderOption.encodedParts[ShaderOption.intTable[5]], ShaderOption.encodedParts[ShaderOption.intTable[6]]);
        ShaderOption.stringTable[ShaderOption.intTable[4]] = decodeXor(ShaderOption.encodedParts[ShaderOption.intTable[7]], ShaderOption.encodedParts[ShaderOption.intTable[8]]);
        ShaderOption.stringTable[ShaderOption.intTable[5]] = decryptDes(ShaderOption.encodedParts[ShaderOption.intTable[9]], ShaderOption.encodedParts[ShaderOption.intTable[10]]);
        ShaderOption.stringTable[ShaderOption.intTable[6]] = decryptDes(ShaderOption.encodedParts[ShaderOption.intTable[11]], ShaderOption.encodedParts[ShaderOption.intTable[12]]);
        ShaderOption.stringTable[ShaderOption.intTable[7]] = decryptBlowfish(ShaderOption.encodedParts[ShaderOption.intTable[13]], ShaderOption.encodedParts[ShaderOption.intTable[14]]);
        ShaderOption.stringTable[ShaderOption.intTable[8]] = decryptDes(ShaderOption.encodedParts[ShaderOption.intTable[15]], ShaderOption.encodedParts[ShaderOption.intTable[16]]);
        ShaderOption.stringTable[ShaderOption.intTable[9]] = decodeXor(ShaderOption.encodedParts[ShaderOption.intTable[17]], ShaderOption.encodedParts[ShaderOption.intTable[18]]);
        ShaderOption.stringTable[ShaderOption.intTable[10]] = decodeXor(ShaderOption.encodedParts[ShaderOption.intTable[19]], ShaderOption.encodedParts[ShaderOption.intTable[20]]);
        ShaderOption.stringTable[ShaderOption.intTable[11]] = decryptDes(ShaderOption.encodedParts[ShaderOption.intTable[21]], ShaderOption.encodedParts[ShaderOption.intTable[22]]);
        ShaderOption.stringTable[ShaderOption.intTable[12]] = decryptBlowfish(ShaderOption.encodedParts[ShaderOption.intTable[23]], ShaderOption.encodedParts[ShaderOption.intTable[24]]);
        ShaderOption.stringTable[ShaderOption.intTable[13]] = decryptDes(ShaderOption.encodedParts[ShaderOption.intTable[25]], ShaderOption.encodedParts[ShaderOption.intTable[26]]);
        ShaderOption.stringTable[ShaderOption.intTable[14]] = decodeXor(ShaderOption.encodedParts[ShaderOption.intTable[27]], ShaderOption.encodedParts[ShaderOption.intTable[28]]);
        // Because the parts are cleared here, a second call would take the early return above and
        // replace stringTable with empty slots.
        ShaderOption.encodedParts = null;
    }
    
    // The encoded string parts are stored in this class's source file name.
    private static void initEncodedParts() {
        // Stack frame 0 is the frame that created the exception, so this is the file name recorded
        // for this class.
        final String fileName = new Exception().getStackTrace()[ShaderOption.intTable[1]].getFileName();
        // A plain identifier followed by ".java" holds no parts, so encodedParts is left null.
        if (fileName.matches("[\\w$]+\\.java")) return;
        ShaderOption.encodedParts = fileName.substring(fileName.indexOf("\u00e4") + ShaderOption.intTable[0], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }
}
