/*
 * Shows a friends screen: a scrolling list of the friend manager's friends, filtered by a search
 * field and ordered by status. The list is built when the screen is laid out. Each tick, the
 * search text is compared with the text the list was last built for, and the list is rebuilt when
 * they differ. Mouse clicks and the draw pass test the same rectangles near the list's top-right
 * corner, so a highlighted icon matches the region that reacts to a click. Display strings come
 * from a static table filled once when the class loads, and every layout offset and colour is read
 * from a shared integer table.
 */
package net.fenvavex.friend.gui;

import java.awt.Color;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.Falcun;
import net.fenvavex.friend.Friend;
import net.fenvavex.util.RenderUtil;
import net.minecraftforge.fml.client.GuiScrollingList;

import org.lwjgl.opengl.GL11;

import unnamed.ave;
import unnamed.avn;
import unnamed.avp;
import unnamed.avr;
import unnamed.avs;
import unnamed.avw;
import unnamed.axu;
import unnamed.bdc;
import unnamed.bfl;
import unnamed.jy;

public class GuiFriendList extends axu {
    public GuiSlotFriendList friendList;
    /**
     * Local copy of the friends that pass the current filter, kept in sorted order; the list
     * widget receives this reference when the screen is laid out.
     */
    private ArrayList<Friend> friends;
    private GuiScrollingList friendInfo;
    private avw search;
    /**
     * The search text the friends list was last built for; the tick handler compares it with the
     * live text to decide whether to rebuild.
     */
    private String lastFilterText;

    /**
     * Integer table used for offsets, sizes, colours, indices and mode flags throughout the class;
     * it must be filled before any other static initialiser reads it.
     */
    private static int[] constants;
    private static void initConstants() {
        constants = new int[46];
        constants[0] = -" ".length();
        constants[1] = " ".length();
        constants[2] = (0xDA ^ 0x83) & ~(0x56 ^ 0xF);
        constants[3] = 92 + 125 - 181 + 114;
        constants[4] = 0xFA ^ 0xB7 ^ (0xEB ^ 0xAC);
        constants[5] = 52 + 59 - -45 + 46 ^ 54 + 38 - 34 + 86;
        constants[6] = 0x9A ^ 0x8E;
        constants[7] = (0xB3 ^ 0x84) + (0xDE ^ 0x8E) - (0x61 ^ 0x29) + (1 ^ 0x58);
        constants[8] = 0xD7 ^ 0x95;
        constants[9] = 0x10 ^ 0xD;
        constants[10] = 0x5D ^ 0x53 ^ (0x8B ^ 0xBB);
        constants[11] = 0x43 ^ 0x4C;
        constants[12] = 0x2F ^ 0x24;
        constants[13] = "  ".length();
        constants[14] = 0x2B ^ 0x35;
        constants[15] = 0x57 ^ 0x47 ^ (0x94 ^ 0xC1);
        constants[16] = 35 + 39 - -49 + 30 ^ 162 + 62 - 208 + 149;
        constants[17] = -(~0x2F20 & 0x3F21) & (~0x10 & 0xD7FDFA);
        constants[18] = 0xF ^ 0x17 ^ (0xFE ^ 0xA0);
        constants[19] = 0xA5 ^ 0xBA;
        constants[20] = 113 + 117 - 38 + 10 + (0xD8 ^ 0x84) - (0x5D ^ 0x34) + (0x5A ^ 0x18);
        constants[21] = 9 ^ 0x2A;
        constants[22] = 0xD ^ 0x3F;
        constants[23] = 0x2D ^ 0x6C;
        constants[24] = 0x3B ^ 0x1A;
        constants[25] = 0xB1 ^ 0xB4 ^ (0x82 ^ 0x96);
        constants[26] = 3 ^ 0x53 ^ (0xC7 ^ 0xBF);
        constants[27] = 8 + 133 - 62 + 136;
        constants[28] = 0x52 ^ 0x5E;
        constants[29] = 0x63 ^ 0x35 ^ (0x2E ^ 0x1C);
        constants[30] = "   ".length();
        constants[31] = 0x90 ^ 0x95;
        constants[32] = 64 + 194 - 130 + 95 ^ 9 + 14 - -166 + 6;
        constants[33] = -" ".length() & (~0 & 0xFFFFFF);
        constants[34] = 0x81 ^ 0x85;
        constants[35] = 59 + 127 - 106 + 56 ^ 114 + 120 - 95 + 3;
        constants[36] = 7 ^ 0;
        constants[37] = 0xCA ^ 0xBC ^ (0x47 ^ 0x27);
        constants[38] = 0x45 ^ 0x4D;
        constants[39] = 3 ^ 0xA;
        constants[40] = 0xDA ^ 0xC2;
        constants[41] = 0xCA ^ 0xC7;
        constants[42] = 46 + 47 - 50 + 106 ^ 46 + 63 - -23 + 23;
        constants[43] = 0xE ^ 0x50 ^ (0xC7 ^ 0x89);
        constants[44] = 103 + 161 - 122 + 22 ^ 125 + 152 - 133 + 38;
        constants[45] = 13 + 54 - -45 + 65 ^ 115 + 0 - -25 + 22;
    }

    private int buttonMargin;
    /**
     * Index of the highlighted row; it may hold a value outside the list's bounds, in which case
     * selectedFriend is null.
     */
    private int selected;
    private Friend selectedFriend;
    private int listWidth;

    private static String[] decodedStrings;
    /**
     * Pieces read from the source file name: alternating encoded text and key strings, consumed by
     * initStrings and then released.
     */
    private static String[] keyParts;

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }

    private static boolean isLessOrEqual(final int n, final int n2) {
        return n <= n2;
    }

    /**
     * Base64-decodes the text, then runs it through a Blowfish cipher whose key is the 16-byte MD5
     * digest of the UTF-8 key string; the cipher mode comes from a table entry. Any failure,
     * including a bad Base64 string or a wrong key, is printed and yields null, so callers can
     * receive null entries.
     */
    private static String decryptBlowfish(String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(GuiFriendList.constants[13], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }catch(final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }

    @SuppressWarnings("unchecked")
    public GuiFriendList() {
        // Starts with a selection index and a margin from the table. The initial filter text may
        // be null if the string table was left empty; in that case equals fails on the first tick
        // and the list is rebuilt then.
        this.selected = GuiFriendList.constants[0];
        this.buttonMargin = GuiFriendList.constants[1];
        this.lastFilterText = GuiFriendList.decodedStrings[GuiFriendList.constants[2]];
        // Works on a clone so that later filtering and sorting never clear or reorder the
        // manager's own list.
        this.friends = (ArrayList<Friend>) Falcun.get.friendManager.getFriends().clone();
    }

    @Override
    protected void a(final char c, final int n) throws IOException {
        super.a(c, n);
        // Keystrokes also reach the search field; the filter takes effect on the next tick, not
        // here.
        this.search.a(c, n);
    }

    @Override
    public void b() {
        // Lays out the screen from the current scaled resolution: the list sits against the right
        // edge, and the search field sits just above the list. A resize re-runs this, so positions
        // always follow the window.
        final avr resolution = new avr(ave.A());
        this.friendList = new GuiSlotFriendList(this, this.friends, this.listWidth);
        this.friendList.listWidth = GuiFriendList.constants[3];
        this.friendList.screenHeight = GuiFriendList.constants[4];
        this.friendList.listHeight = GuiFriendList.constants[4];
        this.friendList.top = GuiFriendList.constants[5];
        this.friendList.bottom = resolution.b() - GuiFriendList.constants[6];
        this.friendList.right = resolution.a();
        this.friendList.left = resolution.a() - GuiFriendList.constants[7];
        // The search field is placed relative to the list, so it must be created after the list's
        // left and top are set.
        this.search = new avw(GuiFriendList.constants[2], this.getFontRenderer(), this.friendList.left + GuiFriendList.constants[8], this.friendList.top - GuiFriendList.constants[9], GuiFriendList.constants[10], GuiFriendList.constants[11]);
        this.search.b(GuiFriendList.constants[2] != 0);
        this.search.d(GuiFriendList.constants[1] != 0);
        this.search.a(GuiFriendList.constants[2] != 0);
        final boolean b = false;
        // Online friends first: higher status value sorts earlier
        Collections.sort(this.friends, new Comparator<Friend>() {
            @Override
            public int compare(final Friend user, final Friend anotherUser) {
                return anotherUser.getState().status() - user.getState().status();
            }
        });
    }

    /**
     * Draws one text line at the given position and returns the y for the next line, so callers
     * can chain calls as y = drawLine(s, x, y).
     */
    public int drawLine(final String s, final int n, final int n2) {
        this.q.a(s, n, n2, GuiFriendList.constants[17]);
        return n2 + GuiFriendList.constants[4];
    }

    @Override
    protected void a(final int n, final int n2, final int n3) throws IOException {
        int b;
        // First hit test: a small rectangle just left of the list's right edge and above its top.
        // The draw method repeats the same bounds for the hover highlight, so change both
        // together.
        if (isGreaterOrEqual(n, this.friendList.right - GuiFriendList.constants[12]) && isLessOrEqual(n, this.friendList.right - GuiFriendList.constants[13]) && isGreaterOrEqual(n2, this.friendList.top - GuiFriendList.constants[14]) && isLessOrEqual(n2, this.friendList.top - GuiFriendList.constants[6])) {
            b = GuiFriendList.constants[1];
        }
        else {
            b = GuiFriendList.constants[2];
        }
        final int b2 = b;
        int b3;
        // Second hit test, for a different icon above the list; a left click inside it closes the
        // screen, as handled below.
        if (isGreaterOrEqual(n, this.friendList.right - GuiFriendList.constants[4]) && isLessOrEqual(n, this.friendList.right - GuiFriendList.constants[13]) && isGreaterOrEqual(n2, this.friendList.top - GuiFriendList.constants[15]) && isLessOrEqual(n2, this.friendList.top - GuiFriendList.constants[16])) {
            b3 = GuiFriendList.constants[1];
        }
        else {
            b3 = GuiFriendList.constants[2];
        }
        final int b4 = b3;
        super.a(n, n2, n3);
        this.search.a(n, n2, n3);
        // A click with the button that has code constants[1], landing inside the search field's
        // box, replaces the field's text with a stored string.
        if (isEqual(n3, GuiFriendList.constants[1]) && isGreaterOrEqual(n, this.search.a) && isLess(n, this.search.a + this.search.i) && isGreaterOrEqual(n2, this.search.f) && isLess(n2, this.search.f + this.search.j)) {
            this.search.a(GuiFriendList.decodedStrings[GuiFriendList.constants[1]]);
        }
        if (isZero(n3) && isNonZero(b2) && isZero(this.search.b().isEmpty() ? 1 : 0)) {
        }
        if (isZero(n3) && isNonZero(b4)) {
            // Passing null as the new screen closes this GUI.
            ave.A().a((axu)null);
        }
    }

    @Override
    public void e() {
        super.e();
        this.search.a();
        // Rebuilds the list only when the search text has changed since the last build, so typing
        // filters on the next tick without resorting the list every frame.
        if (isZero(this.search.b().equals(this.lastFilterText) ? 1 : 0)) {
            this.refreshFriends();
        }
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    /**
     * Base64-decodes the text, then XORs each character with the key character at the running
     * index modulo the key length. For example, with a 3-character key, index 4 uses key[1]. An
     * empty key with non-empty text throws ArithmeticException from the modulo.
     */
    private static String decryptXor(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int keyIndex = GuiFriendList.constants[2];
        final char[] charArray2 = s.toCharArray();
        final int length = charArray2.length;
        for (int i = GuiFriendList.constants[2]; isLess(i, length); ++i) {
            final char c = charArray2[i];
            sb.append((char)(c ^ charArray[keyIndex % charArray.length]));
            ++keyIndex;
        }
        return String.valueOf(sb);
    }

    @Override
    protected void a(final avs button) throws IOException {
        super.a(button);
    }

    /**
     * Does nothing when the index is already selected. Otherwise it stores the index and resolves
     * the friend; an index below zero or at or past the list size, such as size() itself, leaves
     * selectedFriend null.
     */
    public void selectFriendIndex(final int selected) {
        if (isEqual(selected, this.selected)) {
            return;
        }
        this.selected = selected;
        Friend selectedFriend;
        if (isNonNegative(selected) && isLess(selected, this.friends.size())) {
            selectedFriend = this.friends.get(this.selected);
        }
        else {
            final Friend friend = null;
            selectedFriend = friend;
        }
        this.selectedFriend = selectedFriend;
    }

    /**
     * Picks one of two table entries depending on whether n equals the stored selection, and
     * reports whether that entry's low bit is set.
     */
    public boolean friendIndexSelected(final int n) {
        int n2;
        if (isEqual(n, this.selected)) {
            n2 = GuiFriendList.constants[1];
        }
        else {
            n2 = GuiFriendList.constants[2];
        }
        return (n2 & 1) != 0;
    }

    // The encrypted strings and their keys are packed into this class's source file name
    private static void loadKeyParts() {
        // Element constants[2] of the stack trace is the frame the file name is read from. A name
        // that is a plain identifier followed by .java carries no data, so keyParts stays null and
        // initStrings leaves every string null.
        final String fileName = new Exception().getStackTrace()[GuiFriendList.constants[2]].getFileName();
        if (fileName.matches("[\\w$]+\\.java")) return;
        // Takes the text after the first ä and before the last ü, and splits it on ö into
        // alternating encoded-text and key pieces.
        GuiFriendList.keyParts = fileName.substring(fileName.indexOf("ä") + GuiFriendList.constants[1], fileName.lastIndexOf("ü")).split("ö");
    }

    public void refreshFriends() {
        // Rebuilds from the manager's live list rather than filtering the current copy, so friends
        // hidden by an earlier search come back. The match is a case-insensitive substring test,
        // and an empty search matches every friend.
        final List<Friend> friends = Falcun.get.friendManager.getFriends();
        this.friends.clear();
        final Iterator<Friend> iterator = friends.iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            final Friend friend = iterator.next();
            if (isNonZero(friend.getName().toLowerCase().contains(this.search.b().toLowerCase()) ? 1 : 0)) {
                this.friends.add(friend);
            }
        }
        // Collections.sort is stable, so friends with equal status keep the order the manager
        // returned them in.
        Collections.sort(this.friends, new Comparator<Friend>() {
            @Override
            public int compare(final Friend user, final Friend anotherUser) {
                return anotherUser.getState().status() - user.getState().status();
            }
        });
        // Recording the text last keeps the tick handler from rebuilding again until the search
        // text changes.
        this.lastFilterText = this.search.b();
    }

    avn getFontRenderer() {
        return this.q;
    }

    @Override
    public void a(final int n, final int n2, final float n3) {
        this.c();
        // The panel background is drawn before the list so that rows paint over it; the next two
        // rectangles form the header strip above the list.
        RenderUtil.drawRect(this.friendList.left, this.friendList.top - GuiFriendList.constants[18], this.friendList.right + GuiFriendList.constants[4], this.friendList.bottom + GuiFriendList.constants[4], new Color(GuiFriendList.constants[19], GuiFriendList.constants[14], GuiFriendList.constants[14], GuiFriendList.constants[20]).getRGB());
        RenderUtil.drawRect(this.friendList.left, this.friendList.top - GuiFriendList.constants[21], this.friendList.right + GuiFriendList.constants[4], this.friendList.top - GuiFriendList.constants[11], new Color(GuiFriendList.constants[22], GuiFriendList.constants[22], GuiFriendList.constants[22], GuiFriendList.constants[20]).getRGB());
        RenderUtil.drawRect(this.friendList.left + GuiFriendList.constants[23], this.friendList.top - GuiFriendList.constants[24], this.friendList.right + GuiFriendList.constants[4], this.friendList.top - GuiFriendList.constants[25], new Color(GuiFriendList.constants[26], GuiFriendList.constants[26], GuiFriendList.constants[26], GuiFriendList.constants[20]).getRGB());
        this.friendList.drawScreen(n, n2, n3);
        // The placeholder label is drawn only when the field's m() flag is false and the field is
        // empty, so it disappears once text is typed.
        if (isZero(this.search.m() ? 1 : 0) && isNonZero(this.search.b().isEmpty() ? 1 : 0)) {
            bfl.E();
            bfl.a(0.8, 0.8, 0.8);
            this.getFontRenderer().a(GuiFriendList.decodedStrings[GuiFriendList.constants[13]], this.friendList.left + GuiFriendList.constants[27], this.friendList.top - GuiFriendList.constants[28], new Color(GuiFriendList.constants[5], GuiFriendList.constants[5], GuiFriendList.constants[5], GuiFriendList.constants[29]).getRGB());
            bfl.F();
        }
        this.getFontRenderer().a(GuiFriendList.decodedStrings[GuiFriendList.constants[30]], this.friendList.left + GuiFriendList.constants[31], this.friendList.top - GuiFriendList.constants[32], GuiFriendList.constants[33]);
        // Shows the local player's profile name in the header, with a stored label on the
        // following line, offset by the font's line height this.q.a.
        this.getFontRenderer().a(this.j.u().e().getName(), this.friendList.left + GuiFriendList.constants[14], this.friendList.top - GuiFriendList.constants[16], GuiFriendList.constants[33]);
        this.getFontRenderer().a(GuiFriendList.decodedStrings[GuiFriendList.constants[34]], this.friendList.left + GuiFriendList.constants[14], this.friendList.top - GuiFriendList.constants[16] + this.q.a, GuiFriendList.constants[33]);
        int b;
        // Same bounds as the second click test, so this icon is dimmed on hover exactly where a
        // click closes the screen.
        if (isGreaterOrEqual(n, this.friendList.right - GuiFriendList.constants[4]) && isLessOrEqual(n, this.friendList.right - GuiFriendList.constants[13]) && isGreaterOrEqual(n2, this.friendList.top - GuiFriendList.constants[15]) && isLessOrEqual(n2, this.friendList.top - GuiFriendList.constants[16])) {
            b = GuiFriendList.constants[1];
        }
        else {
            b = GuiFriendList.constants[2];
        }
        if (isNonZero(b)) {
            // The half-alpha tint is reset to opaque right after drawing; otherwise every later
            // draw this frame would be semi-transparent.
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 0.5f);
            RenderUtil.drawSquareTexture(new jy(GuiFriendList.decodedStrings[GuiFriendList.constants[31]]), 3.0f, this.friendList.right - GuiFriendList.constants[4], this.friendList.top - GuiFriendList.constants[8]);
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        }
        else {
            RenderUtil.drawSquareTexture(new jy(GuiFriendList.decodedStrings[GuiFriendList.constants[35]]), 3.0f, this.friendList.right - GuiFriendList.constants[4], this.friendList.top - GuiFriendList.constants[8]);
        }
        RenderUtil.drawSquareTexture(new jy(GuiFriendList.decodedStrings[GuiFriendList.constants[36]]), 5.0f, this.friendList.right - GuiFriendList.constants[37], this.friendList.top - GuiFriendList.constants[14]);
        int b2;
        if (isGreaterOrEqual(n, this.friendList.right - GuiFriendList.constants[12]) && isLessOrEqual(n, this.friendList.right - GuiFriendList.constants[13]) && isGreaterOrEqual(n2, this.friendList.top - GuiFriendList.constants[14]) && isLessOrEqual(n2, this.friendList.top - GuiFriendList.constants[6])) {
            b2 = GuiFriendList.constants[1];
        }
        else {
            b2 = GuiFriendList.constants[2];
        }
        final int b3 = b2;
        if (isNonZero(b3)) {
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 0.5f);
            RenderUtil.drawSquareTexture(new jy(GuiFriendList.decodedStrings[GuiFriendList.constants[38]]), 5.0f, this.friendList.right - GuiFriendList.constants[28], this.friendList.top - GuiFriendList.constants[14]);
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        }
        else {
            RenderUtil.drawSquareTexture(new jy(GuiFriendList.decodedStrings[GuiFriendList.constants[39]]), 5.0f, this.friendList.right - GuiFriendList.constants[28], this.friendList.top - GuiFriendList.constants[14]);
        }
        // Looks up the local player's own entry by name and binds its texture before drawing an
        // 8x8 region of that 64x64 texture as a small head beside the name.
        final bdc playerInfo = this.j.u().a(this.j.u().e().getName());
        this.j.P().a(playerInfo.g());
        final int n4 = GuiFriendList.constants[40];
        avp.a(this.friendList.left + GuiFriendList.constants[30], this.friendList.top - GuiFriendList.constants[23], 8.0f, 8.0f, GuiFriendList.constants[38], GuiFriendList.constants[38], n4, n4, 64.0f, 64.0f);
        bfl.E();
        // The search field is drawn last so that it sits above the panel and the header graphics.
        this.search.g();
        bfl.F();
    }

    private static void initStrings() {
        // With no key parts, the table is allocated with only null entries, so every lookup of a
        // display string yields null instead of failing on the array index.
        if (keyParts == null) { GuiFriendList.decodedStrings = new String[GuiFriendList.constants[4]]; return; }
        (GuiFriendList.decodedStrings = new String[GuiFriendList.constants[4]])[GuiFriendList.constants[2]] = decryptDes(GuiFriendList.keyParts[GuiFriendList.constants[2]], GuiFriendList.keyParts[GuiFriendList.constants[1]]);
        GuiFriendList.decodedStrings[GuiFriendList.constants[1]] = decryptXor(GuiFriendList.keyParts[GuiFriendList.constants[13]], GuiFriendList.keyParts[GuiFriendList.constants[30]]);
        GuiFriendList.decodedStrings[GuiFriendList.constants[13]] = decryptDes(GuiFriendList.keyParts[GuiFriendList.constants[34]], GuiFriendList.keyParts[GuiFriendList.constants[31]]);
        GuiFriendList.decodedStrings[GuiFriendList.constants[30]] = decryptBlowfish(GuiFriendList.keyParts[GuiFriendList.constants[35]], GuiFriendList.keyParts[GuiFriendList.constants[36]]);
        GuiFriendList.decodedStrings[GuiFriendList.constants[34]] = decryptDes(GuiFriendList.keyParts[GuiFriendList.constants[38]], GuiFriendList.keyParts[GuiFriendList.constants[39]]);
        GuiFriendList.decodedStrings[GuiFriendList.constants[31]] = decryptBlowfish(GuiFriendList.keyParts[GuiFriendList.constants[4]], GuiFriendList.keyParts[GuiFriendList.constants[12]]);
        GuiFriendList.decodedStrings[GuiFriendList.constants[35]] = decryptXor(GuiFriendList.keyParts[GuiFriendList.constants[28]], GuiFriendList.keyParts[GuiFriendList.constants[41]]);
        GuiFriendList.decodedStrings[GuiFriendList.constants[36]] = decryptDes(GuiFriendList.keyParts[GuiFriendList.constants[42]], GuiFriendList.keyParts[GuiFriendList.constants[11]]);
        GuiFriendList.decodedStrings[GuiFriendList.constants[38]] = decryptDes(GuiFriendList.keyParts[GuiFriendList.constants[43]], GuiFriendList.keyParts[GuiFriendList.constants[25]]);
        GuiFriendList.decodedStrings[GuiFriendList.constants[39]] = decryptBlowfish(GuiFriendList.keyParts[GuiFriendList.constants[44]], GuiFriendList.keyParts[GuiFriendList.constants[45]]);
        // Drops the pieces once decoded, since nothing reads them again.
        GuiFriendList.keyParts = null;
    }

    ave getMinecraftInstance() {
        return this.j;
    }

    static {
        // Order matters: the other two initialisers read the constants table, and initStrings
        // needs keyParts from loadKeyParts.
        initConstants();
        loadKeyParts();
        initStrings();
    }

    /**
     * Like the Blowfish variant, but the MD5 digest is cut by Arrays.copyOf to the length held in
     * a table entry before it is used as a DES key. Failures are printed and return null.
     */
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), GuiFriendList.constants[38]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(GuiFriendList.constants[13], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }catch(final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
