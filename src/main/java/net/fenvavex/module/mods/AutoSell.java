/*
 * Sends a configurable chat command on client ticks once no entry of the array bi.a is null, at
 * most once per sellTimer interval of 1200. Static initialization runs initConstants,
 * loadStringTable and decodeStrings in that order to build the default command from a Base64
 * payload XORed with a key, both taken from the class's recorded source file name. The constructor
 * copies that default into sellCommand, which onTick then sends.
 */
package net.fenvavex.module.mods;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.fenvavex.module.Mod;
import net.fenvavex.module.TValue;
import net.fenvavex.util.Timer;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class AutoSell extends Mod {

    /**
     * One entry, the default sell command, left null when no table is found.
     */
    private static String[] decodedStrings;
	@TValue(name = "Sell Command")
    private String sellCommand;
    private static int[] constants;
    /**
     * Payload at index 0 and XOR key at index 1, held only during class initialization.
     */
    private static String[] encodedStrings;
    private Timer sellTimer = new Timer();

    static {
        initConstants();
        loadStringTable();
        decodeStrings();
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    @SubscribeEvent
	public void onTick(final TickEvent.ClientTickEvent clientTickEvent) {
		if (!isNotNull(this.mc.f) || !isNotNull(this.mc.h) || !isNonZero(enabled ? 1 : 0)) {
			return;
		}
		if (isZero(this.mc.h.bA.d ? 1 : 0)) {
			// Count the empty inventory slots; sell only once the inventory is full.
			int n2 = constants[0];
			// Scans the whole array each tick, counting every null entry as empty.
			for (int i = constants[0]; isLessThan(i, this.mc.h.bi.a.length); ++i) {
				if (isNull(this.mc.h.bi.a[i])) {
					++n2;
				}
			}
			// A single null anywhere blocks the command; the timer must also have reached 1200.
			if (isZero(n2) && isNonZero(this.sellTimer.hasReached(1200.0) ? 1 : 0)) {
				this.mc.h.e(this.sellCommand);
				this.sellTimer.reset();
			}
		}
	}

    // The encoded strings and their key are stored inside the source file name attribute.
    private static void loadStringTable() {
        final String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
        // A plain name such as AutoSell.java leaves encodedStrings null and the default command
        // null.
        if (fileName.matches("[\\w$]+\\.java")) return;
        AutoSell.encodedStrings = fileName.substring(fileName.indexOf("ä") + constants[1], fileName.lastIndexOf("ü")).split("ö");
    }

    // Base64-decodes the payload and XORs it with the repeating key.
    private static String decodeXorString(String s, final String s2) {
        // The decoded bytes are read back as UTF-8, so the XOR below works per char, not per byte.
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = constants[0];
        for (char c : s.toCharArray()) {
            // The key repeats cyclically: with a three-char key, payload index 4 uses key char 1.
            sb.append((char)(c ^ charArray[n % charArray.length]));
            ++n;
        }
        return String.valueOf(sb);
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

	@Override
	public void Enable() {
		super.Enable();
	}

	@Override
	public void Disable() {
		super.Disable();
	}

	public AutoSell() {
		super();
		this.sellCommand = AutoSell.decodedStrings[constants[0]];
	}

    private static void decodeStrings() {
        AutoSell.decodedStrings = new String[constants[1]];
        if (encodedStrings == null) return;
        // Needs at least two split segments: payload first, key second.
        AutoSell.decodedStrings[constants[0]] = decodeXorString(AutoSell.encodedStrings[constants[0]], AutoSell.encodedStrings[constants[1]]);
        AutoSell.encodedStrings = null;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static void initConstants() {
        (constants = new int[2])[0] = ((0x3D ^ 0x1D) & ~(0x22 ^ 0x2));
        constants[1] = " ".length();
    }
}
