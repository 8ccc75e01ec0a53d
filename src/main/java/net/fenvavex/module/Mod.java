/*
 * Base class for feature modules: the constructor reads each subclass's TMod annotation for name,
 * keybind and category, and the instance keeps a list of Value settings that can be looked up by
 * type or name. Enable and Disable flip the enabled and toggle flags, post a notification to
 * GuiFalcun when Minecraft.A().f is non-null, and register or unregister the module with
 * EventSystem. A static initializer first fills a table of numbers that later code uses as indexes
 * and sizes. It then decodes the texts used for the tag and the notification prefixes from
 * segments packed into the class's source file name.
 */
package net.fenvavex.module;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.event.EventSystem;
import net.fenvavex.gui.menu.GuiFalcun;

import unnamed.Minecraft;

public class Mod {

    /**
     * Filled before anything else runs, since every other static step and the instance code index
     * through it.
     */
    private static int[] intConstants;
    /**
     * Raw segments cut from the source file name; dropped once the strings are decoded.
     */
    private static String[] sourceParts;
    private static String[] strings;

    public String tag;
    public String desc;
    public double posX = 0.0D;
    public double posY = 0.0D;
    public double scale = 1.0D;
    public String name;
    public boolean enabled;
    public int keybind;
    public boolean enabledOnStartup;
    public boolean toggle;
    public TCat cat;
    public Minecraft mc;
    public List<Value> valuesList;

    public Mod() {
        // The same expression Disable writes for the off state, so a new module starts off.
        this.enabled = intConstants[0] != 0;
        this.mc = Minecraft.A();
        this.valuesList = new ArrayList<>();
        this.tag = strings[intConstants[0]];
        this.enabledOnStartup = intConstants[0] != 0;
        this.toggle = intConstants[0] != 0;
        // Subclasses must carry TMod; without it this returns null and the next line throws
        // NullPointerException.
        TMod modInfo = this.getClass().getAnnotation(TMod.class);

        this.name = modInfo.name();
        this.keybind = modInfo.keybind();
        this.cat = modInfo.cat();
    }

    /**
     * Types are compared by identity and matches go into a new list, whereas the no-argument
     * overload hands out the live list itself.
     */
    public List<Value> getValues(Value.ValueType valueType) {
        List<Value> values = new ArrayList<>();
        Iterator valueIterator = this.valuesList.iterator();

        while (isNonZero(valueIterator.hasNext() ? 1 : 0)) {
            Value value = (Value) valueIterator.next();

            if (isSame(value.type, valueType)) {
                values.add(value);
            }
        }

        return values;
    }

    public List<Value> getValues() {
        return this.valuesList;
    }

    public void Toggle() {
        if (isNonZero(this.enabled ? 1 : 0)) {
            this.Disable();
            if ((0x73 ^ 0x77) < 0) {
                return;
            }
        } else {
            this.Enable();
        }

    }

    public void Enable() {
        // The notification is posted only when Minecraft.A().f exists; the text is the strings[1]
        // prefix followed by the module name, and the counter is reset.
        if (isNotNull(Minecraft.A().f)) {
            GuiFalcun.notifications = String.valueOf((new StringBuilder()).append(strings[intConstants[1]]).append(this.name));
            GuiFalcun.counter = intConstants[0];
        }

        this.enabled = intConstants[1] != 0;
        this.toggle = intConstants[1] != 0;
        // Registration happens after the flags are set.
        EventSystem.register(this);
    }

    public void Disable() {
        // Returning early for a module that is already off avoids a second unregister and a
        // repeated notification.
        if (isZero(this.enabled ? 1 : 0)) {
            return;
        }

        if (isNotNull(Minecraft.A().f)) {
            GuiFalcun.notifications = String.valueOf((new StringBuilder()).append(strings[intConstants[2]]).append(this.name));
            GuiFalcun.counter = intConstants[0];
        }

        this.enabled = intConstants[0] != 0;
        this.toggle = intConstants[0] != 0;
        EventSystem.unregister(this);
    }

    /**
     * Returns the first setting whose name matches, or null if none does; Objects.equals also lets
     * a null name match a null query.
     */
    public Value getValue(String s) {
        Iterator iterator = this.valuesList.iterator();

        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            Value v = (Value) iterator.next();

            if (Objects.equals(v.name, s)) {
                return v;
            }
        }

        return null;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isSame(Object first, Object second) {
        return first == second;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static void initIntConstants() {
        int[] constants = new int[7];

        constants[0] = (0 ^ 0x3e ^ (0x46 ^ 0x40)) & (0x11 ^ 0x68 ^ (0xd7 ^ 0x96) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 0xA2 ^ 0x83 ^ (0x5C ^ 0x79);
        constants[5] = 0x74 ^ 0x7D ^ (0x9E ^ 0x92);
        constants[6] = 22 + 19 - -6 + 156 ^ 69 + 12 - 80 + 194;
        intConstants = constants;
    }

    // The encoded strings and their keys are packed into the class's source file name attribute.
    private static void initSourceParts() {
        String fileName = new Exception().getStackTrace()[intConstants[0]].getFileName();
        // A plain file name means nothing is packed, so sourceParts stays null and initStrings
        // leaves every entry of strings null.
        if (fileName.matches("[\\w$]+\\.java")) return;
        // Keeps the text after the first ä and before the last ü, then splits it at each ö.
        sourceParts = fileName.substring(fileName.indexOf("\u00e4") + intConstants[1],
                fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    private static void initStrings() {
        strings = new String[intConstants[3]];
        if (sourceParts == null) return;
        // Segments come in pairs, encoded text and then its key; the third string uses the DES
        // path instead of XOR.
        strings[intConstants[0]] = decodeXor(sourceParts[intConstants[0]], sourceParts[intConstants[1]]);
        strings[intConstants[1]] = decodeXor(sourceParts[intConstants[2]], sourceParts[intConstants[3]]);
        strings[intConstants[2]] = decryptDes(sourceParts[intConstants[4]], sourceParts[intConstants[5]]);
        sourceParts = null;
    }

    private static String decodeXor(String encoded, String key) {
        // After Base64 decoding, each char is XORed with a key char, and the key position wraps
        // modulo the key length, so with a 3-char key the chars 3 places apart share one key char.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] cs = encoded.toCharArray();
        int ccCount = cs.length;

        for (int i = intConstants[0]; isLessThan(i, ccCount); ++i) {
            char c = cs[i];
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        return String.valueOf(sb);
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            // The key is the MD5 digest of the key text, cut to the length given by
            // intConstants[6]; the cipher mode intConstants[2] is 2, which is Cipher.DECRYPT_MODE.
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] data = key.getBytes(StandardCharsets.UTF_8);
            byte[] digest = md5.digest(data);
            byte[] keyBytes = Arrays.copyOf(digest, intConstants[6]);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");

            Cipher des = Cipher.getInstance("DES");
            des.init(intConstants[2], secretKey);
            return new String(des.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    static {
        // The order is required, since initStrings needs the segments and both later steps need
        // intConstants.
        initIntConstants();
        initSourceParts();
        initStrings();
    }
}
