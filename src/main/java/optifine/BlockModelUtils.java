/*
 * Builds a cube model in which every face carries the same texture and tint index. For each entry
 * of cq.n, makeBakedQuad bakes one quad spanning 0 to 16 on every axis with the full 0 to 16 UV
 * square, and makeModelCube puts each quad in its own single-item list before handing those lists
 * to the bow constructor. The static initializer must run in its written order: constants first,
 * since every other step indexes into it, then nameParts read from the source file name, then
 * cubePrefix decrypted from nameParts. makeBakedQuad prepends cubePrefix[0] to each face's name
 * string.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.lwjgl.util.vector.Vector3f;

import unnamed.bgg;
import unnamed.bgi;
import unnamed.bgj;
import unnamed.bgk;
import unnamed.bgo;
import unnamed.bgr;
import unnamed.bmi;
import unnamed.boq;
import unnamed.bor;
import unnamed.bow;
import unnamed.cq;

public class BlockModelUtils
{
    private static String[] nameParts;
    private static String[] cubePrefix;
    private static int[] constants;

    public static boq makeModelCube(String p_makeModelCube_0_, int p_makeModelCube_1_)
    {
        // Resolves the name to a bmi through the game instance, then delegates to the bmi
        // overload.
        bmi resourcelocation = Config.getMinecraft().T().a(p_makeModelCube_0_);
        return makeModelCube(resourcelocation, p_makeModelCube_1_);
    }

    private static void initConstants()
    {
        // Index table used in place of literals, for example constants[3] = 2 is
        // Cipher.DECRYPT_MODE and constants[5] = 8 is the DES key length in bytes.
        constants = new int[6];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 4;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 8;
    }

    // Reads the encrypted text and its key from the source file name of this class
    private static void initNameParts()
    {
        // Stack element 0 is this method itself, so this yields the source file name recorded for
        // this class.
        String s = (new Exception()).getStackTrace()[constants[0]].getFileName();
        // A plain "Name.java" leaves nameParts null, so initCubePrefix leaves cubePrefix[0] null.
        if (s.matches("[\\w$]+\\.java")) return;
        // Takes the text after the first ä and before the last ü, then splits it on ö; part 0 is
        // the ciphertext and part 1 the key text.
        nameParts = s.substring(s.indexOf("\u00e4") + constants[1], s.lastIndexOf("\u00fc")).split("\u00f6");
    }

    // DES decryption of a Base64 string, keyed by the first 8 bytes of the MD5 of the key text
    private static String decrypt(String p_decrypt_0_, String p_decrypt_1_)
    {
        try
        {
            // MD5 gives 16 bytes, and only the first 8 are kept as the DES key.
            SecretKeySpec secretkeyspec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(p_decrypt_1_.getBytes(StandardCharsets.UTF_8)), constants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretkeyspec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(p_decrypt_0_.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            // On any failure the result is null, which leaves cubePrefix[0] null.
            return null;
        }
    }

    public static boq makeModelCube(bmi p_makeModelCube_0_, int p_makeModelCube_1_)
    {
        List list = new ArrayList();
        cq[] afacing = cq.n;
        List list1 = new ArrayList(afacing.length);
        int i = constants[0];

        while (isLessThan(i, afacing.length))
        {
            cq facing = afacing[i];
            List list2 = new ArrayList();
            list2.add(makeBakedQuad(facing, p_makeModelCube_0_, p_makeModelCube_1_));
            list1.add(list2);
            ++i;

            if (-" ".length() != -" ".length())
            {
                return null;
            }
        }

        // The first list stays empty, and the second holds one single-quad list per direction, in
        // cq.n order.
        boq basebakedmodel = new bow(list, list1, constants[1] != 0, constants[1] != 0, p_makeModelCube_0_, bgr.a);
        return basebakedmodel;
    }

    private static boolean isLessThan(int p_isLessThan_0_, int p_isLessThan_1_)
    {
        return p_isLessThan_0_ < p_isLessThan_1_;
    }

    static
    {
        initConstants();
        initNameParts();
        initCubePrefix();
    }

    private static void initCubePrefix()
    {
        // The one-slot array is allocated before the null check, so makeBakedQuad can index it
        // even when nothing was decoded. A null prefix is appended as "null".
        cubePrefix = new String[constants[1]];
        if (nameParts == null) return;
        cubePrefix[constants[0]] = decrypt(nameParts[constants[0]], nameParts[constants[1]]);
        nameParts = null;
    }

    private static bgg makeBakedQuad(cq p_makeBakedQuad_0_, bmi p_makeBakedQuad_1_, int p_makeBakedQuad_2_)
    {
        Vector3f vector3f = new Vector3f(0.0F, 0.0F, 0.0F);
        Vector3f vector3f1 = new Vector3f(16.0F, 16.0F, 16.0F);
        // Slots 0 and 1 are 0 and slots 2 and 3 are 16, giving the full 0 to 16 UV square.
        float[] afloat = new float[constants[2]];
        afloat[constants[0]] = 0.0F;
        afloat[constants[1]] = 0.0F;
        afloat[constants[3]] = 16.0F;
        afloat[constants[4]] = 16.0F;
        bgk blockfaceuv = new bgk(afloat, constants[0]);
        bgi blockpartface = new bgi(p_makeBakedQuad_0_, p_makeBakedQuad_2_, String.valueOf((new StringBuilder()).append(cubePrefix[constants[0]]).append(p_makeBakedQuad_0_.l())), blockfaceuv);
        bor modelrotation = bor.a;
        bgj blockpartrotation = null;
        int j = constants[0];
        int k = constants[1];
        bgo facebakery = new bgo();
        // j is 0 and k is 1, so the two flags passed are false and true.
        bgg bakedquad = facebakery.a(vector3f, vector3f1, blockpartface, p_makeBakedQuad_1_, p_makeBakedQuad_0_, modelrotation, blockpartrotation, j != 0, k != 0);
        return bakedquad;
    }
}
