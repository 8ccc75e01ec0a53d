/*
 * Maps block ids to alias ids read from a properties resource in a shader pack, and builds its own
 * path and message strings when the class loads. update clears the table and reads each key that
 * has the expected prefix. It parses the key's numeric suffix as an alias id and the value as
 * block matchers, then files each alias under every block id it matches. getMappedBlockId later
 * scans the row for the queried id and returns the first matching alias id. The strings are built
 * once in the static block by XOR, DES or Blowfish decoding of parts cut from the source file
 * name.
 */
package wellevia.client;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import optifine.Config;
import optifine.ConnectedParser;
import optifine.MatchBlock;
import optifine.PropertiesOrdered;
import optifine.StrUtils;

public class BlockAliases {
    /**
     * Decoded strings used as the resource path, the ConnectedParser argument, the key prefix and
     * log message texts, read by index through intConstants.
     */
    private static String[] messageStrings;
    /**
     * Alias table indexed by block id; each non-null row holds every alias whose match list names
     * that id, in insertion order. Null while nothing is loaded, which makes lookups return their
     * input.
     */
    private static BlockAlias[][] blockAliases;
    /**
     * Index and size constants; every other static step indexes into this array, so
     * initIntConstants has to run before them.
     */
    private static int[] intConstants;
    /**
     * Encoded parts cut from the source file name, held only during class initialization and
     * dropped once messageStrings is filled.
     */
    private static String[] fileNameParts;

    static {
        // Order matters: constants first, then the parts that the string table decodes from, then
        // the table itself.
        initIntConstants();
        loadFileNameParts();
        initMessageStrings();
        blockAliases = null;
    }

    private static boolean isNotPositive(int n) {
        return n <= 0;
    }

    private static void initMessageStrings() {
        // The array is sized from intConstants[10]; when no parts were found every slot stays
        // null.
        BlockAliases.messageStrings = new String[BlockAliases.intConstants[10]];
        if (fileNameParts == null) return;
        // Each slot is decoded from a pair of parts, the first being the encoded text and the
        // second its key.
        BlockAliases.messageStrings[BlockAliases.intConstants[0]] = BlockAliases.xorDecode(
                BlockAliases.fileNameParts[BlockAliases.intConstants[0]],
                BlockAliases.fileNameParts[BlockAliases.intConstants[1]]);
        BlockAliases.messageStrings[BlockAliases.intConstants[1]] = BlockAliases.xorDecode(
                BlockAliases.fileNameParts[BlockAliases.intConstants[2]],
                BlockAliases.fileNameParts[BlockAliases.intConstants[3]]);
        BlockAliases.messageStrings[BlockAliases.intConstants[2]] = decryptDes(
                BlockAliases.fileNameParts[BlockAliases.intConstants[4]],
                BlockAliases.fileNameParts[BlockAliases.intConstants[6]]);
        BlockAliases.messageStrings[BlockAliases.intConstants[3]] = BlockAliases.xorDecode(
                BlockAliases.fileNameParts[BlockAliases.intConstants[7]],
                BlockAliases.fileNameParts[BlockAliases.intConstants[8]]);
        BlockAliases.messageStrings[BlockAliases.intConstants[4]] = decryptBlowfish(
                BlockAliases.fileNameParts[BlockAliases.intConstants[9]],
                BlockAliases.fileNameParts[BlockAliases.intConstants[10]]);
        BlockAliases.messageStrings[BlockAliases.intConstants[6]] = decryptDes(
                BlockAliases.fileNameParts[BlockAliases.intConstants[11]],
                BlockAliases.fileNameParts[BlockAliases.intConstants[12]]);
        BlockAliases.messageStrings[BlockAliases.intConstants[7]] = decryptBlowfish(
                BlockAliases.fileNameParts[BlockAliases.intConstants[13]],
                BlockAliases.fileNameParts[BlockAliases.intConstants[14]]);
        BlockAliases.messageStrings[BlockAliases.intConstants[8]] = decryptDes(
                BlockAliases.fileNameParts[BlockAliases.intConstants[15]],
                BlockAliases.fileNameParts[BlockAliases.intConstants[16]]);
        BlockAliases.messageStrings[BlockAliases.intConstants[9]] = decryptBlowfish(
                BlockAliases.fileNameParts[BlockAliases.intConstants[17]],
                BlockAliases.fileNameParts[BlockAliases.intConstants[18]]);
        // The parts are no longer needed once every slot is decoded.
        BlockAliases.fileNameParts = null;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    public static void update(final IShaderPack shaderPack) {
        // Clearing first means any early return below leaves no aliases from a previously loaded
        // pack.
        reset();
        final String path = BlockAliases.messageStrings[BlockAliases.intConstants[0]];
        try {
            final InputStream inputStream = shaderPack.getResourceAsStream(path);
            // A pack without the resource simply has no aliases, and no warning is logged.
            if (isNull(inputStream)) {
                return;
            }
            final Properties properties = new PropertiesOrdered();
            try {
                // The finally closes the stream even when load throws; that IOException then
                // reaches the catch at the end and logs the path.
                properties.load(inputStream);
            } finally {
                inputStream.close();
            }
            Config.dbg(new StringBuilder().append(BlockAliases.messageStrings[BlockAliases.intConstants[1]])
                    .append(path).toString());
            // Outer list is indexed by block id and grown on demand by addToList.
            final List<List<BlockAlias>> list = new ArrayList<List<BlockAlias>>();
            final ConnectedParser connectedParser = new ConnectedParser(BlockAliases.messageStrings[BlockAliases.intConstants[2]]);
            // Keys come in the order the PropertiesOrdered key set yields, and that order decides
            // which alias wins in getMappedBlockId when several match.
            final Iterator<Object> iterator = properties.keySet().iterator();
            while (isNonZero(iterator.hasNext() ? 1 : 0)) {
                final String key = (String) iterator.next();
                final String property = properties.getProperty(key);
                final String prefix = BlockAliases.messageStrings[BlockAliases.intConstants[3]];
                // Keys without the prefix are reported and skipped.
                if (isZero(key.startsWith(prefix) ? 1 : 0)) {
                    Config.warn(new StringBuilder().append(BlockAliases.messageStrings[BlockAliases.intConstants[4]])
                            .append(key).toString());
                    if ((86 + 90 - 59 + 49 ^ 8 + 90 - -47 + 17) < 0) {
                        return;
                    }
                } else {
                    // The text after the prefix becomes the alias id, with intConstants[5] (minus
                    // one) as the default, so a suffix that falls back to the default lands in the
                    // negative branch and is reported.
                    final int aliasId = Config.parseInt(StrUtils.removePrefix(key, prefix), BlockAliases.intConstants[5]);
                    if (isNegative(aliasId)) {
                        Config.warn(new StringBuilder().append(BlockAliases.messageStrings[BlockAliases.intConstants[6]])
                                .append(key).toString());
                    } else {
                        final MatchBlock[] matchBlocks = connectedParser.parseMatchBlocks(property);
                        // An alias needs at least intConstants[1] (one) matcher; a null or empty
                        // parse result is reported with both key and value.
                        if (isNotNull(matchBlocks) && isAtLeast(matchBlocks.length, BlockAliases.intConstants[1])) {
                            final BlockAlias blockAlias = new BlockAlias(aliasId, matchBlocks);
                            addToList(list, blockAlias);
                        } else {
                            Config.warn(new StringBuilder().append(BlockAliases.messageStrings[BlockAliases.intConstants[7]])
                                    .append(key).append(BlockAliases.messageStrings[BlockAliases.intConstants[8]])
                                    .append(property).toString());
                        }
                    }
                }
            }
            // With no valid aliases the table stays null, so lookups short-circuit.
            if (isNotPositive(list.size())) {
                return;
            }
            BlockAliases.blockAliases = toArrays(list);
        } catch (IOException ex) {
            Config.warn(new StringBuilder().append(BlockAliases.messageStrings[BlockAliases.intConstants[9]])
                    .append(path).toString());
            return;
        }
    }

    private static boolean isAtLeast(final int a, final int b) {
        return a >= b;
    }

    public static void reset() {
        BlockAliases.blockAliases = null;
    }

    // Blowfish-decrypts a Base64 string with a key derived from the MD5 of the given key text
    private static String decryptBlowfish(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // intConstants[2] is 2, the value of Cipher.DECRYPT_MODE; the key is the full MD5
            // digest. Any failure prints the stack trace and yields null.
            cipher.init(BlockAliases.intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNegative(final int n) {
        return n < 0;
    }

    // The encoded string table is carried in the source file name between the marker characters
    private static void loadFileNameParts() {
        // Takes the file name recorded in a fresh stack trace at index intConstants[0].
        final String fileName = new Exception().getStackTrace()[BlockAliases.intConstants[0]].getFileName();
        // A plain name such as a bare identifier with .java carries no parts, leaving
        // fileNameParts null.
        if (fileName.matches("[\\w$]+\\.java")) return;
        // Keeps the text between the first "ä" and the last "ü" and splits it on "ö".
        BlockAliases.fileNameParts = fileName.substring(fileName.indexOf("ä") + BlockAliases.intConstants[1],
                fileName.lastIndexOf("ü")).split("ö");
    }

    // DES-decrypts a Base64 string with a key taken from the first bytes of the MD5 of the given key text
    private static String decryptDes(final String encoded, final String key) {
        try {
            // The MD5 digest is cut to intConstants[9] bytes to form the key; decryption mode and
            // null-on-failure match the Blowfish variant.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), BlockAliases.intConstants[9]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(BlockAliases.intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(final int a, final int b) {
        return a < b;
    }

    /**
     * Returns blockId unchanged when no table is loaded, when the id is outside the table (for
     * example id 7 with 6 rows), when its row is empty, or when no alias in the row matches the
     * metadata.
     */
    public static int getMappedBlockId(final int blockId, final int metadata) {
        if (isNull(BlockAliases.blockAliases)) {
            return blockId;
        }
        if (isNotNegative(blockId) && isLessThan(blockId, BlockAliases.blockAliases.length)) {
            final BlockAlias[] array = BlockAliases.blockAliases[blockId];
            if (isNull(array)) {
                return blockId;
            }
            int i = BlockAliases.intConstants[0];
            while (isLessThan(i, array.length)) {
                final BlockAlias blockAlias = array[i];
                // The first matching alias in row order wins, so later aliases for the same block
                // and metadata are never returned.
                if (isNonZero(blockAlias.matches(blockId, metadata) ? 1 : 0)) {
                    return blockAlias.getBlockId();
                }
                ++i;
            }
            return blockId;
        }
        return blockId;
    }

    /**
     * Slots 1, 2 and 3 hold 1, 2 and 3 via string lengths and slot 5 holds minus one; the other
     * slots are fixed values used as indices and sizes elsewhere.
     */
    private static void initIntConstants() {
        (BlockAliases.intConstants = new int[19])[0] = (0x4C ^ 0x1F ^ (0x10 ^ 0x18))
                & (114 + 192 - 277 + 189 ^ 36 + 33 - 11 + 71 ^ -" ".length());
        BlockAliases.intConstants[1] = " ".length();
        BlockAliases.intConstants[2] = "  ".length();
        BlockAliases.intConstants[3] = "   ".length();
        BlockAliases.intConstants[4] = 0x9B ^ 0x9F;
        BlockAliases.intConstants[5] = -" ".length();
        BlockAliases.intConstants[6] = 186 + 105 - 185 + 90 ^ 56 + 25 - 25 + 137;
        BlockAliases.intConstants[7] = 0xBE ^ 0x82 ^ (0x75 ^ 0x4F);
        BlockAliases.intConstants[8] = 0x4D ^ 0x4A;
        BlockAliases.intConstants[9] = 0xBC ^ 0xB4;
        BlockAliases.intConstants[10] = 0x23 ^ 0x76 ^ (0xFC ^ 0xA0);
        BlockAliases.intConstants[11] = 0x78 ^ 0x72;
        BlockAliases.intConstants[12] = 0x66 ^ 0x6D;
        BlockAliases.intConstants[13] = 0x92 ^ 0x9E;
        BlockAliases.intConstants[14] = 0x71 ^ 0x16 ^ (0xE7 ^ 0x8D);
        BlockAliases.intConstants[15] = 0x8A ^ 0x84;
        BlockAliases.intConstants[16] = 0x2E ^ 0x21;
        BlockAliases.intConstants[17] = "   ".length() ^ (0x36 ^ 0x25);
        BlockAliases.intConstants[18] = 0x56 ^ 0x47;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    /**
     * Files the alias under each of its match block ids. Example: ids {3, 5} on an empty list pad
     * it to size 4 and give slot 3 a new row, then pad to size 6 and give slot 5 a row; both rows
     * hold the same alias object.
     */
    private static void addToList(final List<List<BlockAlias>> list, final BlockAlias blockAlias) {
        final int[] matchBlockIds = blockAlias.getMatchBlockIds();
        int i = BlockAliases.intConstants[0];
        while (isLessThan(i, matchBlockIds.length)) {
            final int n = matchBlockIds[i];
            // Pads with null until index n exists; slots for ids no alias names stay null.
            while (isAtLeast(n, list.size())) {
                list.add(null);
            }
            // A repeated id in one alias adds it twice to the same row, which lookup tolerates
            // since the first match returns.
            List<BlockAlias> aliases = list.get(n);
            if (isNull(aliases)) {
                aliases = new ArrayList<BlockAlias>();
                list.set(n, aliases);
            }
            aliases.add(blockAlias);
            ++i;
        }
    }

    private static boolean isNotNegative(final int n) {
        return n >= 0;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    // Base64-decodes the text and XORs it with the repeating key characters
    private static String xorDecode(String encoded, final String key) {
        // The text is Base64-decoded first, then each char is XORed with the key char at the
        // running index.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = BlockAliases.intConstants[0];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = BlockAliases.intConstants[0];
        while (isLessThan(i, length)) {
            final char c = chars[i];
            // The modulo wraps the key: with a two-char key, three chars use key positions 0, 1,
            // 0. An empty key makes the modulo throw ArithmeticException.
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
            if ((0x45 ^ 0x41) <= 0) {
                return null;
            }
        }
        return sb.toString();
    }

    /**
     * Copies each row into an array of the same order; null rows stay null, which getMappedBlockId
     * treats as no aliases for that id.
     */
    private static BlockAlias[][] toArrays(final List<List<BlockAlias>> list) {
        final BlockAlias[][] array = new BlockAlias[list.size()][];
        int i = BlockAliases.intConstants[0];
        while (isLessThan(i, array.length)) {
            final List<BlockAlias> aliases = list.get(i);
            if (isNotNull(aliases)) {
                final BlockAlias[] aliasArray = array[i] = new BlockAlias[aliases.size()];
                aliases.toArray(aliasArray);
            }
            ++i;
        }
        return array;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }
}
