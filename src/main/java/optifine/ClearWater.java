/*
 * Sets the light opacity of still and flowing water from the clear-water setting. It then marks
 * loaded chunk columns around the view entity for re-render, from each column's lowest water block
 * up to its height, and logs how many columns it touched. The text of that log line is recovered
 * once in the static initializer: constants are filled into intArray, an encoded table is read
 * from this class's recorded source file name, and each fragment is decoded into decryptStorage.
 * All indices and bounds go through intArray, so it must be filled first.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.World;
import unnamed.Blocks;
import unnamed.BlockUtils;
import unnamed.BlockState;
import unnamed.ChunkProvider;
import unnamed.EmptyChunk;
import unnamed.Chunk;
import unnamed.Material;
import unnamed.Registry;
import unnamed.BlockPos;
import unnamed.Entity;

public class ClearWater
{
    /**
     * Segments split from the source file name. Indices up to 11 are read, so at least twelve
     * segments are expected. Set to null once decoding is done.
     */
    private static String[] stringStore;
    /**
     * Holds five decoded message fragments in slots 0 to 4. A slot stays null when the table was
     * not found or when its decoding failed.
     */
    private static String[] decryptStorage;
    /**
     * Constants filled by initIntConstants, for example [0]=3, [1]=1, [2]=16, [3]=512, [4]=0,
     * [5]=4, [6]=2, [10]=8.
     */
    private static final int[] intArray = new int[12];

    static
    {
        // Must run before loadStringTable and the decode calls, since they index through intArray,
        // which reads as all zeros until it is filled.
        initIntConstants();
        loadStringTable();

        decryptStorage = new String[intArray[7]];
        // Null when loadStringTable returned early, in which case every slot of decryptStorage
        // stays null.
        if (stringStore != null) {
        decryptStorage[intArray[4]] = decryptDES(stringStore[intArray[4]], stringStore[intArray[1]]);
        decryptStorage[intArray[1]] = decodeBase64(stringStore[intArray[6]], stringStore[intArray[0]]);
        decryptStorage[intArray[6]] = decryptDES(stringStore[intArray[5]], stringStore[intArray[7]]);
        decryptStorage[intArray[0]] = decodeBase64(stringStore[intArray[8]], stringStore[intArray[9]]);
        decryptStorage[intArray[5]] = decryptBlowfish(stringStore[intArray[10]], stringStore[intArray[11]]);
        stringStore = null;
        }
    }

    /**
     * With settings present, water opacity becomes 3, or 1 when ofClearWater is set. The world
     * pass below runs whether or not settings is null.
     */
    public static void updateWaterOpacity(Registry settings, World world)
    {
        if (isNotNull(settings))
        {
            int i = intArray[0];

            if (isNonZero(settings.ofClearWater ? 1 : 0))
            {
                i = intArray[1];
            }

            BlockUtils.setLightOpacity(Blocks.water, i);
            BlockUtils.setLightOpacity(Blocks.flowingWater, i);
        }

        if (isNotNull(world))
        {
            ChunkProvider worldProvider = world.getChunkProvider();

            if (isNotNull(worldProvider))
            {
                Entity entity = Config.getMinecraft().getRenderViewEntity();

                if (isNotNull(entity))
                {
                    // The cast happens before the division, which truncates toward zero: posX -5.5
                    // gives -5 / 16 = 0, the same chunk as posX 5.5.
                    int j = (int) entity.posX / intArray[2];
                    int k = (int) entity.posZ / intArray[2];
                    // Scans chunks from j-512 up to but excluding j+512, which is 1024 per axis.
                    // l1 counts the columns marked.
                    int l = j - intArray[3];
                    int i1 = j + intArray[3];
                    int j1 = k - intArray[3];
                    int k1 = k + intArray[3];
                    int l1 = intArray[4];

                    for (int i2 = l; isLessThan(i2, i1); ++i2)
                    {
                        for (int j2 = j1; isLessThan(j2, k1); ++j2)
                        {
                            // Only chunks that already exist are visited. provideChunk may still
                            // return an EmptyChunk, which is skipped.
                            if (isNonZero(worldProvider.chunkExists(i2, j2) ? 1 : 0))
                            {
                                Chunk chunkgenerator = worldProvider.provideChunk(i2, j2);

                                if (isNotNull(chunkgenerator) && isZero(chunkgenerator instanceof EmptyChunk ? 1 : 0))
                                {
                                    // Shifting by 4 gives the chunk's first block coordinate, so
                                    // chunk 3 covers x 48 to 63.
                                    int k2 = i2 << intArray[5];
                                    int l2 = j2 << intArray[5];
                                    int i3 = k2 + intArray[2];
                                    int j3 = l2 + intArray[2];
                                    // These two positions are reused for every column and block
                                    // via setXyz instead of being created per block.
                                    BlockPosM blockposm = new BlockPosM(intArray[4], intArray[4], intArray[4]);
                                    BlockPosM blockposm1 = new BlockPosM(intArray[4], intArray[4], intArray[4]);

                                    for (int k3 = k2; isLessThan(k3, i3); ++k3)
                                    {
                                        for (int l3 = l2; isLessThan(l3, j3); ++l3)
                                        {
                                            blockposm.setXyz(k3, intArray[4], l3);
                                            // The Y of this height position bounds the upward scan
                                            // that starts at y 0.
                                            BlockPos blockpos = world.getHeight(blockposm);

                                            for (int i4 = intArray[4]; isLessThan(i4, blockpos.getY()); ++i4)
                                            {
                                                blockposm1.setXyz(k3, i4, l3);
                                                BlockState iblockstate = world.getBlockState(blockposm1);

                                                if (!isSame(iblockstate.getBlock().getMaterial(), Material.water))
                                                {
                                                    continue;
                                                }

                                                // Marks from the lowest water block up to the
                                                // height, counts the column, then breaks so that
                                                // each column is marked at most once.
                                                world.markBlocksDirtyVertical(k3, l3, blockposm1.getY(), blockpos.getY());
                                                ++l1;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The middle fragment is slot 0 off the game thread and slot 1 on it. It is
                    // joined between slots 2 and 3, followed by the count and slot 4.
                    if (isPositive(l1))
                    {
                        String s = decryptStorage[intArray[4]];

                        if (isNonZero(Config.isMinecraftThread() ? 1 : 0))
                        {
                            s = decryptStorage[intArray[1]];
                        }

                        Config.dbg(new StringBuilder().append(decryptStorage[intArray[6]]).append(s).append(decryptStorage[intArray[0]]).append(l1).append(decryptStorage[intArray[5]]).toString());
                    }
                }
            }
        }
    }

    /**
     * Base64-decodes the text and keys DES with the first 8 bytes of the MD5 of the key string.
     * Mode 2 is Cipher.DECRYPT_MODE, under the provider's default transformation. Any exception
     * prints its trace and yields null.
     */
    private static String decryptDES(String encryptedText, String decryptionKey)
    {
        try
        {
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));

            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] keyBytes = Arrays.copyOf(md.digest(decryptionKey.getBytes(StandardCharsets.UTF_8)), intArray[10]);

            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intArray[6], secretKey);
            return new String(cipher.doFinal(encryptedBytes), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each slot is computed at run time. For example, slot 3 is -0x3DD8 & 0x3FD7, which leaves
     * only bit 0x200, that is 512.
     */
    private static void initIntConstants()
    {

        intArray[0] = ("   ".length());
        intArray[1] = " ".length();
        intArray[2] = 0xe ^ 0x1e;
        intArray[3] = -(~0x201 & 0x3FD9) & (~0x28 & 0x3FFF);
        intArray[4] = (0x5c ^ 0x3d) & ~(0xe3 ^ 0x82);
        intArray[5] = 7 ^ 3;
        intArray[6] = "  ".length();
        intArray[7] = 0x95 ^ 0x90;
        intArray[8] = 0x50 ^ 0x56;
        intArray[9] = 0x51 ^ 0x56;
        intArray[10] = 0x1d ^ 0x15;
        intArray[11] = 0xd2 ^ 0xaa ^ (0xb3 ^ 0xc2);
    }

    /**
     * Base64-decodes the text, then XORs each char with the key char at the same index modulo key
     * length, so index 5 with a 3-char key uses key char 2. An empty key makes the modulo throw
     * ArithmeticException. Unlike the cipher methods, nothing here catches exceptions.
     */
    private static String decodeBase64(String encryptedText, String decryptionKey)
    {
        encryptedText = new String(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedText = new StringBuilder();
        char[] decryptionKeyArray = decryptionKey.toCharArray();
        int i = intArray[4];
        char[] textCharArray = encryptedText.toCharArray();
        int len3 = textCharArray.length;
        int j2 = intArray[4];

        // XOR each character with the repeating key
        while (isLessThan(j2, len3))
        {
            char c = textCharArray[j2];
            decodedText.append((char) (c ^ decryptionKeyArray[i % decryptionKeyArray.length]));
            ++i;
            ++j2;
        }

        return String.valueOf(decodedText);
    }

    /**
     * Works like decryptDES, but uses Blowfish keyed with the full 16-byte MD5 digest.
     */
    private static String decryptBlowfish(String encryptedText, String decryptionKey)
    {
        try
        {
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));

            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] keyBytes = md.digest(decryptionKey.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intArray[6], secretKey);
            return new String(cipher.doFinal(encryptedBytes), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    // The string table is embedded in the source file name recorded in the stack trace
    private static void loadStringTable()
    {
        // Element 0 of a new exception's stack trace is this method's own frame, so getFileName
        // returns the source file name recorded for this class.
        Exception e = new Exception();
        StackTraceElement traceElement = e.getStackTrace()[intArray[4]];
        String fileName = traceElement.getFileName();
        // A plain identifier-style .java name carries no table, so stringStore stays null.
        if (fileName.matches("[\\w$]+\\.java")) return;
        // The table lies between the first ä, skipped by adding 1, and the last ü. Its entries are
        // separated by ö.
        String encryptedResourcesString = fileName.substring(fileName.indexOf("\u00E4") + intArray[1], fileName.lastIndexOf("\u00FC"));
        stringStore = encryptedResourcesString.split("\u00F6");
    }

    /**
     * These helpers each wrap a single comparison. isSame compares references, which is how the
     * water material is matched.
     */
    private static boolean isNotNull(Object object)
    {
        return object != null;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static boolean isSame(Object object1, Object object2)
    {
        return object1 == object2;
    }

    private static boolean isPositive(int value)
    {
        return value > 0;
    }

    private static boolean isLessThan(int x, int y)
    {
        return x < y;
    }

}
