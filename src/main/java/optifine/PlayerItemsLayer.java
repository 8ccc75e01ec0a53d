/*
 * Adds a layer to each player renderer that, when capes are shown, draws per-player items with
 * that renderer's main model. register attaches one layer per RenderPlayer found in a map and
 * warns if none was found. a() forwards to renderEquippedItems, which hands the drawing to
 * PlayerConfigurations. A static block decrypts the warning message into strings before any method
 * uses it.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import unnamed.AbstractClientPlayer;
import unnamed.EntityLivingBase;
import unnamed.LayerRenderer;
import unnamed.ModelPlayer;
import unnamed.RenderPlayer;
import unnamed.bfl;

public class PlayerItemsLayer implements LayerRenderer
{
    private RenderPlayer renderPlayer = null;
    private static final String[] strings;
    private static String[] encodedStrings;
    private static int[] intConstants;
    
    static {
		// The integer table must be built first, because every later step indexes it.
		// encodedStrings is only needed for decryption, so it is dropped afterwards.
		initIntConstants();
		initStringsFromSource();
		strings = new String[intConstants[1]];
		initStrings();
		encodedStrings = null;
	}
    
    // Base64-decodes the input and XORs each character with the repeating key.
    private static String decrypt(String encoded, String key) {
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] chars = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8).toCharArray();
        int length = chars.length;
        int i = intConstants[0];
        // The key index advances with each character and wraps by modulo, so with a
        // three-character key, characters three positions apart share the same key character.
        while (PlayerItemsLayer.isLess(i, length)) {
            char ch = chars[i];
            stringBuilder.append((char)(ch ^ keyChars[keyIndex++ % keyChars.length]));
            ++i;
        }
        return String.valueOf(stringBuilder);
    }
    
    private static boolean isZero(int i) {
        if (i != 0) {
            return false;
        }
        return true;
    }
    
    private static boolean isNonZero(int i) {
        if (i != 0) {
            return true;
        }
        return false;
    }
    
    private static boolean isLess(int i, int limit) {
        if (i < limit) {
            return true;
        }
        return false;
    }

    public PlayerItemsLayer(RenderPlayer renderPlayerIn)
    {
        this.renderPlayer = renderPlayerIn;
    }

    /**
     * Only the entity, scale and partial ticks are used. Limb, age and head angles are ignored.
     */
    public void a(EntityLivingBase entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        this.renderEquippedItems(entitylivingbaseIn, scale, partialTicks);
    }

    public boolean b()
    {
        return intConstants[0] != 0;
    }

    protected void renderEquippedItems(EntityLivingBase entitylivingbaseIn, float scale, float partialTicks)
    {
        // Nothing is drawn unless capes are enabled and the entity is a client player. Other
        // living entities pass through untouched.
        if (isNonZero(Config.isShowCapes() ? 1 : 0)) {
        	if (entitylivingbaseIn instanceof AbstractClientPlayer) {
        		AbstractClientPlayer abstractclientplayer = (AbstractClientPlayer)entitylivingbaseIn;
        		bfl.c(1.0F, 1.0F, 1.0F, 1.0F);
        		bfl.C();
        		// The o and p calls are paired around the item render, so keep any new drawing
        		// between them.
        		bfl.o();
        		ModelPlayer modelplayer = this.renderPlayer.getMainModel();
        		PlayerConfigurations.renderPlayerItems(modelplayer, abstractclientplayer, scale, partialTicks);
        		bfl.p();
        	}
        }
    }

    public static void register(Map playerRenderMap)
    {
        Set set = playerRenderMap.keySet();
        // flag keeps its initial constant until some RenderPlayer gets a layer. An empty map, or
        // one with no RenderPlayer values, leaves it unchanged and triggers the warning.
        int flag = intConstants[0];
        for (Object key : set) {
            Object value = playerRenderMap.get(key);
            if (isNonZero(value instanceof RenderPlayer ? 1 : 0)) {
                RenderPlayer renderplayer = (RenderPlayer)value;
                PlayerItemsLayer playeritemslayer = new PlayerItemsLayer(renderplayer);
                renderplayer.addLayer(playeritemslayer);
                flag = intConstants[1];
            }
        }
        if (isZero(flag)) {
            Config.warn(strings[intConstants[0]]);
        }
    }
    
    private static void initStrings() {
		// If the file name held no encoded text, the message slot stays null and register passes
		// null to the warning.
		if (encodedStrings == null) return;
		PlayerItemsLayer.strings[intConstants[0]] = PlayerItemsLayer.decrypt(encodedStrings[intConstants[0]], encodedStrings[intConstants[1]]);
	}
    
    private static void initIntConstants() {
		intConstants = new int[2];
		intConstants[0] = (0x5d ^ 0x44) & ~(0x6a ^ 0x73);
		intConstants[1] = " ".length();
	}
    
    // The encoded strings are carried in this class's source file name attribute.
    private static void initStringsFromSource() {
		String fileName = new Exception().getStackTrace()[intConstants[0]].getFileName();
		// A plain class-style file name leaves encodedStrings null. Otherwise the text between the
		// first and last marker characters is split on a third marker into the ciphertext and its
		// key.
		if (fileName.matches("[\\w$]+\\.java")) return;
		encodedStrings = fileName.substring(fileName.indexOf("\u00e4") + intConstants[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
	}
}
