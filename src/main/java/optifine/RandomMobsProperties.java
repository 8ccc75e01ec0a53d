/*
 * Selects a texture for an entity from either a flat array of alternative resource locations or a
 * list of numbered rules read from a Properties object. The static initializer fills an int table,
 * then reads an encoded string table from this class's own source file name and decodes it into
 * decodedStrings. The constructors and parsers use those strings as parser names, property key
 * prefixes and warning text. After construction, isValid checks the rules and resources, and
 * getTextureLocation picks a texture per entity. The first matching rule wins, otherwise the
 * entity's randomMobsId indexes the flat array, otherwise the given location is returned.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.ady;
import unnamed.jy;
import unnamed.ps;

/**
 * Each constructor sets just one of resourceLocations or rules and leaves the other null, and that
 * choice decides which branch getTextureLocation takes.
 */
public class RandomMobsProperties
{
    /**
     * Lookup table filled by initIntConstants: entries 0 to 7 hold their own index, [8] is -1, [9]
     * is 8, [10] is 256, and entries 11 to 29 hold their index minus 2, so [16] is 14 and [29] is
     * 27.
     */
    private static int[] intConstants;
    public jy[] resourceLocations = null;
    public RandomMobsRule[] rules = null;
    public String name = null;
    public String basePath = null;
    /**
     * Pieces of the source file name, read in pairs (encoded text, key) by initDecodedStrings and
     * set to null once decoding is done.
     */
    private static String[] fileNameParts;
    /**
     * Holds 14 slots: 0 and 1 name the parsers, 2 to 7 are property key prefixes, and 8 to 13 are
     * warning texts.
     */
    private static String[] decodedStrings;
    
    /**
     * Must run before the other static initializers, because every helper and initializer indexes
     * intConstants.
     */
    private static void initIntConstants() {
        (RandomMobsProperties.intConstants = new int[30])[0] = 0;
        RandomMobsProperties.intConstants[1] = " ".length();
        RandomMobsProperties.intConstants[2] = "  ".length();
        RandomMobsProperties.intConstants[3] = "   ".length();
        RandomMobsProperties.intConstants[4] = 4;
        RandomMobsProperties.intConstants[5] = 5;
        RandomMobsProperties.intConstants[6] = 6;
        RandomMobsProperties.intConstants[7] = 7;
        // Used as the default for Config.parseInt, so an unparsable height comes back negative and
        // is rejected like a negative one.
        RandomMobsProperties.intConstants[8] = -" ".length();
        RandomMobsProperties.intConstants[9] = 8;
        RandomMobsProperties.intConstants[10] = 256;
        RandomMobsProperties.intConstants[11] = 9;
        RandomMobsProperties.intConstants[12] = 10;
        RandomMobsProperties.intConstants[13] = 11;
        RandomMobsProperties.intConstants[14] = 12;
        RandomMobsProperties.intConstants[15] = 13;
        RandomMobsProperties.intConstants[16] = 14;
        RandomMobsProperties.intConstants[17] = 15;
        RandomMobsProperties.intConstants[18] = 16;
        RandomMobsProperties.intConstants[19] = 17;
        RandomMobsProperties.intConstants[20] = 18;
        RandomMobsProperties.intConstants[21] = 19;
        RandomMobsProperties.intConstants[22] = 20;
        RandomMobsProperties.intConstants[23] = 21;
        RandomMobsProperties.intConstants[24] = 22;
        RandomMobsProperties.intConstants[25] = 23;
        RandomMobsProperties.intConstants[26] = 24;
        RandomMobsProperties.intConstants[27] = 25;
        RandomMobsProperties.intConstants[28] = 26;
        RandomMobsProperties.intConstants[29] = 27;
    }
    
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
    
    // Base64-decodes the text, then XORs it with the repeated key characters
    private static String decodeXor(final String s, final String s2) {
        // The Base64 bytes are read back as UTF-8 characters, and the XOR then works on characters
        // rather than bytes.
        final String s3 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int length = RandomMobsProperties.intConstants[0];
        final char[] array = s3.toCharArray();
        for (int length2 = array.length, i = RandomMobsProperties.intConstants[0]; isLessThan(i, length2); ++i) {
            final char c = array[i];
            // The key position wraps with the modulo: with a 3-character key, text positions 0, 1,
            // 2 and 3 use key characters 0, 1, 2 and 0.
            sb.append((char)(c ^ charArray[length % charArray.length]));
            ++length;
        }
        return String.valueOf(sb);
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    /**
     * Flat-list form: name and base path are parsed from path s, and rules stays null, so texture
     * choice depends only on the array and randomMobsId.
     */
    public RandomMobsProperties(final String s, final jy[] resourceLocations) {
        this.basePath = null;
        this.resourceLocations = null;
        this.rules = null;
        final ConnectedParser connectedParser = new ConnectedParser(RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[0]]);
        this.name = connectedParser.parseName(s);
        this.basePath = connectedParser.parseBasePath(s);
        this.resourceLocations = resourceLocations;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    // The encoded string table is stored in this class's source file name
    private static void initStringTable() {
        // Element 0 of a fresh stack trace is this method's own frame, so getFileName gives the
        // source file name recorded for this class.
        final String fileName = new Exception().getStackTrace()[RandomMobsProperties.intConstants[0]].getFileName();
        // An ordinary name such as Foo.java carries no table, so fileNameParts stays null and
        // initDecodedStrings then leaves all 14 slots null.
        if (fileName.matches("[\\w$]+\\.java")) return;
        // Keeps the text after the first 'ä' and before the last 'ü' and splits it on 'ö'.
        // initDecodedStrings reads part indices 0 through 27, so at least 28 parts are needed.
        RandomMobsProperties.fileNameParts = fileName.substring(fileName.indexOf("ä") + RandomMobsProperties.intConstants[1], fileName.lastIndexOf("ü")).split("ö");
    }
    
    /**
     * Returns false with a warning naming s when neither rules nor locations are set. It returns
     * false on the first rule whose own isValid fails, and false with a warning naming the first
     * location Config.hasResource reports missing. Otherwise it returns true.
     */
    public boolean isValid(final String s) {
        if (isNull(this.resourceLocations) && isNull(this.rules)) {
            Config.warn(String.valueOf(new StringBuilder().append(RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[14]]).append(s)));
            // 0 != 0 evaluates to false, and 1 != 0 at the end evaluates to true.
            return RandomMobsProperties.intConstants[0] != 0;
        }
        if (isNotNull(this.rules)) {
            int length = RandomMobsProperties.intConstants[0];
            while (isLessThan(length, this.rules.length)) {
                final RandomMobsRule randomMobsRule = this.rules[length];
                if (isZero(randomMobsRule.isValid(s) ? 1 : 0)) {
                    return RandomMobsProperties.intConstants[0] != 0;
                }
                ++length;
            }
        }
        if (isNotNull(this.resourceLocations)) {
            int length2 = RandomMobsProperties.intConstants[0];
            while (isLessThan(length2, this.resourceLocations.length)) {
                final jy resourceLocation = this.resourceLocations[length2];
                if (isZero(Config.hasResource(resourceLocation) ? 1 : 0)) {
                    Config.warn(String.valueOf(new StringBuilder().append(RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[15]]).append(resourceLocation.a())));
                    return RandomMobsProperties.intConstants[0] != 0;
                }
                ++length2;
            }
        }
        return RandomMobsProperties.intConstants[1] != 0;
    }
    
    /**
     * Rule numbers are 1-based (n = i + 1) and only run up to the total count of property entries.
     * With 5 entries, numbers 1 to 5 are tried. A missing number is skipped rather than ending the
     * scan, so gaps are allowed.
     */
    private RandomMobsRule[] parseRules(final Properties properties, final jy resourceLocation, final ConnectedParser connectedParser) {
        final ArrayList<RandomMobsRule> list = new ArrayList<RandomMobsRule>();
        for (int size = properties.size(), i = RandomMobsProperties.intConstants[0]; isLessThan(i, size); ++i) {
            final int n = i + RandomMobsProperties.intConstants[1];
            // A rule exists only when its first key, prefix decodedStrings[2] followed by n, is
            // present. The other keys for n may be absent and reach the parser as null.
            final String property = properties.getProperty(String.valueOf(new StringBuilder().append(RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[2]]).append(n)));
            if (isNotNull(property)) {
                final int[] intList = connectedParser.parseIntList(property);
                final int[] intList2 = connectedParser.parseIntList(properties.getProperty(String.valueOf(new StringBuilder().append(RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[3]]).append(n))));
                final ady[] biomes = connectedParser.parseBiomes(properties.getProperty(String.valueOf(new StringBuilder().append(RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[4]]).append(n))));
                // When the range key is missing or the parser returns null for it, the separate
                // min and max height keys for the same n are tried instead.
                RangeListInt rangeListInt = connectedParser.parseRangeListInt(properties.getProperty(String.valueOf(new StringBuilder().append(RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[5]]).append(n))));
                if (isNull(rangeListInt)) {
                    rangeListInt = this.parseMinMaxHeight(properties, n);
                }
                // Every rule gets the same resourceLocation passed to the constructor, alongside
                // its own int lists, biomes and height range.
                final RandomMobsRule randomMobsRule = new RandomMobsRule(resourceLocation, intList, intList2, biomes, rangeListInt);
                list.add(randomMobsRule);
            }
        }
        return list.toArray(new RandomMobsRule[list.size()]);
    }
    
    /**
     * The key is the MD5 digest of the key string cut to its first 8 bytes, the DES key length.
     * Mode 2 is Cipher.DECRYPT_MODE. Any exception is printed and yields null, which leaves that
     * decodedStrings slot null.
     */
    private static String decryptDes(final String s, final String input) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8)), RandomMobsProperties.intConstants[9]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(RandomMobsProperties.intConstants[2], secretKey);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Rules are tried in array order and the first whose matches(entity) is true supplies the
     * texture, given entity.randomMobsId to choose among its own alternatives.
     */
    public jy getTextureLocation(final jy resourceLocation, final ps entity) {
        if (isNotNull(this.rules)) {
            int i = RandomMobsProperties.intConstants[0];
            while (isLessThan(i, this.rules.length)) {
                final RandomMobsRule randomMobsRule = this.rules[i];
                if (isNonZero(randomMobsRule.matches(entity) ? 1 : 0)) {
                    return randomMobsRule.getTextureLocation(resourceLocation, entity.randomMobsId);
                }
                ++i;
            }
        }
        if (isNotNull(this.resourceLocations)) {
            final int randomMobsId = entity.randomMobsId;
            // The id wraps over the array length: with 3 locations, id 7 selects index 1 (7 % 3).
            return this.resourceLocations[randomMobsId % this.resourceLocations.length];
        }
        return resourceLocation;
    }
    
    /**
     * Builds a single range from the min and max height keys for rule n. It returns null when both
     * keys are absent, so the rule then gets a null height range.
     */
    private RangeListInt parseMinMaxHeight(final Properties properties, final int n) {
        final String property = properties.getProperty(String.valueOf(new StringBuilder().append(RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[6]]).append(n)));
        final String property2 = properties.getProperty(String.valueOf(new StringBuilder().append(RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[7]]).append(n)));
        if (isNull(property) && isNull(property2)) {
            return null;
        }
        // A missing min defaults to 0, and a missing max defaults to 256 (intConstants[10]). For
        // example, min "10" with no max gives the range 10 to 256.
        int n2 = RandomMobsProperties.intConstants[0];
        if (isNotNull(property)) {
            // A malformed value parses to -1, so it fails the negative test below and is rejected
            // with a warning, just like an explicitly negative one.
            n2 = Config.parseInt(property, RandomMobsProperties.intConstants[8]);
            if (isNegative(n2)) {
                Config.warn(String.valueOf(new StringBuilder().append(RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[9]]).append(property)));
                return null;
            }
        }
        int n3 = RandomMobsProperties.intConstants[10];
        if (isNotNull(property2)) {
            n3 = Config.parseInt(property2, RandomMobsProperties.intConstants[8]);
            if (isNegative(n3)) {
                Config.warn(String.valueOf(new StringBuilder().append(RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[11]]).append(property2)));
                return null;
            }
        }
        if (isNegative(n3)) {
            Config.warn(String.valueOf(new StringBuilder().append(RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[12]]).append(property).append(RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[13]]).append(property2)));
            return null;
        }
        // The result holds exactly one range, built from the two accepted bounds.
        final RangeListInt list = new RangeListInt();
        list.addRange(new RangeInt(n2, n3));
        return list;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    /**
     * Each slot is decoded from two consecutive file name parts, the text and then its key, using
     * DES, Blowfish or repeating-key XOR as written per slot. Slot k is built from parts 2k and
     * 2k+1, so slot 13 comes from parts 26 and 27.
     */
    private static void initDecodedStrings() {
        if (fileNameParts == null) { RandomMobsProperties.decodedStrings = new String[RandomMobsProperties.intConstants[16]]; return; }
        (RandomMobsProperties.decodedStrings = new String[RandomMobsProperties.intConstants[16]])[RandomMobsProperties.intConstants[0]] = decryptDes(RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[0]], RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[1]]);
        RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[1]] = decryptDes(RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[2]], RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[3]]);
        RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[2]] = decryptBlowfish(RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[4]], RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[5]]);
        RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[3]] = decryptBlowfish(RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[6]], RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[7]]);
        RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[4]] = decryptDes(RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[9]], RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[11]]);
        RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[5]] = decodeXor(RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[12]], RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[13]]);
        RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[6]] = decryptDes(RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[14]], RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[15]]);
        RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[7]] = decryptDes(RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[16]], RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[17]]);
        RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[9]] = decryptDes(RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[18]], RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[19]]);
        RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[11]] = decryptBlowfish(RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[20]], RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[21]]);
        RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[12]] = decryptDes(RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[22]], RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[23]]);
        RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[13]] = decryptBlowfish(RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[24]], RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[25]]);
        RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[14]] = decodeXor(RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[26]], RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[27]]);
        RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[15]] = decodeXor(RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[28]], RandomMobsProperties.fileNameParts[RandomMobsProperties.intConstants[29]]);
        // The raw parts are no longer needed once every slot is decoded.
        RandomMobsProperties.fileNameParts = null;
    }
    
    /**
     * Rule form: name and base path are parsed as in the other constructor but with
     * decodedStrings[1] as the parser name. The rules come from properties, and resourceLocations
     * stays null.
     */
    public RandomMobsProperties(final Properties properties, final String s, final jy resourceLocation) {
        this.basePath = null;
        this.resourceLocations = null;
        this.rules = null;
        final ConnectedParser connectedParser = new ConnectedParser(RandomMobsProperties.decodedStrings[RandomMobsProperties.intConstants[1]]);
        this.name = connectedParser.parseName(s);
        this.basePath = connectedParser.parseBasePath(s);
        this.rules = this.parseRules(properties, resourceLocation, connectedParser);
    }
    
    static {
        // The order is required: the int table feeds every index below, and the file name parts
        // must exist before the strings are decoded from them.
        initIntConstants();
        initStringTable();
        initDecodedStrings();
    }
    
    private static boolean isNegative(final int n) {
        return n < 0;
    }
    
    /**
     * Unlike decryptDes, this uses the full 16-byte MD5 digest as the key. It also decrypts in
     * mode 2 and returns null after printing any exception.
     */
    private static String decryptBlowfish(final String s, final String input) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(RandomMobsProperties.intConstants[2], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
