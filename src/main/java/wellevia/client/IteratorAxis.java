/*
 * Walks every grid position between two corners, shifting the y and z ranges by fixed deltas each
 * time x advances, so successive x columns follow a slanted line. The constructor sets the bounds
 * and the first cursor. Each next() hands out the cursor, calls nextPos() to step z, then y, then
 * x, and recomputes hasNext. Every call returns the same mutable BlockPosM, so a caller who keeps
 * a position must copy it. A static initializer builds an int table and the class's message
 * strings before any instance exists.
 */
package wellevia.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import optifine.BlockPosM;

import unnamed.BlockPos;

public class IteratorAxis implements Iterator<BlockPos> {

    private int xStart;
    private int xEnd;
    /**
     * The y and z bounds are doubles because the deltas can be fractional and are added to them
     * once per x column.
     */
    private double yStart;
    private double yEnd;
    private double zStart;
    private double zEnd;

    private double yDelta;
    private double zDelta;

    /**
     * Cursor for the position the next call to next() returns; nextPos() advances it like an
     * odometer.
     */
    private int xNext;
    private double yNext;
    private double zNext;

    /**
     * Cached answer for hasNext(), set in the constructor and recomputed after each step.
     */
    private boolean hasNext;

    private BlockPosM pos;

    private static int[] constants;
    private static String[] stringParts;
    private static String[] strings;

    static {
        // Order matters: initStringParts and initStrings both index into the constants table, and
        // initStrings reads the parts that initStringParts leaves.
        initConstants();
        initStringParts();
        initStrings();
    }

    public IteratorAxis(BlockPos minPos, BlockPos maxPos, double yDeltaIn, double zDeltaIn) {
        pos = new BlockPosM(constants[0], constants[0], constants[0]);
        hasNext = (constants[0])!=0;

        yDelta = yDeltaIn;
        zDelta = zDeltaIn;

        xStart = minPos.getX();
        xEnd = maxPos.getX();
        yStart = minPos.getY();
        // The y and z ends are pulled inside the max corner by constants[1] * 0.5, and the range
        // checks use strict less-than, while x stays an int with an exclusive end.
        yEnd = maxPos.getY() - constants[1] * 0.5D;
        zStart = minPos.getZ();
        zEnd = maxPos.getZ() - constants[1] * 0.5D;

        xNext = xStart;
        yNext = yStart;
        zNext = zStart;

        // If any axis starts at or beyond its end, the iterator is empty from the start and next()
        // throws at once.
        int i = (xNext < xEnd && signOfDifference(yNext, yEnd) < 0 && signOfDifference(zNext, zEnd) < 0)?(constants[1]):(constants[0]);
        hasNext = (i&1)!=0;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public BlockPos next() {
        // Following the Iterator contract, next() throws once the range is used up.
        if(isZero(hasNext? (constants[1]):(constants[0]))) {
                throw new NoSuchElementException();
            } else {
                // The cursor is copied into the shared pos before advancing, so the caller gets
                // the current position, not the one after it.
                pos.setXyz(xNext, yNext, zNext);
                this.nextPos();
                // Same range test as the constructor, applied to the advanced cursor; once xNext
                // reaches xEnd it stays false for good.
                int i = (xNext < xEnd && compareAscending(yNext, yEnd) < 0 && compareAscending(zNext, zEnd) < 0) ? (constants[1])
                        : (constants[0]);
                hasNext = (i & (constants[1])) != 0;
                return pos;
            }
        }

    /**
     * z moves fastest, then y, then x. When y wraps, both ranges shift by their deltas before x
     * advances, so with main's yDelta of -0.5 each new x column starts half a block lower than the
     * last.
     */
    private void nextPos() {
        ++zNext;

        // A result of zero or more means zNext has reached zEnd, so z restarts and y steps.
        if(compareDescending(zNext, zEnd) >= 0) {
                zNext = zStart;
                ++yNext;
                if(compareDescending(yNext, yEnd) >= 0) {
                        // The later reassignment from the shifted yStart is the value that holds,
                        // so the next column begins at the moved start.
                        yNext = yStart;
                        yStart += yDelta;
                        yEnd += yDelta;
                        yNext = yStart;
                        zStart += zDelta;
                        zEnd += zDelta;
                        zNext = zStart;
                        xNext += constants[1];
                        if(xNext >= xEnd) {
                                ;
                        }
                    }
            }
    }

    @Override
    public void remove() {
        // Removal is not supported; the message comes from the strings table and is null if no
        // parts were read.
        throw new RuntimeException(strings[constants[0]]);
    }

    /**
     * Builds a sample range, prints its bounds and deltas, then prints each position as it is
     * returned.
     */
    public static void main(String[] args) throws Exception {
        BlockPos min = new BlockPos(constants[2], constants[3], constants[4]);
        BlockPos max = new BlockPos(constants[5], constants[6], constants[7]);

        double yDelta = -0.5D;
        double zDelta = 0.5D;

        IteratorAxis iter = new IteratorAxis(min, max, yDelta, zDelta);

        System.out.println(strings[constants[1]] + min + strings[constants[5]] + max + strings[constants[8]] + yDelta + strings[constants[9]] + zDelta);

        while(isNonZero(iter.hasNext()? (constants[1]):(constants[0]))) {
                BlockPos pos = iter.next();
                System.out.println(strings[constants[10]] + pos);
            }
    }

    /**
     * These three comparators are read only for their sign against zero.
     */
    private static int compareDescending(double first, double second) {
        return first > second?(constants[1]):(first == second?(constants[0]):-(constants[1]));
    }

    private static int signOfDifference(double first, double second) {
        return first < second?(-(constants[1])):(first == second?(constants[0]):(constants[1]));
    }

    private static int compareAscending(double first, double second) {
        return first < second?-1:(first == second?(constants[0]):1);
    }

    /**
     * Converts the int results of the hasNext ternaries back into booleans.
     */
    private static boolean isNonZero(int value) {
        return value!=0;
    }

    private static boolean isZero(int value) {
        return value==0;
    }

    private static boolean isLessThan(int first, int second) {
        return first<second;
    }

    private static boolean isNegative(int value) {
        return value<0;
    }

    private static boolean isNonNegative(int value) {
        return value>=0;
    }

    private static boolean isGreaterOrEqual(int first, int second) {
        return first>=second;
    }

    /**
     * Fills the index table every other member reads; it must run before initStrings, which sizes
     * its array from it.
     */
    private static void initConstants() {
        constants = new int[16];
        constants[0] = ((0x44 ^ 0x5F) & ~(0xF ^ 0x14));
        constants[1] = " ".length();
        constants[2] = -"  ".length();
        constants[3] = (156 + 59 - 212 + 176 ^ 83 + 106 - 143 + 139);
        constants[4] = (0xF ^ 0x1B);
        constants[5] = "  ".length();
        constants[6] = (0xA2 ^ 0xAE);
        constants[7] = (145 + 80 - 126 + 71 ^ 165 + 90 - 77 + 10);
        constants[8] = "   ".length();
        constants[9] = (55 + 42 - 51 + 144 ^ 101 + 69 - 99 + 115);
        constants[10] = (0x43 ^ 0x46);
        constants[11] = (0x8F ^ 0x89);
        constants[12] = (1 ^ 0x36 ^ (0xF7 ^ 0xC7));
        constants[13] = (0x6A ^ 8 ^ (0x5C ^ 0x36));
        constants[14] = (0x8B ^ 0x99 ^ (0x8C ^ 0x97));
        constants[15] = (2 ^ 0x44 ^ (0xDA ^ 0x97));
    }

    /**
     * Each entry is a message and key pair from stringParts, decoded with one of three schemes.
     * When no parts were found, every entry stays null. The parts are dropped afterwards.
     */
    private static void initStrings() {
        strings = new String[constants[11]];
        if (stringParts == null) return;
        strings[constants[0]] = decryptBlowfish(stringParts[constants[0]],
                stringParts[constants[1]]);
        strings[constants[1]] = decryptDes(stringParts[constants[5]],
                stringParts[constants[8]]);
        strings[constants[5]] = decryptBlowfish(stringParts[constants[9]],
                stringParts[constants[10]]);
        strings[constants[8]] = decryptBlowfish(stringParts[constants[11]],
                stringParts[constants[12]]);
        strings[constants[9]] = decryptXor(stringParts[constants[13]],
                stringParts[constants[14]]);
        strings[constants[10]] = decryptBlowfish(stringParts[constants[3]],
                stringParts[constants[15]]);
        stringParts = null;
    }

    /**
     * The key is the MD5 digest of the passphrase, cut to constants[13] bytes. The cipher is
     * initialised with mode constants[5], and the message is Base64-decoded before doFinal. Any
     * failure prints the trace and returns null instead of throwing.
     */
    private static String decryptDes(String message, String passPhrase) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digestOfPassword = md5.digest(passPhrase
                    .getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, constants[13]);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[5], key);
            byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder()
                    .decode(message.getBytes(StandardCharsets.UTF_8)));
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as decryptDes, except that the full MD5 digest is used as the Blowfish key.
     */
    private static String decryptBlowfish(String message, String passPhrase) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digestOfPassword = md5.digest(passPhrase
                    .getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(digestOfPassword, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[5], key);
            byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder()
                    .decode(message.getBytes(StandardCharsets.UTF_8)));
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStringParts() {
        // Reads the source file name of a frame from this class's own stack trace. A null name, or
        // a packed one without "ü", makes class initialization fail.
        String s = new Exception().getStackTrace()[constants[0]].getFileName();
        // A plain Java file name carries no packed parts, so stringParts stays null and
        // initStrings returns early.
        if (s.matches("[\\w$]+\\.java")) return;
        // Keeps the text after the first "ä" up to the last "ü", then splits it into parts on "ö".
        s = s.substring(s.indexOf("ä") + constants[1], s.lastIndexOf("ü"));
        stringParts = s.split("ö");
    }

    /**
     * The message is Base64-decoded to text. Each character is XORed with a key character chosen
     * by n modulo the key length, with n moving in step with i. A key of length zero throws
     * ArithmeticException on the first character.
     */
    private static String decryptXor(String message, String key) {
        message = new String(Base64.getDecoder().decode(
                message.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keys = key.toCharArray();
        for (int n = constants[0], i = n, l = message.toCharArray().length; isLessThan(i,
                l); i++)
            result.append((char) (message.toCharArray()[i] ^ keys[n++
                    % keys.length]));
        return String.valueOf(result);
    }
}
