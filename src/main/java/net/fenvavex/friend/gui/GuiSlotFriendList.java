/*
 * Renders a scrollable list of Friend entries for a GuiFriendList parent, drawing for each row the
 * name, a second line built from getPlaying(), one of two icons picked by the favourite flag, a
 * head image and a bar coloured by the friend's state. Clicks and selection checks go to the
 * parent, which holds the selected index, while this list draws from the friends list it was
 * given. The static block fills an int table, reads an encoded table from the source file name,
 * then decrypts it into uiStrings; that order matters because each step reads what the step before
 * it filled.
 */
package net.fenvavex.friend.gui;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.friend.Friend;
import net.fenvavex.util.RenderUtil;

import net.minecraftforge.fml.client.GuiScrollingList;
import org.lwjgl.opengl.GL11;

import unnamed.ave;
import unnamed.avn;
import unnamed.avp;
import unnamed.bdc;
import unnamed.bfx;
import unnamed.jy;

public class GuiSlotFriendList extends GuiScrollingList {

    private ArrayList<Friend> friends;
    private GuiFriendList parent;
    /**
     * Layout offsets and array indexes for the whole class, filled once by initConstants before
     * any other code reads it.
     */
    private static int[] constants;
    /**
     * Encoded parts taken from the source file name; stays null when the name holds no table, and
     * is set back to null once decrypted.
     */
    private static String[] encodedStrings;
    /**
     * Text for the row label, the matched name and the two icon paths; an entry stays null if the
     * table was absent or its decryption failed.
     */
    private static String[] uiStrings;
    static {
        initConstants();
        initUIStrings();
        // initConstants has to run first, since both later steps index through constants.
        decryptStrings();
    }

    public GuiSlotFriendList(final GuiFriendList parent, final ArrayList<Friend> friends, final int width) {
        // The slot height passed here, constants[4], is also used by getContentHeight, so the two
        // must change together.
        super(ave.A(), width, parent.m, GuiSlotFriendList.constants[0], parent.m - GuiSlotFriendList.constants[1] + GuiSlotFriendList.constants[2], GuiSlotFriendList.constants[3], GuiSlotFriendList.constants[4], parent.l, parent.m);
        this.parent = parent;
        this.friends = friends;
    }

    @Override
    public void drawBackground() {
        this.parent.c();
    }

    @Override
    public int getSize() {
        return this.friends.size();
    }

    @Override
    public void elementClicked(final int index, final boolean doubleClick) {
        // doubleClick is ignored, so a single or double click on a row both just forward its
        // index.
        this.parent.selectFriendIndex(index);
    }

    @Override
    public boolean isSelected(final int index) {
        return this.parent.friendIndexSelected(index);
    }

    @Override
    public int getContentHeight() {
        // One slot height per friend plus a fixed margin; with three friends that is three times
        // constants[4] plus constants[5].
        return this.getSize() * GuiSlotFriendList.constants[4] + GuiSlotFriendList.constants[5];
    }

    @Override
    public void drawSlot(final int index, final int entryRight, final int slotTop, final int slotBuffer, final bfx tessellator) {
        // index comes from the scrolling list and must be below getSize(), otherwise get throws.
        final Friend friend = this.friends.get(index);
        final avn fontRenderer = this.parent.j.k;
        fontRenderer.a(friend.getName(), this.left + GuiSlotFriendList.constants[6], slotTop + GuiSlotFriendList.constants[7], GuiSlotFriendList.constants[8]);
        // The second line is shifted down by the font renderer's a field so it sits right under
        // the name.
        fontRenderer.a(GuiSlotFriendList.uiStrings[GuiSlotFriendList.constants[9]] + friend.getPlaying(), this.left + GuiSlotFriendList.constants[6], slotTop + GuiSlotFriendList.constants[7] + fontRenderer.a, GuiSlotFriendList.constants[8]);
        // A friend whose name matches uiStrings at constants[5], ignoring case, is marked
        // favourite on every draw, before the icon choice below reads that flag.
        if (isTrue(friend.getName().equalsIgnoreCase(GuiSlotFriendList.uiStrings[GuiSlotFriendList.constants[5]]) ? 1 : 0)) {
            friend.setFavorite((GuiSlotFriendList.constants[5] != 0));
        }
        // Both icons are drawn at the same spot, so exactly one appears per row.
        if (isTrue(friend.isFavorite() ? 1 : 0)) {
            RenderUtil.drawSquareTexture(new jy(GuiSlotFriendList.uiStrings[GuiSlotFriendList.constants[10]]), 4.0f, this.left + GuiSlotFriendList.constants[11], slotTop + GuiSlotFriendList.constants[3]);
        }
        else {
            RenderUtil.drawSquareTexture(new jy(GuiSlotFriendList.uiStrings[GuiSlotFriendList.constants[12]]), 4.0f, this.left + GuiSlotFriendList.constants[11], slotTop + GuiSlotFriendList.constants[3]);
        }
        final bdc playerInfo = this.parent.j.u().a(this.parent.j.u().e().getName());
        this.parent.j.P().a(playerInfo.g());
        this.parent.j.P().a(playerInfo.g());
        final int iconSize = GuiSlotFriendList.constants[13];
        avp.a(this.left + GuiSlotFriendList.constants[12], slotTop, 8.0f, 8.0f, GuiSlotFriendList.constants[14], GuiSlotFriendList.constants[14], iconSize, iconSize, 64.0f, 64.0f);
        // The bar runs from left plus constants[12] to left plus constants[15], starting
        // constants[13] below the row top, filled with the friend's state colour.
        RenderUtil.drawRect(this.left + GuiSlotFriendList.constants[12], slotTop + GuiSlotFriendList.constants[13], this.left + GuiSlotFriendList.constants[15], slotTop + GuiSlotFriendList.constants[13] + GuiSlotFriendList.constants[10], friend.getState().color().getRGB());
        // Resets the GL colour to white so drawing after this row starts untinted.
        GL11.glColor3f(1.0f, 1.0f, 1.0f);
    }

    /**
     * Returns the list itself, not a copy, so changes made by a caller show up on the next draw.
     */
    ArrayList<Friend> getFriends() {
        return this.friends;
    }

    /**
     * Each slot is a constant expression evaluated once at class load; entries serve both as pixel
     * offsets and as indexes into the string arrays, so changing one value affects both uses.
     */
    private static void initConstants() {
        (constants = new int[19])[0] = (0x1A ^ 0x4E ^ (0xE4 ^ 0x90));
        GuiSlotFriendList.constants[1] = (0xE4 ^ 0xB1 ^ (0x15 ^ 0x18));
        GuiSlotFriendList.constants[2] = (0x51 ^ 0x55);
        GuiSlotFriendList.constants[3] = (0x9E ^ 0x94);
        GuiSlotFriendList.constants[4] = (0x86 ^ 0xA5);
        GuiSlotFriendList.constants[5] = " ".length();
        GuiSlotFriendList.constants[6] = (3 ^ 0x22);
        GuiSlotFriendList.constants[7] = (40 + 92 - 123 + 121 ^ 78 + 102 - 165 + 124);
        GuiSlotFriendList.constants[8] = (0xFFFFFF & -" ".length());
        GuiSlotFriendList.constants[9] = ((0xFD ^ 0xAE ^ (0xE1 ^ 0xA8)) & (75 + 106 - 69 + 74 ^ 6 + 113 - -1 + 40 ^ -" ".length()));
        GuiSlotFriendList.constants[10] = "  ".length();
        GuiSlotFriendList.constants[11] = (0xB7 ^ 0x83 ^ (0xCC ^ 0x80));
        GuiSlotFriendList.constants[12] = "   ".length();
        GuiSlotFriendList.constants[13] = (0x40 ^ 0x58);
        GuiSlotFriendList.constants[14] = (29 + 99 - -52 + 23 ^ 8 + 15 - -144 + 28);
        GuiSlotFriendList.constants[15] = (0xDF ^ 0xC4);
        GuiSlotFriendList.constants[16] = (0x52 ^ 0x57);
        GuiSlotFriendList.constants[17] = (0x6F ^ 0x4C ^ (0xB9 ^ 0x9C));
        GuiSlotFriendList.constants[18] = (0x93 ^ 0x94);
    }

    /**
     * Callers pass 1 or 0 from a ternary; any nonzero value counts as true.
     */
    private static boolean isTrue(final int value) {
        return value != 0;
    }

    // The encoded string table is embedded in this class's source file name.
    private static void initUIStrings() {
        // constants[9] works out to 0, this method's own frame, so the name is this class's source
        // file. A null name, or a packed one without both markers, throws here and class loading fails.
        final String fileName = new Exception().getStackTrace()[GuiSlotFriendList.constants[9]].getFileName();
        // A plain name such as GuiSlotFriendList.java holds no table, so encodedStrings stays null
        // and decryptStrings leaves every uiStrings entry null.
        if (fileName.matches("[\\w$]+\\.java")) return;
        // The table lies between the first "ä", offset by constants[5], and the last "ü", with its
        // parts separated by "ö".
        encodedStrings = fileName.substring(fileName.indexOf("ä") + GuiSlotFriendList.constants[5], fileName.lastIndexOf("ü")).split("ö");
    }

    private static String decryptBlowfish(final String encoded, final String key) {
        try {
            // The 16-byte MD5 digest of the key text is used directly as the Blowfish key.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(GuiSlotFriendList.constants[10], secretKeySpec);
            // The input is Base64-decoded before the cipher runs, and the output is read as UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Any failure, such as bad Base64 or a wrong key, prints the trace and yields null, so
            // one bad entry does not stop class loading.
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(final String encoded, final String key) {
        try {
            // DES takes a shorter key than the 16-byte MD5 digest, so the digest is cut to
            // constants[14] bytes.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), GuiSlotFriendList.constants[14]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(GuiSlotFriendList.constants[10], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Each entry is decrypted from a pair of encoded parts: the text and its key.
    private static void decryptStrings() {
        // Even with no table, uiStrings gets constants[2] slots, so the index reads in drawSlot
        // stay in bounds and just find null.
        if (encodedStrings == null) { uiStrings = new String[GuiSlotFriendList.constants[2]]; return; }
        (uiStrings = new String[GuiSlotFriendList.constants[2]])[GuiSlotFriendList.constants[9]] = decryptBlowfish(GuiSlotFriendList.encodedStrings[GuiSlotFriendList.constants[9]], GuiSlotFriendList.encodedStrings[GuiSlotFriendList.constants[5]]);
        GuiSlotFriendList.uiStrings[GuiSlotFriendList.constants[5]] = decryptBlowfish(GuiSlotFriendList.encodedStrings[GuiSlotFriendList.constants[10]], GuiSlotFriendList.encodedStrings[GuiSlotFriendList.constants[12]]);
        GuiSlotFriendList.uiStrings[GuiSlotFriendList.constants[10]] = decryptBlowfish(GuiSlotFriendList.encodedStrings[GuiSlotFriendList.constants[2]], GuiSlotFriendList.encodedStrings[GuiSlotFriendList.constants[16]]);
        // The first three entries use Blowfish and only this last one uses DES.
        GuiSlotFriendList.uiStrings[GuiSlotFriendList.constants[12]] = decryptDes(GuiSlotFriendList.encodedStrings[GuiSlotFriendList.constants[17]], GuiSlotFriendList.encodedStrings[GuiSlotFriendList.constants[18]]);
        // Running this method again would hit the null check above and reset uiStrings to all
        // nulls.
        GuiSlotFriendList.encodedStrings = null;
    }
}
