/*
 * Sends a configurable chat command on client ticks when a value read through cl().a() falls to a
 * threshold, at most once per feedTimer interval. Class loading runs initConstants,
 * loadStringTable and decodeStrings in that order, building the default command from a payload and
 * key embedded in the class's recorded source file name. The constructor copies that default into
 * feedCommand, so the static steps must finish first.
 */
package net.fenvavex.module.mods;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.module.Mod;
import net.fenvavex.module.TValue;
import net.fenvavex.util.Timer;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class AutoEat extends Mod {

	/**
	 * Payload at index 0 and key at index 1 until decodeStrings clears it; stays null when the
	 * file name carries no table.
	 */
	private static String[] encodedStrings;

	@TValue(name = "Feed Command")
    private String feedCommand;
    private Timer feedTimer = new Timer();
    /**
     * Filled by initConstants with 0, 1, 8 and 2, used as array indices, the DES key length and
     * the cipher mode.
     */
    private static int[] constants;
    @TValue(name = "Hunger to feed at", max = 19.5f, min = 1)
    private float minfood;
    private static String[] decodedStrings;

    static {
        initConstants();
        loadStringTable();
        decodeStrings();
    }

	@Override
	public void Disable() {
		super.Disable();
	}

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNotPositive(int n) {
        return n <= 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static void decodeStrings() {
        // Allocated before the null check so the constructor's read of index 0 yields null rather
        // than failing.
        AutoEat.decodedStrings = new String[constants[1]];
        if (encodedStrings == null) return;
        AutoEat.decodedStrings[constants[0]] = decryptDes9(encodedStrings[constants[0]], encodedStrings[constants[1]]);
        encodedStrings = null;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    // The encoded strings and their key are stored inside the source file name attribute.
    private static void loadStringTable() {
        // Frame 0 is this method, so this is the class's own source file attribute.
        final String fileName2 = new Exception().getStackTrace()[constants[0]].getFileName();
        if (fileName2.matches("[\\w$]+\\.java")) return;
        // Takes the text after the first ä up to the last ü and splits on ö; XäPöKü gives [P, K].
        encodedStrings = fileName2.substring(fileName2.indexOf("ä") + constants[1], fileName2.lastIndexOf("ü")).split("ö");
    }

    private static void initConstants() {
        (constants = new int[4])[0] = ((0x32 ^ 0x61) & ~(0xd3 ^ 0x80));
        constants[1] = " ".length();
        // 0x31 ^ 0x39 is 8, the DES key length in bytes.
        constants[2] = 0x9d ^ 0xac ^ (0x29 ^ 0x10);
        // 2 equals Cipher.DECRYPT_MODE.
        constants[3] = "  ".length();
    }

    private static int compareFloats(final float n, final float n2) {
        // A NaN argument gives 1, so a NaN reading never counts as at or below the threshold.
        return (n < n2) ? -1 : ((n != n2) ? 1 : 0);
    }

    @SubscribeEvent
	public void onTick(final TickEvent.ClientTickEvent clientTickEvent) {
		if (!isNotNull(this.mc.f) || !isNotNull(this.mc.h) || !isNonZero(enabled ? 1 : 0)) {
			return;
		}
		// With minfood 18, a reading of 18 compares to 0 and passes, while 18.5 gives 1 and does
		// not; bA.d must be false and the timer must have reached 4000.
		if (isZero(this.mc.h.bA.d ? 1 : 0) && isNotPositive(compareFloats(this.mc.h.cl().a(), this.minfood)) && isNonZero(this.feedTimer.hasReached(4000.0) ? 1 : 0)) {
			this.mc.h.e(this.feedCommand);
			// Resetting limits repeats to one per interval while the reading stays low.
			this.feedTimer.reset();
		}
	}

	@Override
	public void Enable() {
		super.Enable();
	}

    // Decrypts a Base64 DES payload using the first bytes of the key's MD5 digest.
    private static String decryptDes9(final String s, final String s2) {
        try {
            // MD5 gives 16 bytes; copyOf keeps the first 8 as the key.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), constants[2]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(constants[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // Returning null leaves the default command null instead of failing class loading.
            return null;
        }
    }

	public AutoEat() {
		super();
		this.feedCommand = AutoEat.decodedStrings[constants[0]];
		this.minfood = 18.0f;
	}
}
