/*
 * Lists every stored position of one material in a scrolling slot list, drawing the item icon, a
 * text line built from three strings and the position's n(), o() and p() values, and the item's
 * hover info when the mouse is over the icon. The material is picked from the parent screen's
 * block list by selectedIndex, which row count and drawing both use. The static initializer fills
 * the constants, reads string parts from this class's source file name in a stack trace, then
 * decrypts them into the three strings.
 */
package com.github.galroren.schematica.client.gui.control;

import com.github.galroren.core.client.gui.GuiHelper;
import com.github.galroren.schematica.client.util.BlockList;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.ave;
import unnamed.awi;
import unnamed.bfl;
import unnamed.bfx;
import unnamed.zx;

class GuiMaterialLocationSlot extends awi {
	private final GuiMaterialLocation guiMaterialLocation;
	protected int selectedIndex;

	private final ave minecraft;

    public GuiMaterialLocationSlot(final GuiMaterialLocation parent, final int selectedIndex) {
        // Passes 16, the parent's m minus 34, and 24 to the superclass.
        super(ave.A(), parent.l, parent.m, constants[0], parent.m - constants[1], constants[2]);
        // Sets -1 first; the argument overwrites it two lines later.
        this.selectedIndex = constants[3];
        this.minecraft = ave.A();
        this.guiMaterialLocation = parent;
        this.selectedIndex = selectedIndex;
    }
	
	@Override
	protected boolean a(final int slot) {
        return slot == this.selectedIndex;
	}

    @Override
    protected int d() {
        // Uses integer halves: with b 100 and c() 40 the result is 50 + 20 + 2 = 72.
        return this.b / constants[6] + c() / constants[6] + constants[6];
	}

    @Override
	protected void a() {
	}

    @Override
	protected void a(final int slot, final boolean selected, final int mouseX, final int mouseY) {
	}

    @Override
    protected void a(final int entry, final int entryRight, final int entryTop, final int par4, final int mouseXIn, final int mouseYIn) {
        // Every row reads the same material; entry picks which of its positions to show.
        final BlockList.WrappedItemStack wrappedItemStack = this.guiMaterialLocation.blockList.get(this.selectedIndex);
        final zx itemStack = wrappedItemStack.itemStack;
        final String name = wrappedItemStack.getItemStackDisplayName();
        final String amount = wrappedItemStack.getFormattedAmount();

        GuiHelper.drawItemStackWithSlot(this.minecraft.R, itemStack, entryRight, entryTop);

        // Joins decodedStrings 0, n(), decodedStrings 1, o(), decodedStrings 2 and p(), drawn 24
        // right and 6 down from the row origin in color 0xFFFFFF.
        this.guiMaterialLocation.c(this.minecraft.k, new StringBuilder().append(decodedStrings[constants[5]]).append(wrappedItemStack.positions.get(entry).n()).append(decodedStrings[constants[4]]).append(wrappedItemStack.positions.get(entry).o()).append(decodedStrings[constants[6]]).append(wrappedItemStack.positions.get(entry).p()).toString(), entryRight + constants[2], entryTop + constants[7], constants[8]);

        // The mouse must be strictly past entryRight and entryTop and at most 18 beyond; with
        // entryRight 10, x runs from 11 to 28.
        if ((mouseXIn > entryRight) && ((mouseYIn > entryTop) && ((mouseXIn <= entryRight + constants[9]) && (mouseYIn <= entryTop + constants[9])))) {
            this.guiMaterialLocation.a(itemStack, mouseXIn, mouseYIn);
            bfl.f();
        }
    }

    @Override
	protected int b() {
		// One row per stored position of the chosen material.
		return this.guiMaterialLocation.blockList.get(this.selectedIndex).positions.size();
	}

    @Override
	protected void drawContainerBackground(final bfx tessellator) {
	}

    private static String[] decodedStrings;
    private static String[] stringParts;

    // The encrypted string parts and their keys are stored in this class's source file name.
    private static void loadStringParts() {
        final Exception exception = new Exception();
        final StackTraceElement[] stackTraces = exception.getStackTrace();
        // Index 0 of a fresh stack trace is this method, so this gives this class's source file
        // name.
        final String className = stackTraces[constants[5]].getFileName();
        // A plain name leaves stringParts null, so every decodedStrings entry stays null.
        if (className.matches("[\\w$]+\\.java")) return;
        // Starts one character after the first ä, stops before the last ü, then splits on ö.
        final String substring = className.substring(className.indexOf("\u00e4") + constants[4], className.lastIndexOf("\u00fc"));
        stringParts = substring.split("\u00f6");
    }

    private static String blowfishDecrypt(final String encryptedMessage, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // Mode 2 is Cipher.DECRYPT_MODE; the key is the 16-byte MD5 digest of the key string.
            cipher.init(constants[6], secretKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any failure the stack trace is printed and null is returned.
        return null;
    }

    private static String xorDecode(String message, final String secret) {
        message = new String(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decoded = new StringBuilder();
        final char[] secretArray = secret.toCharArray();
        // The key index starts at 0 and wraps by modulo, so a 3-character key repeats every 3
        // characters.
        int secretInd = constants[5];
        for (final char cur : message.toCharArray()) {
            decoded.append((char) (cur ^ secretArray[secretInd % secretArray.length]));
            secretInd++;
        }
        return String.valueOf(decoded);
    }

    private static void initDecodedStrings() {
        decodedStrings = new String[constants[10]];
        if (stringParts == null) return;
        // Parts 0 and 1 give string 0, parts 2 and 3 give string 1, and parts 4 and 5 give string
        // 2 by XOR.
        decodedStrings[constants[5]] = blowfishDecrypt(stringParts[constants[5]], stringParts[constants[4]]);
        decodedStrings[constants[4]] = blowfishDecrypt(stringParts[constants[6]], stringParts[constants[10]]);
        decodedStrings[constants[6]] = xorDecode(stringParts[constants[11]], stringParts[constants[12]]);
        stringParts = null;
    }

    static {
        // Order matters: later steps read constants, and decoding needs the parts loaded.
        initConstants();
        loadStringParts();
        initDecodedStrings();
    }

    private static void initConstants() {
        constants = new int[13];
        constants[0] = 16;
        constants[1] = 34;
        constants[2] = 24;
        // The " ".length() forms give -1, 1, 2 and 3.
        constants[3] = -" ".length();
        constants[4] = " ".length();
        constants[5] = 0;
        constants[6] = "  ".length();
        constants[7] = 6;
        constants[8] = 0xFFFFFF;
        constants[9] = 18;
        constants[10] = "   ".length();
        constants[11] = 4;
        constants[12] = 5;
	}

    private static int[] constants;
}
