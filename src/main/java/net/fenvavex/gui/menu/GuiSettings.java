/*
 * A settings screen for the game client, built as a Minecraft GUI screen. It builds one tab per
 * module category and draws four navigation icons along the top with hover tooltips, plus a logo
 * and a bordered label box. Clicks on the icons open other screens, and typed keys edit a text
 * value whose config file is looked up on a confirm key. Tabs, the current selection and the
 * tables of numbers and strings are static, so every instance shares them. drawScreen and
 * mouseClicked compute the same four hit zones. The static block must fill the number table first,
 * then the file name parts, then the string table, then the logo.
 */
package net.fenvavex.gui.menu;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.Falcun;
import net.fenvavex.fonts.Fonts;
import net.fenvavex.gui.drag.GuiHudEditor;
import net.fenvavex.gui.menu.elements.TEModule;
import net.fenvavex.module.Mod;
import net.fenvavex.module.TCat;
import net.fenvavex.util.RenderUtil;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.fml.client.config.GuiUtils;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.opengl.GL11;

import unnamed.ave;
import unnamed.axu;
import unnamed.f;
import unnamed.jy;

/**
 * Each instance holds only its own text entry state (value, typing, found, drag flags), so that
 * state starts fresh whenever a click replaces the screen with a new GuiSettings.
 */
public class GuiSettings extends axu {
	
	/**
	 * value starts as entry 0 of the static string table, so it is only meaningful once static
	 * initialization has filled that table.
	 */
	public GuiSettings() {
		this.value = strings[constants[0]];
		this.found = false;
		this.counter = 0;
	}
	/**
	 * In this class typing is only ever set to false, and only by the two confirm-key branches of
	 * keyTyped.
	 */
	public boolean typing;
	
	// initGui
	@Override
	public void b() {
		try {
			// tabList is static, so clearing it first makes each call rebuild the tabs instead of
			// adding a second copy after the first.
			this.tabList.clear();
			TCat[] values;
	        // Builds one tab for each TCat value, in declaration order.
	        for (int length = (values = TCat.values()).length, i = 0; i < length; ++i) {
	            TCat cat = values[i];
	            // The tab's resource path is strings[1], then the lowercased category name, then
	            // strings[2]; a category named ABC puts "abc" in the middle.
	            final Tab tab = new Tab(cat.name(), new jy(new StringBuilder(GuiSettings.strings[1]).append(cat.name().toLowerCase()).append(GuiSettings.strings[2]).toString())) {
	                @Override
	                public void setupElements() {
	                    super.setupElements();
	                    // Keeps only the registered mods whose category equals this tab's category
	                    // and wraps each one in a TEModule.
	                    for (final Mod mod : Falcun.get.MM.Contents()) {
	                        if (cat == mod.cat) {
	                            final Element element = new TEModule(mod);
	                            // selectedElement is static and is not reset by initGui, so a
	                            // selection made during an earlier build carries over to later
	                            // ones.
	                            if (GuiSettings.selectedElement == null) {
	                                GuiSettings.selectedElement = element;
	                            }
	                            this.tabElements.add(element);
	                        }
	                    }
	                    // Sub-elements are set up only after every module element for this tab has
	                    // been added.
	                    for (final Element element2 : tabElements) {
	                        element2.setupSubElements();
	                    }
	                }
	            };
	            this.tabList.add(tab);
	            if (GuiSettings.selectedTab == null) {
	                GuiSettings.selectedTab = tab;
	                // Selects the first element of the first tab, but only when the tab already
	                // has elements and nothing is selected yet.
	                if (GuiSettings.selectedElement == null && !GuiSettings.selectedTab.tabElements.isEmpty()) {
	                    GuiSettings.selectedElement = GuiSettings.selectedTab.tabElements.get(0);
	                }
	            }
	        }
	        // This second pass runs setupElements on each tab once every tab is in the list.
	        for (final Tab tab2 : tabList) {
	            tab2.setupElements();
	        }
		}	
		catch(Exception ex){
			// On any exception the trace is printed and the first tab is chosen; get(0) needs at
			// least one tab to have been added before the failure.
			ex.printStackTrace();
			selectedTab = tabList.get(0);
			
			
		}
		// Whatever was chosen above, each call ends with the first tab selected.
		selectedTab = tabList.get(0);

    }
	
  
	// drawScreen
	@Override
	public void a(final int mouseX, final int mouseY, final float partialTicks) {
        // The top bar spans 125 either side of half of l; with l = 400 it runs from x 75 to 325
        // and from y -2 to 67.
        RenderUtil.drawBetterBorderedRect(this.l / GuiSettings.constants[2] - GuiSettings.constants[3], -2.0f, (float) (this.l / GuiSettings.constants[2] + GuiSettings.constants[3]), GuiSettings.constants[4], 2.0f, GuiSettings.constants[5], GuiSettings.constants[6]);
        // Hit test for icon 1, giving 1 or 0: x strictly between l/2-118 and l/2-65 and y strictly
        // between 0 and 60; with l = 400 that is 82 < x < 135.
        final int int2 = this.isGreaterThan(mouseX, this.l / GuiSettings.constants[2] - GuiSettings.constants[7]) && this.isLessThan(mouseX, this.l / GuiSettings.constants[2] - GuiSettings.constants[8]) && this.isPositive(mouseY) && this.isLessThan(mouseY, GuiSettings.constants[9]) ? GuiSettings.constants[1] : GuiSettings.constants[0];
        // Icon 2 zone is l/2-55 to l/2-5, which is 145 to 195 when l = 400.
        final int int3 = this.isGreaterThan(mouseX, this.l / GuiSettings.constants[2] - GuiSettings.constants[10]) && this.isLessThan(mouseX, this.l / GuiSettings.constants[2] - GuiSettings.constants[11]) && this.isPositive(mouseY) && this.isLessThan(mouseY, GuiSettings.constants[9]) ? GuiSettings.constants[1] : GuiSettings.constants[0];
        // Icon 3 zone is l/2+5 to l/2+55, which is 205 to 255 when l = 400.
        final int int4 = this.isGreaterThan(mouseX, this.l / GuiSettings.constants[2] + GuiSettings.constants[11]) && this.isLessThan(mouseX, this.l / GuiSettings.constants[2] + GuiSettings.constants[10]) && this.isPositive(mouseY) && this.isLessThan(mouseY, GuiSettings.constants[9]) ? GuiSettings.constants[1] : GuiSettings.constants[0];
        // Icon 4 zone is l/2+65 to l/2+115, which is 265 to 315 when l = 400; the four zones do
        // not overlap, so at most one flag is 1.
        final int int5 = this.isGreaterThan(mouseX, this.l / GuiSettings.constants[2] + GuiSettings.constants[8]) && this.isLessThan(mouseX, this.l / GuiSettings.constants[2] + GuiSettings.constants[12]) && this.isPositive(mouseY) && this.isLessThan(mouseY, GuiSettings.constants[9]) ? GuiSettings.constants[1] : GuiSettings.constants[0];
        // Each icon picks its texture from the hover flag: strings[3] when hovered and strings[4]
        // otherwise, drawn at size 28 at x = l/2-118, y = 5.
        if (this.isNonZero(int2)) {
            RenderUtil.drawSquareTexture(new jy(GuiSettings.strings[GuiSettings.constants[13]]), 28.0f, this.l / GuiSettings.constants[2] - GuiSettings.constants[7], 5.0f);
        }
        else {
            RenderUtil.drawSquareTexture(new jy(GuiSettings.strings[GuiSettings.constants[14]]), 28.0f, this.l / GuiSettings.constants[2] - GuiSettings.constants[7], 5.0f);
        }
        // Icon 2 uses strings[5] or strings[6] at x = l/2-58.
        if (this.isNonZero(int3)) {
            RenderUtil.drawSquareTexture(new jy(GuiSettings.strings[GuiSettings.constants[11]]), 28.0f, this.l / GuiSettings.constants[2] - GuiSettings.constants[15], 5.0f);
        }
        else {
            RenderUtil.drawSquareTexture(new jy(GuiSettings.strings[GuiSettings.constants[16]]), 28.0f, this.l / GuiSettings.constants[2] - GuiSettings.constants[15], 5.0f);
        }
        // Icon 3 uses strings[7] or strings[8] at x = l/2+2.
        if (this.isNonZero(int4)) {
            RenderUtil.drawSquareTexture(new jy(GuiSettings.strings[GuiSettings.constants[17]]), 28.0f, (float)(this.l / GuiSettings.constants[2] + GuiSettings.constants[2]), 5.0f);
        }
        else {
            RenderUtil.drawSquareTexture(new jy(GuiSettings.strings[GuiSettings.constants[18]]), 28.0f, (float)(this.l / GuiSettings.constants[2] + GuiSettings.constants[2]), 5.0f);
        }
        // Icon 4 uses strings[9] or strings[10] at x = l/2+62.
        if (this.isNonZero(int5)) {
            RenderUtil.drawSquareTexture(new jy(GuiSettings.strings[GuiSettings.constants[19]]), 28.0f, (float)(this.l / GuiSettings.constants[2] + GuiSettings.constants[20]), 5.0f);
        }
        else {
            RenderUtil.drawSquareTexture(new jy(GuiSettings.strings[GuiSettings.constants[21]]), 28.0f, (float)(this.l / GuiSettings.constants[2] + GuiSettings.constants[20]), 5.0f);
        }
        // The logo is drawn at size 60 at x = l/2-60, y = 70.
        RenderUtil.drawSquareTexture(GuiSettings.logoPath, 60.0f, (float)(this.l / GuiSettings.constants[2] - GuiSettings.constants[9]), 70.0f);
        // Hover test for the label box: x within l/2 ± 110 and y strictly between m/4+60 and
        // m/4+85; with m = 300 that is 135 < y < 160.
        final int int6 = this.isGreaterThan(mouseX, this.l / GuiSettings.constants[2] - GuiSettings.constants[22]) && this.isLessThan(mouseX, this.l / GuiSettings.constants[2] + GuiSettings.constants[22]) && this.isGreaterThan(mouseY, this.m / GuiSettings.constants[14] + GuiSettings.constants[9]) && this.isLessThan(mouseY, this.m / GuiSettings.constants[14] + GuiSettings.constants[23]) ? GuiSettings.constants[1] : GuiSettings.constants[0];
        // Only the border colour follows hover: constants[25] when hovered, constants[26]
        // otherwise.
        RenderUtil.drawBorderedRect(this.l / GuiSettings.constants[2] - GuiSettings.constants[22], this.m / GuiSettings.constants[14] + GuiSettings.constants[9], this.l / GuiSettings.constants[2] + GuiSettings.constants[22], this.m / GuiSettings.constants[14] + GuiSettings.constants[23], 1.0f, GuiSettings.constants[24], this.isNonZero(int6) ? GuiSettings.constants[25] : GuiSettings.constants[26]);
        // The label strings[11] is placed at l/2 minus half the width of strings[12], at y =
        // m/4+66.
        Fonts.RobotoLight.drawString(GuiSettings.strings[GuiSettings.constants[27]], (float)(this.l / GuiSettings.constants[2] - Fonts.RobotoLight.getStringWidth(GuiSettings.strings[GuiSettings.constants[28]]) / 2.0f), (float)(this.m / GuiSettings.constants[14] + GuiSettings.constants[29]), GuiSettings.constants[30]);
        // Tooltips are drawn last so they sit above the icons. Each has one line, 30 pixels below
        // the cursor, and sits inside a push/pop pair so matrix changes do not leak into later
        // drawing.
        if (this.isNonZero(int2)) {
            final List texts = new ArrayList<String>();
            texts.add(GuiSettings.strings[GuiSettings.constants[31]]);
            GL11.glPushMatrix();
            GuiUtils.drawHoveringText(texts, mouseX, mouseY + GuiSettings.constants[32], this.l, this.m, GuiSettings.constants[30], j.k);
            GL11.glDisable(GuiSettings.constants[33]);
            GL11.glPopMatrix();
        }
        if (this.isNonZero(int3)) {
            final List texts = new ArrayList<String>();
            texts.add(GuiSettings.strings[GuiSettings.constants[34]]);
            GL11.glPushMatrix();
            GuiUtils.drawHoveringText(texts, mouseX, mouseY + GuiSettings.constants[32], this.l, this.m, GuiSettings.constants[30], j.k);
            GL11.glDisable(GuiSettings.constants[33]);
            GL11.glPopMatrix();
        }
        if (this.isNonZero(int4)) {
            final List texts = new ArrayList<String>();
            texts.add(GuiSettings.strings[GuiSettings.constants[35]]);
            GL11.glPushMatrix();
            GuiUtils.drawHoveringText(texts, mouseX, mouseY + GuiSettings.constants[32], this.l, this.m, GuiSettings.constants[30], j.k);
            GL11.glDisable(GuiSettings.constants[33]);
            GL11.glPopMatrix();
        }
        if (this.isNonZero(int5)) {
            final List texts = new ArrayList<String>();
            texts.add(GuiSettings.strings[GuiSettings.constants[36]]);
            GL11.glPushMatrix();
            GuiUtils.drawHoveringText(texts, mouseX, mouseY + GuiSettings.constants[32], this.l, this.m, GuiSettings.constants[30], j.k);
            GL11.glDisable(GuiSettings.constants[33]);
            GL11.glPopMatrix();
        }
    }
    
  
	
	@SubscribeEvent
	public void onMouseEvent(MouseEvent e) {
	}
	
	
	int counter;
	private boolean draggingFive;
	/**
	 * In the shown code dragging is only ever cleared, by mouseReleased.
	 */
	private boolean dragging;
	private static int dragX;
	private static int dragY;
	/**
	 * The static selection is shared by all instances; keyTyped forwards keys to selectedElement.
	 */
	public static Tab selectedTab;
	public static Element selectedElement;
	/**
	 * xGui and yGui are set once in the static block, to 100 and 80.
	 */
	private static double xGui;
    private static double yGui;
    /**
     * The typed text: the default key branch appends to it, backspace trims it, and the confirm
     * keys put it in the middle of a config file path.
     */
    public String value;
    
	//constant pool used throughout the class
	private static int[] constants;
	
	
	/**
	 * Fills the 45-entry table read by every other method, so it must run before anything else.
	 * Some entries are indices into strings (constants[13] = 3 selects strings[3]), and others are
	 * pixel offsets or colours.
	 */
	private static void initConstants() {
		constants = new int[45];
		constants[0] = 0;
		constants[1] = 1;
		constants[2] = 2;
		constants[3] = 125;
		constants[4] = 67;
		constants[5] = 0x9FA6BBD3;
		constants[6] = 0x9F313B44;
		constants[7] = 118;
		constants[8] = 65;
		constants[9] = 60;
		constants[10] = 55;
		constants[11] = 5;
		constants[12] = 115;
		constants[13] = 3;
		constants[14] = 4;
		constants[15] = 58;
		constants[16] = 6;
		constants[17] = 7;
		constants[18] = 8;
		constants[19] = 9;
		constants[20] = 62;
		constants[21] = 10;
		constants[22] = 110;
		constants[23] = 85;
		constants[24] = 0xFF000000;
		constants[25] = 0xFFC4C4C4;
		constants[26] = 0x5F2D2D2D;
		constants[27] = 11;
		constants[28] = 12;
		constants[29] = 66;
		constants[30] = -1;
		constants[31] = 13;
		constants[32] = 30;
		constants[33] = 0x0B50;
		constants[34] = 14;
		constants[35] = 15;
		constants[36] = 16;
		constants[37] = 17;
		constants[38] = 18;
		constants[39] = 19;
		constants[40] = 20;
		constants[41] = 21;
		constants[42] = 22;
		constants[43] = 23;
		constants[44] = 24;
	}
    
	/*
	 * DECODING METHODS
	 */
	private static String decryptWithFullKey(String encryptedData, String key) {
		
		try {
			
			SecretKeySpec decryptionKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			
			// constants[2] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(constants[2], decryptionKey);
			
			String decryptedText = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8); //Decrypted String
			
			return decryptedText;
			
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		
		return null;
	}    

	/**
	 * Same steps as decryptWithFullKey, but with a DES key built from the digest.
	 */
	private static String decryptDes(String encryptedData, String key) {
		
		try {
			
			// The digest is cut to constants[18] = 8 bytes, the DES key length; later digest bytes
			// are dropped.
			SecretKeySpec decryptionKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[18]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			
			cipher.init(constants[2], decryptionKey);
			
			String decryptedText = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8); //Decrypted String
			
			return decryptedText;
			
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		
		return null;
	}    
	
	/**
	 * Base64-decodes the payload to UTF-8 text, then XORs each char with the key char at the same
	 * position modulo the key length. Unlike the two cipher methods, it catches nothing, so bad
	 * Base64 throws IllegalArgumentException to the caller.
	 */
	private static String decodeXor(String payload, String key) {
		
		payload = new String(Base64.getDecoder()
				.decode(payload.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		
		StringBuilder result = new StringBuilder();
		char[] cryptKey = key.toCharArray();
		// k and i advance together, so the key repeats; with a 3-char key, char i = 4 uses
		// cryptKey[1].
		for (int k = constants[0], i = 0, n = payload.toCharArray().length; i < n; ++i, ++k)
			result.append((char) (payload.toCharArray()[i] ^ cryptKey[k % cryptKey.length]));
		return String.valueOf(result);
	}
	
	
	/*
	 * OBFUSCATED STRING REGISTRY
	 */
	private static String[] strings;
	/**
	 * Set once in the static block from strings[43].
	 */
	private static final jy logoPath;
	
	/**
	 * Allocates constants[44] = 24 entries and returns early with all of them null when no parts
	 * were found. Entries 0 to 7 each decode one consecutive pair of parts; for example strings[3]
	 * comes from parts 6 and 7.
	 */
	private static void initStrings() {
		strings = new String[constants[44]];
		if (fileNameParts == null) return;
		strings[constants[0]] = decryptDes(fileNameParts[constants[0]], fileNameParts[constants[1]]);
		strings[constants[1]] = decodeXor(fileNameParts[constants[2]], fileNameParts[constants[13]]);
		strings[constants[2]] = decryptWithFullKey(fileNameParts[constants[14]], fileNameParts[constants[11]]);
		strings[constants[13]] = decryptDes(fileNameParts[constants[16]], fileNameParts[constants[17]]);
		strings[constants[14]] = decodeXor(fileNameParts[constants[18]], fileNameParts[constants[19]]);
		strings[constants[11]] = decryptDes(fileNameParts[constants[21]], fileNameParts[constants[27]]);
		strings[constants[16]] = decryptDes(fileNameParts[constants[28]], fileNameParts[constants[31]]);
		strings[constants[17]] = decryptDes(fileNameParts[constants[34]], fileNameParts[constants[35]]);
		strings[constants[18]] = decodeXor("", "");
		strings[constants[19]] = decryptWithFullKey("", "");
		strings[constants[21]] = decryptWithFullKey("", "");
		strings[constants[27]] = decodeXor("", "");
		strings[constants[28]] = decryptDes("", "");
		strings[constants[31]] = decodeXor("", "");
		strings[constants[34]] = decryptWithFullKey("", "");
		strings[constants[35]] = decodeXor("", "");
		strings[constants[36]] = decodeXor("", "");
		strings[constants[37]] = decodeXor("", "");
		strings[constants[38]] = decodeXor("", "");
		strings[constants[39]] = decryptDes("", "");
		strings[constants[40]] = decryptWithFullKey("", "");
		strings[constants[41]] = decryptDes("", "");
		strings[constants[42]] = decryptWithFullKey("", "");
		strings[constants[43]] = decodeXor("", "");
		
		//cleanup
		fileNameParts = null;
		
	}
	
	/**
	 * Filled by initFileNameParts and read only by initStrings, which then sets it back to null.
	 */
	private static String[] fileNameParts;
	/**
	 * Small predicates used by the hit tests and key handling; they are static, though the code
	 * calls them through this.
	 */
	private static boolean isLessThan(int a, int b) { return a < b; }
	private static boolean isPositive(int a) { return a > 0; }
	private static boolean isNonZero(int a) { return a != 0; }
	private static boolean isNull(Object a) { return a == null; }
	private static boolean isNotNull(Object a) { return a != null; }
	private static boolean isZero(int a) { return a == 0; }
	private static boolean isGreaterThan(int a, int b) { return a > b; }
	private static boolean intEquals(int a, int b) { return a == b; }
	/**
	 * Reads the source file name of the first stack frame, which is this method's own. A name that
	 * looks like a plain Java source file leaves fileNameParts null; any other name is sliced and
	 * split into parts.
	 */
	private static void initFileNameParts() {
		StackTraceElement[] stacktrace = new Exception().getStackTrace();
		String fileName = stacktrace[constants[0]].getFileName();
		if (fileName.matches("[\\w$]+\\.java")) return;
		fileName = fileName.substring(fileName.indexOf("") + constants[1], fileName.lastIndexOf(""));
		fileNameParts = fileName.split("");		
	}
	
	static {
		// The order matters: every step reads constants, initStrings needs the parts, and the logo
		// needs strings[43].
		initConstants();
		initFileNameParts();
		initStrings();
		xGui = 100;
        yGui = 80;
        logoPath = new jy(strings[constants[43]]);
	}
	
	/**
	 * This initializer comes after the static block in the text, so it runs after it; the block
	 * does not touch tabList.
	 */
	private static List<Tab> tabList = new ArrayList<>();
	
	// mouseClicked
	@Override
	protected void a(final int mouseX, final int mouseY, final int mouseButton) {

			// These are the same four zones that drawScreen tests; if one changes, the other must
			// change with it.
			final int int2 = this.isGreaterThan(mouseX, this.l / GuiSettings.constants[2] - GuiSettings.constants[7]) && this.isLessThan(mouseX, this.l / GuiSettings.constants[2] - GuiSettings.constants[8]) && this.isPositive(mouseY) && this.isLessThan(mouseY, GuiSettings.constants[9]) ? GuiSettings.constants[1] : GuiSettings.constants[0];
			final int int3 = this.isGreaterThan(mouseX, this.l / GuiSettings.constants[2] - GuiSettings.constants[10]) && this.isLessThan(mouseX, this.l / GuiSettings.constants[2] - GuiSettings.constants[11]) && this.isPositive(mouseY) && this.isLessThan(mouseY, GuiSettings.constants[9]) ? GuiSettings.constants[1] : GuiSettings.constants[0];
			final int int4 = this.isGreaterThan(mouseX, this.l / GuiSettings.constants[2] + GuiSettings.constants[11]) && this.isLessThan(mouseX, this.l / GuiSettings.constants[2] + GuiSettings.constants[10]) && this.isPositive(mouseY) && this.isLessThan(mouseY, GuiSettings.constants[9]) ? GuiSettings.constants[1] : GuiSettings.constants[0];
			final int int5 = this.isGreaterThan(mouseX, this.l / GuiSettings.constants[2] + GuiSettings.constants[8]) && this.isLessThan(mouseX, this.l / GuiSettings.constants[2] + GuiSettings.constants[12]) && this.isPositive(mouseY) && this.isLessThan(mouseY, GuiSettings.constants[9]) ? GuiSettings.constants[1] : GuiSettings.constants[0];
			// Zone 1 passes a new GuiHudEditor to ave.A().a, zones 2 and 4 a new GuiSettings, and
			// zone 3 a GuiFalcun; since the zones are disjoint, at most one of these runs.
			if (this.isNonZero(int2)) {
				ave.A().a(new GuiHudEditor());
			}
			if (this.isNonZero(int3)) {
				ave.A().a(new GuiSettings());
			}
			if (this.isNonZero(int4)) {
				ave.A().a(new GuiFalcun());
			}
			if (this.isNonZero(int5)) {
				ave.A().a(new GuiSettings());
			}
		       
}
	
	// mouseReleased
	@Override
	protected void b(final int mouseX, final int mouseY, final int state) {
		// The drag flag is cleared here, but saveCONF runs on every release, whether or not a drag
		// was active.
		if (this.isNonZero(this.dragging ? 1 : 0)) {
		        this.dragging = false;
		}
		Falcun.get.saveCONF();
	}

	
	// keyTyped
	@Override
	public void a(char typedChar, int keyCode) {
		
		

    // After the switch, each key is also forwarded to selectedElement, so a backspace both trims
    // value and reaches the element.
    switch (keyCode) {
        case 1: {
        	break;
        }
        // Backspace
        case 14: {
        	// The length guard avoids substring(0, -1) on empty text; "abc" becomes "ab".
        	if(isNotNull(this.value) && isPositive(this.value.length())) {
        		value = this.value.substring(constants[0], this.value.length() - constants[1]);
        	}
            break;
        }        
        case 28: {
        	//Check for config
    		this.typing = false;
    		// The path is FalcunDir + strings[41] + value + strings[42]; found records whether it
    		// exists, and an empty LinkOption array means symbolic links are followed.
    		Path path = Paths.get(Falcun.FalcunDir + strings[constants[41]] + value + strings[constants[42]], new String[constants[0]]);
    		boolean found = Files.exists(path, new LinkOption[constants[0]]);
    		
    		 if(this.isNonZero(found ? 1 : 0)) {
    			 this.found = true;
    		 }else {
    			 this.found = false;
    		 }
    		 
    		 break;
        }
        case 156: {
        	//Check for config
    		this.typing = false;
    		// This key code uses the prefix and suffix strings[37] and strings[38] and prints
    		// strings[39] or strings[40]. It only sets found to true, so a miss leaves the earlier
    		// value in place.
    		Path path = Paths.get(Falcun.FalcunDir + strings[constants[37]] + value + strings[constants[38]], new String[constants[0]]);
    		boolean found = Files.exists(path, new LinkOption[constants[0]]);
    		
    		 if(this.isNonZero(found ? 1 : 0)) {
    			 this.found = true;
    			 System.out.println(strings[constants[39]]);
    		 }else {
    			 System.out.println(strings[constants[40]]);
    		 }
    		 
    		 break;
        }
        default: {
            // A char is appended only when f.a accepts it.
            if (this.isNonZero(f.a(typedChar) ? 1 : 0)) {
                this.value = new StringBuilder().append(this.value).append(typedChar).toString();
                break;
            }
            break;
        }
    }
    if (this.isNotNull(GuiSettings.selectedElement)) {
        GuiSettings.selectedElement.keyTyped(typedChar, keyCode);
    }

    // The switch does nothing for key code 1, so this is where it is handled: it saves the config
    // and, when ave.A().f is not null, passes null to ave.A().a.
    if (this.intEquals(keyCode, constants[1])) {
        Falcun.get.saveCONF();
        if (this.isNotNull(ave.A().f)) {
            ave.A().a((axu)null);
        }
    }
}
	
	
	/**
	 * Set by the confirm-key branches of keyTyped; the constructor sets it to false.
	 */
	public boolean found;
}
