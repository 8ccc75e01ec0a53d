/*
 * Queues timed text notifications in a static map and, on every UI tick, draws each live one as a
 * stacked box at the right edge with a progress bar that shrinks as its time runs out, removing
 * entries once their deadline passes. `add` stores a key of [duration, deadline in ms] and a value
 * of [message, title], and `tickUI` reads those slots back by index. The static block must fill
 * the int table first, because every later step indexes it. `tickUI` is only called after an
 * instance is built, since the constructor registers it with `EventSystem`.
 */
package net.fenvavex.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.Falcun;
import net.fenvavex.event.EnumEvent;
import net.fenvavex.event.EventSystem;
import net.fenvavex.event.TEvent;
import net.fenvavex.event.events.EventEmpty;
import net.fenvavex.fonts.Fonts;
import net.fenvavex.module.mods.PotionStatus;

import org.lwjgl.opengl.GL11;

import unnamed.ColorCodes;
import unnamed.Minecraft;
import unnamed.ScreenLayout;

public class NotifyManager
{
    private static int[] intConstants;
    /**
     * Array keys hash by identity, so each `add` makes a new entry even when the contents are
     * equal. `HashMap` order is not insertion order, so a row's stacking slot can change as other
     * rows expire.
     */
    private static HashMap<Long[], String[]> all;
    private static String[] sourceParts;
    private static String[] decodedStrings;

    static {
        initIntConstants();
        loadSourceParts();
        initDecodedStrings();
        all = new HashMap<Long[], String[]>();
    }

    public static void add(final long duration, final String message) {
        // The default title comes from `decodedStrings` slot 0, which stays null when no string
        // table was loaded from the file name.
        NotifyManager.all.put(new Long[] { duration, System.currentTimeMillis() + duration }, new String[] { message, NotifyManager.decodedStrings[intConstants[1]] });
    }

    public static void add(final String title, final long duration, final String message) {
        NotifyManager.all.put(new Long[] { duration, System.currentTimeMillis() + duration }, new String[] { message, title });
    }

    @TEvent(id = EnumEvent.TickUI)
    public void tickUI(final EventEmpty event) {
        // Nothing is drawn and nothing expires unless the enabled flag on the `PotionStatus` entry
        // is set, so stale entries pile up while it is off.
        if (isNonZero(Falcun.get.MM.get(PotionStatus.class).enabled ? 1 : 0)) {
            final ScreenLayout sr = new ScreenLayout(Minecraft.getMinecraft());
            final Iterator<Map.Entry<Long[], String[]>> iterator = NotifyManager.all.entrySet().iterator();
            // The row index starts at 0 and only advances for drawn rows, so an expired entry
            // leaves no gap in the stack.
            int count = intConstants[1];
            while (isNonZero(iterator.hasNext() ? 1 : 0)) {
                // The push/pop pair wraps every entry, including ones that are removed and not
                // drawn.
                GL11.glPushMatrix();
                final Map.Entry<Long[], String[]> entry = iterator.next();
                final long duration = entry.getKey()[intConstants[1]];
                final long endTime = entry.getKey()[intConstants[2]];
                // equals endTime - now
                final long timeLeft = System.currentTimeMillis() - endTime - (System.currentTimeMillis() - endTime) * 2L;
                final String[] values = entry.getValue();
                if (isNotPositive(compareLong(timeLeft, 0L))) {
                    // Removing through the iterator is what keeps the loop from throwing
                    // `ConcurrentModificationException` while it walks the map.
                    iterator.remove();
                }
                else {
                    final String title = values[intConstants[2]];
                    // The box is sized to the text plus a 4px margin, e.g. scaled width 480 and
                    // text width 100 give a left edge of 376.
                    final float rectLeft = sr.getScaledWidth() - intConstants[3] - Fonts.ubuntuFont.getStringWidth(ColorCodes.stripFormatting(new StringBuilder().append(values[intConstants[1]]).append(NotifyManager.decodedStrings[intConstants[2]]).append(ColorCodes.TIME_COLOR).append(Math.round(timeLeft / 1000L)).toString()));
                    // This is the inner span the progress bar can fill; with the example above it
                    // is 480 - 2 - 376 = 102.
                    final float width = sr.getScaledWidth() - intConstants[0] - rectLeft;
                    // Rows start at 40% of the screen height and step down 20px each, e.g. height
                    // 270 puts row 0 at 108 and row 1 at 128.
                    final float rectTop = sr.getScaledHeight() / 2.5f + count * intConstants[4];
                    RenderUtil.drawRect(rectLeft - 3.0f, rectTop - 1.0f, sr.getScaledWidth() - intConstants[0], rectTop + 13.0f, intConstants[5]);
                    // This is the share of time still left, e.g. 2500 ms of 5000 gives 50.
                    final double killPercentage = timeLeft / (double)duration * 100.0;
                    RenderUtil.drawRect(rectLeft - 3.0f, rectTop + 13.0f, sr.getScaledWidth() - intConstants[0], rectTop + 16.0f, intConstants[6]);
                    // The fill is anchored at the right edge and grows leftward with the time
                    // left. At 50% and width 102 its left edge is 480 - 6 - (51 - 1) = 424.
                    RenderUtil.drawRect((float)(sr.getScaledWidth() - intConstants[7]) - (float)(killPercentage / 100.0 * width - 1.0), rectTop + 13.0f, sr.getScaledWidth() - intConstants[0], rectTop + 14.0f, intConstants[8]);
                    // `timeLeft / 1000L` is integer division, so the seconds shown are truncated
                    // before rounding, e.g. 2999 ms shows 2.
                    Fonts.ubuntuFont.drawString(new StringBuilder().append(values[intConstants[1]]).append(NotifyManager.decodedStrings[intConstants[0]]).append(ColorCodes.TIME_COLOR).append(Math.round(timeLeft / 1000L)).toString(), rectLeft, rectTop, intConstants[9]);
                    ++count;
                }
                GL11.glPopMatrix();
            }
        }
    }

    public NotifyManager() {
        EventSystem.register(this);
    }

    private static void initIntConstants() {
        (intConstants = new int[13])[0] = "  ".length();
        NotifyManager.intConstants[1] = 0;
        NotifyManager.intConstants[2] = 1;
        NotifyManager.intConstants[3] = 4;
        NotifyManager.intConstants[4] = 20;
        NotifyManager.intConstants[5] = 0xCF323139;
        NotifyManager.intConstants[6] = 0xFF00751D;
        NotifyManager.intConstants[7] = 6;
        NotifyManager.intConstants[8] = 0xFF00FF40;
        NotifyManager.intConstants[9] = 0xCFFFFFFF;
        NotifyManager.intConstants[10] = "   ".length();
        NotifyManager.intConstants[11] = 5;
        NotifyManager.intConstants[12] = 8;
    }

    // The encrypted string table is carried in the source file name, between the "ä" and "ü" markers.
    private static void loadSourceParts() {
        // Frame 0 is this method, so the name is this class's source file. If a packed name
        // lacks a marker, the substring throws and class loading fails.
        final String fileName = new Exception().getStackTrace()[intConstants[1]].getFileName();
        // With a plain class-style file name nothing is loaded, `sourceParts` stays null, and
        // every decoded slot stays null.
        if (fileName.matches("[\\w$]+\\.java")) return;
        // The parts are read as three (data, key) pairs, so at least six pieces separated by "ö"
        // must be present.
        NotifyManager.sourceParts = fileName.substring(fileName.indexOf("ä") + intConstants[2], fileName.lastIndexOf("ü")).split("ö");
    }

    private static void initDecodedStrings() {
        // All three decoded slots stay null here, so any caller of slots 0 to 2 gets null.
        if (sourceParts == null) { NotifyManager.decodedStrings = new String[intConstants[10]]; return; }
        (NotifyManager.decodedStrings = new String[intConstants[10]])[intConstants[1]] = decodeBase64Xor(NotifyManager.sourceParts[intConstants[1]], NotifyManager.sourceParts[intConstants[2]]);
        NotifyManager.decodedStrings[intConstants[2]] = decryptBlowfish(NotifyManager.sourceParts[intConstants[0]], NotifyManager.sourceParts[intConstants[10]]);
        NotifyManager.decodedStrings[intConstants[0]] = decryptDes(NotifyManager.sourceParts[intConstants[3]], NotifyManager.sourceParts[intConstants[11]]);
        // The raw parts are dropped once decoded and are not read again.
        NotifyManager.sourceParts = null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static int compareLong(final long n, final long n2) {
        return Long.compare(n, n2);
    }

    private static boolean isNotPositive(final int n) {
        return n <= 0;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    /**
     * Base64-decodes the data as UTF-8, then XORs each char with the key repeated cyclically, e.g.
     * with a 3-char key the char at index 4 uses key char 1. An empty key makes the modulo throw
     * `ArithmeticException`.
     */
    private static String decodeBase64Xor(String s, final String theStr) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = theStr.toCharArray();
        int n = intConstants[1];
        final char[] array;
        final int length = (array = s.toCharArray()).length;
        int i = intConstants[1];
        while (isLessThan(i, length)) {
            final char c = array[i];
            sb.append((char)(c ^ charArray[n % charArray.length]));
            ++n;
            ++i;
        }
        return String.valueOf(sb);
    }

    private static String decryptBlowfish(final String s, final String s2) {
        try {
            // The 16-byte MD5 of the key string is the Blowfish key. The bare "Blowfish"
            // transformation uses the provider's default mode and padding. Any failure prints a
            // trace and yields null.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(intConstants[0], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(final String s, final String s2) {
        try {
            // A DES key is 8 bytes, so the 16-byte MD5 digest is cut to its first 8 bytes (slot 12
            // holds 8).
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), intConstants[12]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(intConstants[0], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
