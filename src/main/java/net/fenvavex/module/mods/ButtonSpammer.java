package net.fenvavex.module.mods;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.module.Mod;
import net.fenvavex.module.TCat;
import net.fenvavex.module.TMod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import unnamed.afh;
import unnamed.auh;
import unnamed.cj;

@TMod(name = "Button Spammer", cat = TCat.FACTIONS)
public class ButtonSpammer extends Mod
{
    @SubscribeEvent
    public void onTick(TickEvent.ClientTickEvent event)
    {
        if(!enabled)
            return;

        if(mc.h == null)
            return;

        if(mc.f == null)
            return;

        auh hit = mc.s;
        if(hit == null)
            return;

        if(mc.s != null)
        {
            // only act when the crosshair is on a block
            if(mc.s.a == auh.a.b)
            {
                final afh b = mc.f.p(hit.a()).c();
                cj pos = hit.a();

                if(b.f().equalsIgnoreCase(lookupStrings[0]))
                {
                    mc.c.a(mc.h, mc.f, mc.h.bA(), pos, hit.b, hit.c);
                    mc.h.bw();
                }
            }
        }
    }
    private static int[] indices;
    private static String[] lookupStrings;
    private static String[] sourceParts;

    static {
        initIndices();
        loadSourceParts();
        initLookupStrings();
    }

    private static boolean toBool(int integer) {
        if (integer != 0)
            return true;
        return false;
    }

    private static void loadSourceParts() {
        String fileName = new Exception().getStackTrace()[indices[0]].getFileName();
        if (fileName.matches("[\\w$]+\\.java")) return;
        sourceParts = fileName.substring((fileName.indexOf('ä') + indices[1]),
                fileName.lastIndexOf('ü')).split("\u00F6");
    }

    private static boolean isNull(Object object) {
        if (object == null)
            return true;
        return false;
    }

    private static boolean isNotNull(Object object) {
        if (object != null)
            return true;
        return false;
    }

    private static boolean isSameRef(Object object1, Object object2) {
        if (object1 == object2)
            return true;
        return false;
    }

    private static boolean isZero(int integer) {
        if (integer == 0)
            return true;
        return false;
    }

    private static void initIndices() {
        indices = new int[3];
        indices[0] = (0x82 ^ 0x9F) & ~(0x71 ^ 0x6C);
        indices[1] = "\u0020".length();
        indices[2] = "\u0020\u0020".length();
    }

    private static String decryptBlowfish(String encryptedString, String encryptKey) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(encryptKey.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(indices[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    private static void initLookupStrings() {
        lookupStrings = new String[indices[1]];
        if (sourceParts == null) return;
        lookupStrings[indices[0]] = decryptBlowfish(sourceParts[indices[0]],
                sourceParts[indices[1]]);
        sourceParts = null;
    }

    @Override
    public void Disable() {
        super.Disable();
    }

    @Override
    public void Enable() {
        super.Enable();
    }
}
