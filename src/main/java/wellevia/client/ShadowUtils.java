/*
 * Picks the order in which render chunks are visited for the shadow pass. When the shadow render
 * distance from Shaders is positive and below a bound derived from chunkDistance, it builds an
 * IteratorRenderChunks between two positions offset from the entity's shifted coordinates along a
 * direction built from an angle at partialTicks and Shaders.sunPathRotation. Otherwise it iterates
 * the renderChunks.f array in array order. The static initializer fills the constants array before
 * any call.
 */
package wellevia.client;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import unnamed.bdb;
import unnamed.bga;
import unnamed.bht;
import unnamed.cj;
import unnamed.ns;
import unnamed.pk;

public class ShadowUtils
{
	private static int[] shadowChunkConstants;
	
    public static Iterator<bht> makeShadowChunkIterator(bdb world, double partialTicks, pk entity, int chunkDistance, bga renderChunks)
    {
        float f = Shaders.getShadowRenderDistance();

        // Both checks are strict, so a distance exactly 0 or exactly equal to the bound takes the
        // plain-array branch. A NaN distance gets -1 from compareFloat and falls there too.
        if (isPositive(compareFloat(f, 0.0F)) && isNegative(compareFloatInverse(f, ((chunkDistance - shadowChunkConstants[0]) * shadowChunkConstants[1]))))
        {
        	int i = ns.f(f / 16.0F) + shadowChunkConstants[0];
        	float f1 = world.d((float)partialTicks);
        	// Converts degrees to radians, since 0.017453292 is about π/180.
        	float f2 = Shaders.sunPathRotation * 0.017453292F;

            // An angle strictly between π/2 and 3π/2 (4.712389) is shifted by π, which flips the
            // direction built below.
            if (isPositive(compareFloat(f1, ((float)Math.PI / 2F))) && isNegative(compareFloatInverse(f1, 4.712389F)))
            {
                f1 += (float)Math.PI;
            }

            float f5 = f1;
            float f6 = -ns.a(f5);
            float f7 = ns.b(f5) * ns.b(f2);
            float f8 = -ns.b(f5) * ns.a(f2);

            double d0 = entity.s;
            double d1 = entity.t;
            double d2 = entity.u;
            int j = ns.c(d0) >> shadowChunkConstants[2];
            int k = ns.c(d1) >> shadowChunkConstants[2];
            int l = ns.c(d2) >> shadowChunkConstants[2];
            cj blockpos = new cj(j, k, l);
            // blockpos1 lies i units against that direction and blockpos2 lies chunkDistance units
            // along it.
            cj blockpos1 = blockpos.a((double)((float)(-f6) * (float)i), (double)((float)(-f7) * (float)i), (double)((float)(-f8) * (float)i));
            cj blockpos2 = blockpos.a((double)((float)f6 * (float)chunkDistance), (double)((float)f7 * (float)chunkDistance), (double)((float)f8 * (float)chunkDistance));
            IteratorRenderChunks iteratorrenderchunks = new IteratorRenderChunks(renderChunks, blockpos1, blockpos2, i, i);
            return iteratorrenderchunks;
        }
        else
        {
            // Arrays.asList wraps the array without copying it, so the iterator sees the array's
            // current contents.
            List<bht> list = Arrays.<bht>asList(renderChunks.f);
            Iterator<bht> iterator = list.iterator();
            return iterator;
        }
    }

    private static boolean isNegative(int par0)
    {
        return par0 < 0;
    }

    private static boolean isPositive(int par0)
    {
        return par0 > 0;
    }

    private static int compareFloat(float par0, float par1)
    {
        // Returns -1 when either value is NaN, while compareFloatInverse returns 1 in that case.
        return par0 > par1 ? 1 : (par0 == par1 ? 0 : -1);
    }

    private static int compareFloatInverse(float par0, float par1)
    {
        return par0 < par1 ? -1 : (par0 == par1 ? 0 : 1);
    }

    private static void initConstants()
    {    	
    	shadowChunkConstants = new int[3];
    	shadowChunkConstants[0] = " ".length();
    	shadowChunkConstants[1] = 0xa1 ^ 0xaa ^ (0xdf ^ 0xc4);
    	shadowChunkConstants[2] = 0xac ^ 0xa8;
    }

    /**
     * Runs initConstants when the class is initialized, so the array is set before
     * makeShadowChunkIterator reads it.
     */
    static
    {    	
        initConstants();
    }
}
