/*
 * A draggable menu screen whose handlers share static state: the panel origin xGui/yGui, the drag
 * offsets, tabList, selectedTab and selectedElement. The static initializer builds an integer
 * table, takes parts from the running class's source file name and decodes a string table from
 * them; texture paths, file names and tab-name checks later index into these two tables. setup()
 * builds one Tab per TCat, fills it with TEModule elements for the mods of that category and picks
 * the first selection. It must run before the screen draws, because the draw method reads
 * selectedTab.name and otherwise ends the frame in its catch block. Each frame moves the panel
 * while dragging and draws the background, the toolbar, the module list and the selected element;
 * releases are mapped onto toolbar boxes that open other screens, onto tabs, and onto module rows
 * that select or toggle a mod.
 */
package net.fenvavex.gui.menu;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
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

import org.lwjgl.input.Mouse;

import unnamed.ave;
import unnamed.axu;
import unnamed.jy;

/**
 * The overridden methods follow the parameter names they carry: a(int,int,int) handles a mouse
 * click, b(int,int,int) a mouse release, a(int,int,float) per-frame drawing, b() opening, and
 * a(char,int) a typed key.
 */
public class GuiFalcun extends axu {

   /**
    * Filled by initFileNameParts from the file name of a stack frame, read once by initStrings and
    * then set back to null. It stays null when the file name matches the plain identifier-dot-java
    * pattern, and in that case no string table entries are decoded.
    */
   private static String[] fileNameParts;
   /**
    * Index table that nearly every other lookup goes through: string table slots, pixel offsets,
    * colours, flags and loop starts. It is built first in the static initializer, because
    * initStrings and the field defaults index into it.
    */
   private static int[] constants;
   /**
    * Sized constants[69]. Only the slots assigned in initStrings get a value, and only when
    * fileNameParts is present; every other slot reads as null.
    */
   private static String[] strings;

   /**
    * Rebuilt by setup(); the list position of a tab also sets its horizontal slot in the tab bar.
    */
   public static List<Tab> tabList;
   /**
    * Chosen in setup() as the first tab created while it is still null. Its name picks the
    * background texture and its tabElements are the rows that are drawn and hit-tested.
    */
   public static Tab selectedTab;
   /**
    * Receives forwarded clicks, releases and key presses, and is drawn last each frame. Clicking a
    * module row replaces it.
    */
   public static Element selectedElement;
   public static boolean register;
   public static boolean login;
   public static boolean typingUsername;
   public static boolean typingPassword;
   public static boolean typingRegUsername;
   /**
    * When set during setup(), the tab and module whose category name matches a decoded table entry
    * become the selection; setup() then clears the flag.
    */
   public static boolean nextIsUpdated;
   public static boolean typingRegPassword;
   public static boolean typingRegConfirmPassword;
   /**
    * Along with the instance fields below, it is filled from string table slots at construction or
    * class load; a slot that was never decoded leaves the field null.
    */
   public static String valueRegUsername;
   public String valueRegPassword;
   public String valueRegConfirmPassword;
   public String valueUsername;
   public String valuePassword;
   /**
    * Set by a click on the header strip and cleared by the next release; while it is set,
    * updateDraggable moves the panel each frame.
    */
   private boolean dragging;
   /**
    * Offset from the pointer to the panel origin. The click handler stores origin minus pointer,
    * so adding the pointer back in updateDraggable keeps the grab point under the cursor. For
    * example, xGui 100 with a click at 150 gives dragX -50, and a pointer at 170 then puts xGui at
    * 120.
    */
   private static int dragX;
   private static int dragY;
   /**
    * Panel origin, starting at 100 by 80. Every hit box and draw position is an offset from these
    * two values.
    */
   private static double xGui;
   private static double yGui;

   /**
    * Built at class load from a string table slot, so it depends on initStrings having run first.
    */
   private static final jy guiPath;
   public static String notifications;
   public static String lastNotification;
   public static int counter;
   /**
    * Lines of the profile file, reloaded each time b() runs. Only the first line is drawn, centred
    * in the header box.
    */
   private static List<String> profileList;

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Copies four string table slots into the per-instance input fields.
    */
   public GuiFalcun() {
      this.valueRegPassword = strings[constants[0]];
      this.valueRegConfirmPassword = strings[constants[1]];
      this.valueUsername = strings[constants[2]];
      this.valuePassword = strings[constants[3]];
   }

   /**
    * Hashes the string's bytes in the platform default charset with the digest named by table slot
    * constants[36], and turns each byte into two hex digits. The byte is masked with constants[60]
    * (255) and OR-ed with constants[61] (256), so the hex text always has three digits and
    * substring(1, 3) keeps the last two with any leading zero. For example, byte 0x0A gives 266,
    * which prints as "10a" and keeps "0a". It returns null if the digest name is not available.
    */
   public String MD5(String md5) {
      try {
         MessageDigest md = MessageDigest.getInstance(strings[constants[36]]);
         byte[] array = md.digest(md5.getBytes());
         StringBuffer sb = new StringBuffer();

         for(int i = constants[0]; this.isLess(i, array.length); ++i) {
            sb.append(Integer.toHexString(array[i] & constants[60] | constants[61]).substring(constants[1], constants[3]));
         }

         return sb.toString();
      } catch (NoSuchAlgorithmException e) {
         return null;
      }
   }

   @Override
   protected void a(int p_mouseClicked_1_, int p_mouseClicked_2_, int p_mouseClicked_3_) {
      // Boolean tests are turned into 0 or 1 and passed through isNonZero or isZero. Here a drag
      // starts only for button 0 and only when the press lands inside the header strip tested by
      // isOverDraggable.
      if(this.isNonZero(this.isOverDraggable(p_mouseClicked_1_, p_mouseClicked_2_)?1:0) && this.isZero(p_mouseClicked_3_)) {
         this.dragging = constants[1] != 0;
         this.dragX = (int)xGui - p_mouseClicked_1_;
         this.dragY = (int)yGui - p_mouseClicked_2_;
      }

      // Every click is also passed on to the current selection, whether or not a drag started.
      if(this.isNotNull(selectedElement)) {
         selectedElement.mouseClicked(p_mouseClicked_1_, p_mouseClicked_2_, p_mouseClicked_3_);
      }

   }

   @Override
   protected void b(int p_mouseReleased_1_, int p_mouseReleased_2_, int state) {
      // Any release ends a drag, so the panel stops following the pointer on the next frame.
      if(this.isNonZero(this.dragging?1:0)) {
         this.dragging = constants[0] != 0;
      }

      // Each toolbar box is an open interval: x strictly between the two offsets from xGui and y
      // strictly between yGui+8 and yGui+20. The four boxes below do not overlap, so one release
      // opens at most one screen. This box spans x 205 to 220.
      int overClose;
      if(this.isPositive(this.compareDescendingY((double)p_mouseReleased_1_, xGui + 205.0D)) && this.isNegative(this.compareAscendingY((double)p_mouseReleased_1_, xGui + 220.0D)) && this.isPositive(this.compareDescendingY((double)p_mouseReleased_2_, yGui + 8.0D)) && this.isNegative(this.compareAscendingY((double)p_mouseReleased_2_, yGui + 20.0D))) {
         overClose = constants[1];
      } else {
         overClose = constants[0];
      }

      int hoverClose = overClose;
      int overBack;
      // Box at x 225 to 240.
      if(this.isPositive(this.compareDescendingY((double)p_mouseReleased_1_, xGui + 225.0D)) && this.isNegative(this.compareAscendingY((double)p_mouseReleased_1_, xGui + 240.0D)) && this.isPositive(this.compareDescendingY((double)p_mouseReleased_2_, yGui + 8.0D)) && this.isNegative(this.compareAscendingY((double)p_mouseReleased_2_, yGui + 20.0D))) {
         overBack = constants[1];
      } else {
         overBack = constants[0];
      }

      int overSettings = overBack;
      int overHud;
      // Wide box at x 350 to 400, the same rectangle the draw method fills and labels with the
      // first profile line.
      if(this.isPositive(this.compareDescendingY((double)p_mouseReleased_1_, xGui + 350.0D)) && this.isNegative(this.compareAscendingY((double)p_mouseReleased_1_, xGui + 400.0D)) && this.isPositive(this.compareDescendingY((double)p_mouseReleased_2_, yGui + 8.0D)) && this.isNegative(this.compareAscendingY((double)p_mouseReleased_2_, yGui + 20.0D))) {
         overHud = constants[1];
      } else {
         overHud = constants[0];
      }

      int overLeft = overHud;
      int overRight;
      // Box at x 245 to 260.
      if(this.isPositive(this.compareDescendingY((double)p_mouseReleased_1_, xGui + 245.0D)) && this.isNegative(this.compareAscendingY((double)p_mouseReleased_1_, xGui + 260.0D)) && this.isPositive(this.compareDescendingY((double)p_mouseReleased_2_, yGui + 8.0D)) && this.isNegative(this.compareAscendingY((double)p_mouseReleased_2_, yGui + 20.0D))) {
         overRight = constants[1];
      } else {
         overRight = constants[0];
      }

      int overHome = overRight;
      // The local names do not match the boxes. This flag comes from the 350 to 400 box and opens
      // GuiFalcunProfile.
      if(this.isNonZero(overLeft)) {
         ave.A().a(new GuiFalcunProfile());
      }

      // Comes from the 205 to 220 box and opens GuiHudEditor.
      if(this.isNonZero(hoverClose)) {
         ave.A().a(new GuiHudEditor());
      }

      // Comes from the 245 to 260 box and opens GuiManager.
      if(this.isNonZero(overHome)) {
         ave.A().a(new GuiManager());
      }

      // Comes from the 225 to 240 box and opens GuiMail.
      if(this.isNonZero(overSettings)) {
         ave.A().a(new GuiMail());
      }

      // Each tab is given its own origin, xGui + constants[8] + position * constants[43] and yGui
      // + constants[47], together with the pointer, so it can run its own hit test. indexOf finds
      // the position because every Tab in the list is a distinct object.
      Iterator tabIterator = tabList.iterator();

      while(this.isNonZero(tabIterator.hasNext() ? 1 : 0)) {
         Tab tab = (Tab)tabIterator.next();
         tab.mouseReleased((int)xGui + constants[8] + tabList.indexOf(tab) * constants[43], (int)yGui + constants[47], p_mouseReleased_1_, p_mouseReleased_2_);
      }

      // The selection that was current before this release gets the event first; a row picked
      // further down only receives later events.
      if(this.isNotNull(selectedElement)) {
         selectedElement.mouseReleased(p_mouseReleased_1_, p_mouseReleased_2_, state);
      }

      // index counts every element, modules or not, so row i sits at the same height here as in
      // the draw loop. With constants[16] (15) as the row pitch, row i accepts y from yGui+59+15i
      // to yGui+73+15i. That is 15 whole pixels, which leaves no pixel shared with row i+1.
      int index = constants[0];
      Iterator elementIterator = selectedTab.tabElements.iterator();

      while(this.isNonZero(elementIterator.hasNext() ? 1 : 0)) {
         Element element = (Element)elementIterator.next();
         if(this.isNonZero(element instanceof TEModule ? 1 : 0)) {
            // A release on the name part of a module row, x between 0 and 80 past xGui, makes that
            // module the selection.
            if(this.isPositive(this.compareDescendingY((double)p_mouseReleased_1_, xGui + 0.0D)) && this.isNegative(this.compareAscendingY((double)p_mouseReleased_1_, xGui + 80.0D)) && this.isPositive(this.compareDescendingY((double)p_mouseReleased_2_, yGui + 58.0D + (double)index * (double)constants[16])) && this.isNegative(this.compareAscendingY((double)p_mouseReleased_2_, yGui + 74.0D + (double)index * (double)constants[16]))) {
               selectedElement = element;
            }

            // The toggle switch sits to the right of the module name
            if(this.isPositive(this.compareDescendingY((double)p_mouseReleased_1_, xGui + 80.0D)) && this.isNegative(this.compareAscendingY((double)p_mouseReleased_1_, xGui + 100.0D)) && this.isPositive(this.compareDescendingY((double)p_mouseReleased_2_, yGui + 58.0D + (double)index * (double)constants[16])) && this.isNegative(this.compareAscendingY((double)p_mouseReleased_2_, yGui + 74.0D + (double)index * (double)constants[16]))) {
               // The mod is looked up by the element's title through the module manager; the
               // release then flips its enabled state.
               Mod mod = Falcun.get.MM.getname(element.title);
               mod.Toggle();
            }
         } else if(this.isPositive(this.compareDescendingY((double)p_mouseReleased_1_, xGui)) && this.isNegative(this.compareAscendingY((double)p_mouseReleased_1_, xGui + 100.0D)) && this.isPositive(this.compareDescendingY((double)p_mouseReleased_2_, yGui + 58.0D + (double)index * (double)constants[16])) && this.isNegative(this.compareAscendingY((double)p_mouseReleased_2_, yGui + 74.0D + (double)index * (double)constants[16]))) {
            assert selectedElement != null;

            selectedElement = element;
         }

         // Advancing after every element, including ones with no hit, keeps later rows at the
         // right height.
         ++index;
      }

   }

   /**
    * Header strip 425 wide and 30 tall at the panel origin, with strict bounds, so a point exactly
    * on an edge is outside.
    */
   public boolean isOverDraggable(int p_isOverDraggable_1_, int p_isOverDraggable_2_) {
      return this.isPositive(this.compareDescendingZ((double)p_isOverDraggable_1_, xGui)) && this.isNegative(this.compareAscendingZ((double)p_isOverDraggable_1_, xGui + 425.0D)) && this.isPositive(this.compareDescendingZ((double)p_isOverDraggable_2_, yGui)) && this.isNegative(this.compareAscendingZ((double)p_isOverDraggable_2_, yGui + 30.0D));
   }

   /**
    * Box 20 wide at x 410 to 430 and y 5 to 30. Its x range overlaps the header strip from 410 to
    * 425.
    */
   public boolean isOverDraggableCloseButton(int p_isOverDraggableCloseButton_1_, int p_isOverDraggableCloseButton_2_) {
      return this.isPositive(this.compareDescendingW((double)p_isOverDraggableCloseButton_1_, xGui + 410.0D)) && this.isNegative(this.compareAscendingW((double)p_isOverDraggableCloseButton_1_, xGui + 430.0D)) && this.isPositive(this.compareDescendingW((double)p_isOverDraggableCloseButton_2_, yGui + 5.0D)) && this.isNegative(this.compareAscendingW((double)p_isOverDraggableCloseButton_2_, yGui + 30.0D));
   }

   @Override
   public void a(int p_a_1_, int p_a_2_, float p_a_3_) {
      try {
         // Reads raw LWJGL Mouse coordinates rather than the handler arguments. Outside a drag,
         // when the pointer is over the header and button constants[1] is up, it overwrites
         // dragX/dragY with the raw pointer position. When that button is down it sets the origin
         // to dragX/dragY plus the pointer. Both steps run before updateDraggable in the same
         // frame and write the same fields it reads.
         if(this.isZero(this.dragging?1:0) && this.isNonZero(this.isOverDraggable(Mouse.getX(), Mouse.getY())?1:0) && this.isZero(Mouse.isButtonDown(constants[1])?1:0)) {
            dragX = Mouse.getX();
            dragY = Mouse.getY();
         } else if(this.isNonZero(this.isOverDraggable(Mouse.getX(), Mouse.getY())?1:0) && this.isNonZero(Mouse.isButtonDown(constants[1])?1:0)) {
            xGui = (double)dragX + (double)Mouse.getX();
            yGui = (double)dragY + (double)Mouse.getY();
         }

         // While dragging, moves the origin to the handler's pointer position plus the stored
         // offset.
         this.updateDraggable(p_a_1_, p_a_2_);
         // Holding button 0 inside the close box closes the screen by passing null to the screen
         // setter, but only while the field f of ave.A() is non-null.
         if(this.isNonZero(this.isOverDraggableCloseButton(p_a_1_, p_a_2_)?1:0) && this.isNonZero(Mouse.isButtonDown(constants[0])?1:0) && this.isNotNull(ave.A().f)) {
            ave.A().a((axu)null);
         }

         // The background texture is chosen by comparing the selected tab's name with five table
         // entries in turn. If no entry matches, or the entries are null, no background is drawn.
         if(this.isNonZero(selectedTab.name.equals(strings[constants[10]])?1:0)) {
            RenderUtil.drawGui(new jy(strings[constants[11]]), 123.0F, (int)xGui, (int)yGui);
         }

         if(this.isNonZero(selectedTab.name.equals(strings[constants[12]])?1:0)) {
            RenderUtil.drawGui(new jy(strings[constants[13]]), 123.0F, (int)xGui, (int)yGui);
         }

         if(this.isNonZero(selectedTab.name.equals(strings[constants[14]])?1:0)) {
            RenderUtil.drawGui(new jy(strings[constants[15]]), 123.0F, (int)xGui, (int)yGui);
         }

         if(this.isNonZero(selectedTab.name.equals(strings[constants[16]])?1:0)) {
            RenderUtil.drawGui(new jy(strings[constants[17]]), 123.0F, (int)xGui, (int)yGui);
         }

         if(this.isNonZero(selectedTab.name.equals(strings[constants[18]])?1:0)) {
            RenderUtil.drawGui(new jy(strings[constants[19]]), 123.0F, (int)xGui, (int)yGui);
         }

         // Filled box for the profile name, matching the release box that opens GuiFalcunProfile.
         RenderUtil.drawRect((float)xGui + 350.0F, (float)yGui + 8.0F, (float)xGui + 400.0F, (float)yGui + 20.0F, constants[20]);
         // The first profile line is centred on xGui + constants[21] by subtracting half its
         // rendered width. It is skipped when b() found no file or the file was empty.
         if(this.isZero(profileList.isEmpty()?1:0)) {
            Fonts.ubuntuSmall.drawString(profileList.get(constants[0]), (int)xGui + constants[21] - Fonts.ubuntuSmall.getStringWidth(profileList.get(constants[0])) / 2.0F, (int)yGui + constants[12], constants[22]);
         }
         RenderUtil.drawSquareTexture(new jy(strings[constants[23]]), 10.0F, (int)xGui + constants[24], (int)yGui + constants[5]);
         RenderUtil.drawSquareTexture(new jy(strings[constants[25]]), 11.0F, (int)xGui + constants[17], (int)yGui + constants[3]);
         // Hover states of the five side buttons and the three toolbar buttons
         int overHome;
         // Five side buttons, each 33 pixels wide on a row from y 30 to 57 with a one-pixel step
         // between them: 8 to 41, 42 to 75, 76 to 109, 110 to 143 and 144 to 177. Their hover
         // state here only picks a texture.
         if(this.isPositive(this.compareDescendingX((double)p_a_1_, xGui + 8.0D)) && this.isNegative(this.compareAscendingX((double)p_a_1_, xGui + 41.0D)) && this.isPositive(this.compareDescendingX((double)p_a_2_, yGui + 30.0D)) && this.isNegative(this.compareAscendingX((double)p_a_2_, yGui + 57.0D))) {
            overHome = constants[1];
         } else {
            overHome = constants[0];
         }

         int p1 = overHome;
         int overSettings;
         if(this.isPositive(this.compareDescendingX((double)p_a_1_, xGui + 42.0D)) && this.isNegative(this.compareAscendingX((double)p_a_1_, xGui + 75.0D)) && this.isPositive(this.compareDescendingX((double)p_a_2_, yGui + 30.0D)) && this.isNegative(this.compareAscendingX((double)p_a_2_, yGui + 57.0D))) {
            overSettings = constants[1];
         } else {
            overSettings = constants[0];
         }

         int p2 = overSettings;
         int overHud;
         if(this.isPositive(this.compareDescendingX((double)p_a_1_, xGui + 76.0D)) && this.isNegative(this.compareAscendingX((double)p_a_1_, xGui + 109.0D)) && this.isPositive(this.compareDescendingX((double)p_a_2_, yGui + 30.0D)) && this.isNegative(this.compareAscendingX((double)p_a_2_, yGui + 57.0D))) {
            overHud = constants[1];
         } else {
            overHud = constants[0];
         }

         int p3 = overHud;
         int overLeft;
         if(this.isPositive(this.compareDescendingX((double)p_a_1_, xGui + 110.0D)) && this.isNegative(this.compareAscendingX((double)p_a_1_, xGui + 143.0D)) && this.isPositive(this.compareDescendingX((double)p_a_2_, yGui + 30.0D)) && this.isNegative(this.compareAscendingX((double)p_a_2_, yGui + 57.0D))) {
            overLeft = constants[1];
         } else {
            overLeft = constants[0];
         }

         int p4 = overLeft;
         int overRight;
         if(this.isPositive(this.compareDescendingX((double)p_a_1_, xGui + 144.0D)) && this.isNegative(this.compareAscendingX((double)p_a_1_, xGui + 177.0D)) && this.isPositive(this.compareDescendingX((double)p_a_2_, yGui + 30.0D)) && this.isNegative(this.compareAscendingX((double)p_a_2_, yGui + 57.0D))) {
            overRight = constants[1];
         } else {
            overRight = constants[0];
         }

         int p5 = overRight;
         int overClose;
         // The three toolbar boxes use the same bounds as in the release handler, so the hover
         // texture shows on the same area a release acts on.
         if(this.isPositive(this.compareDescendingX((double)p_a_1_, xGui + 205.0D)) && this.isNegative(this.compareAscendingX((double)p_a_1_, xGui + 220.0D)) && this.isPositive(this.compareDescendingX((double)p_a_2_, yGui + 8.0D)) && this.isNegative(this.compareAscendingX((double)p_a_2_, yGui + 20.0D))) {
            overClose = constants[1];
         } else {
            overClose = constants[0];
         }

         int p6 = overClose;
         int overSave;
         if(this.isPositive(this.compareDescendingX((double)p_a_1_, xGui + 225.0D)) && this.isNegative(this.compareAscendingX((double)p_a_1_, xGui + 240.0D)) && this.isPositive(this.compareDescendingX((double)p_a_2_, yGui + 8.0D)) && this.isNegative(this.compareAscendingX((double)p_a_2_, yGui + 20.0D))) {
            overSave = constants[1];
         } else {
            overSave = constants[0];
         }

         int p7 = overSave;
         int overManager;
         if(this.isPositive(this.compareDescendingX((double)p_a_1_, xGui + 245.0D)) && this.isNegative(this.compareAscendingX((double)p_a_1_, xGui + 260.0D)) && this.isPositive(this.compareDescendingX((double)p_a_2_, yGui + 8.0D)) && this.isNegative(this.compareAscendingX((double)p_a_2_, yGui + 20.0D))) {
            overManager = constants[1];
         } else {
            overManager = constants[0];
         }

         int p8 = overManager;
         // Each button draws the same size at the same spot and swaps only the texture, the first
         // for hover and the second for idle.
         if(this.isNonZero(p6)) {
            RenderUtil.drawSquareTexture(new jy(strings[constants[26]]), 6.0F, (int)xGui + constants[27], (int)yGui + constants[8]);
         } else {
            RenderUtil.drawSquareTexture(new jy(strings[constants[28]]), 6.0F, (int)xGui + constants[27], (int)yGui + constants[8]);
         }

         if(this.isNonZero(p7)) {
            RenderUtil.drawSquareTexture(new jy(strings[constants[29]]), 6.0F, (int)xGui + constants[30], (int)yGui + constants[8]);
         } else {
            RenderUtil.drawSquareTexture(new jy(strings[constants[31]]), 6.0F, (int)xGui + constants[30], (int)yGui + constants[8]);
         }

         if(this.isNonZero(p8)) {
            RenderUtil.drawSquareTexture(new jy(strings[constants[32]]), 6.0F, (int)xGui + constants[33], (int)yGui + constants[8]);
         } else {
            RenderUtil.drawSquareTexture(new jy(strings[constants[34]]), 6.0F, (int)xGui + constants[33], (int)yGui + constants[8]);
         }

         if(this.isNonZero(p1)) {
            RenderUtil.drawSquareTexture(new jy(strings[constants[35]]), 8.0F, (int)xGui + constants[17], (int)yGui + constants[36]);
         } else {
            RenderUtil.drawSquareTexture(new jy(strings[constants[37]]), 8.0F, (int)xGui + constants[17], (int)yGui + constants[36]);
         }

         if(this.isNonZero(p2)) {
            RenderUtil.drawSquareTexture(new jy(strings[constants[38]]), 8.0F, (int)xGui + constants[39], (int)yGui + constants[36]);
         } else {
            RenderUtil.drawSquareTexture(new jy(strings[constants[40]]), 8.0F, (int)xGui + constants[39], (int)yGui + constants[36]);
         }

         if(this.isNonZero(p3)) {
            RenderUtil.drawSquareTexture(new jy(strings[constants[41]]), 8.0F, (int)xGui + constants[42], (int)yGui + constants[36]);
         } else {
            RenderUtil.drawSquareTexture(new jy(strings[constants[43]]), 8.0F, (int)xGui + constants[42], (int)yGui + constants[36]);
         }

         if(this.isNonZero(p4)) {
            RenderUtil.drawSquareTexture(new jy(strings[constants[44]]), 8.0F, (int)xGui + constants[45], (int)yGui + constants[36]);
         } else {
            RenderUtil.drawSquareTexture(new jy(strings[constants[46]]), 8.0F, (int)xGui + constants[45], (int)yGui + constants[36]);
         }

         if(this.isNonZero(p5)) {
            RenderUtil.drawSquareTexture(new jy(strings[constants[47]]), 8.0F, (int)xGui + constants[48], (int)yGui + constants[36]);
         } else {
            RenderUtil.drawSquareTexture(new jy(strings[constants[49]]), 8.0F, (int)xGui + constants[48], (int)yGui + constants[36]);
         }

         // Backdrop for the module list, drawn before the rows so the names and switches appear on
         // top of it.
         RenderUtil.drawRect((int)xGui + constants[50], (int)yGui + constants[51], (int)xGui + constants[52], (int)yGui + constants[53], constants[54]);
         // Counted over every element, like the release handler, so drawn rows line up with
         // clickable rows.
         int index = constants[0];
         Iterator elementIterator = selectedTab.tabElements.iterator();

         while(this.isNonZero(elementIterator.hasNext() ? 1 : 0)) {
            Element element = (Element)elementIterator.next();
            if(this.isNonZero(element instanceof TEModule ? 1 : 0)) {
               // The name highlight band, x up to 95 and y 57 to 76, is wider than the release box
               // that selects a row (x up to 80, y 58 to 74). A name can therefore light up near
               // the edges where a release does not select it.
               if(this.isPositive(this.compareDescendingX((double)p_a_1_, xGui)) && this.isNegative(this.compareAscendingX((double)p_a_1_, xGui + 95.0D)) && this.isPositive(this.compareDescendingX((double)p_a_2_, yGui + 57.0D + (double)index * (double)constants[16])) && this.isNegative(this.compareAscendingX((double)p_a_2_, yGui + 76.0D + (double)index * (double)constants[16]))) {
                  Fonts.RobotoMedium.drawString(element.title, (int)xGui + constants[16], (int)yGui + constants[51] + index * constants[16], constants[55]);
               } else {
                  Fonts.RobotoMedium.drawString(element.title, (int)xGui + constants[16], (int)yGui + constants[51] + index * constants[16], constants[22]);
               }

               // A failed lookup or a missing mod skips only this row's switch; the list keeps
               // drawing.
               try {
                  Mod mod = Falcun.get.MM.getname(element.title);
                  int better;
                  if(this.isPositive(this.compareDescendingX((double)p_a_1_, xGui + 75.0D)) && this.isNegative(this.compareAscendingX((double)p_a_1_, xGui + 100.0D)) && this.isPositive(this.compareDescendingX((double)p_a_2_, yGui + 62.0D + (double)index * (double)constants[16])) && this.isNegative(this.compareAscendingX((double)p_a_2_, yGui + 81.0D + (double)index * (double)constants[16]))) {
                     better = constants[1];
                  } else {
                     better = constants[0];
                  }

                  int hover = better;
                  // The switch texture shows the mod's current enabled flag, which a release on x
                  // 80 to 100 flips.
                  if(this.isNonZero(mod.enabled?1:0)) {
                     RenderUtil.drawRectangleTexture(new jy(strings[constants[56]]), 4.0F, (int)xGui + constants[57], (int)yGui + constants[51] + index * constants[16]);
                  } else {
                     RenderUtil.drawRectangleTexture(new jy(strings[constants[58]]), 4.0F, (int)xGui + constants[57], (int)yGui + constants[51] + index * constants[16]);
                  }
               } catch (Exception e) {
                  ;
               }
            }

            ++index;
         }

         // Drawn last so the selected element's panel lies over the list, using the shared offsets
         // constants[59] and constants[51].
         if(this.isNotNull(selectedElement)) {
            selectedElement.draw((int)xGui + constants[59], (int)yGui + constants[51], p_a_1_, p_a_2_);
         }

      } catch (Exception e) {
         ;
      }
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   @Override
   public void b() {
      // Calls the URL helper with a table entry joined to the text from ave.A().h.e_() and ignores
      // what it returns.
      getURL(strings[constants[7]] + ave.A().h.e_());
      // A fresh list on each open, so lines from a previous open do not pile up.
      profileList = new ArrayList<>();
      FileReader fileReader = null;

      try {
         // The path is the client directory plus a table entry. A missing file prints a stack
         // trace and the method returns, leaving the list empty.
         fileReader = new FileReader(Falcun.FalcunDir + strings[constants[8]]);
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      }

      if(this.isNull(fileReader)) {
         return;
      }

      BufferedReader br = new BufferedReader(fileReader);
      StringBuffer sb = new StringBuffer();

      String temp;
      try {
         // Reads line by line until readLine returns null; each line is printed and kept in file
         // order.
         while(this.isNotNull(temp = br.readLine())) {
            System.out.println(temp);
            profileList.add(temp);
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

      try {
         fileReader.close();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Passes straight through to Falcun.getURL.
    */
   public static String getURL(String value) {
      return Falcun.getURL(value);
   }

   /**
    * Has no effect unless a click on the header set dragging.
    */
   public void updateDraggable(int x, int y) {
      if(this.isNonZero(this.dragging?1:0)) {
         xGui = (double)x + (double)dragX;
         yGui = (double)y + (double)dragY;
      }

   }

   /**
    * Loads fonts first, then clears tabList so a repeated call does not duplicate tabs. It builds
    * one Tab per TCat in declaration order, with an icon path made of a prefix, the lower-cased
    * category name and a suffix. Elements are filled only after every tab exists.
    */
   public static void setup() {
      try {
         Fonts.setupFonts();
         tabList.clear();
         TCat[] cats = TCat.values();
         int length = cats.length;

         for(int i = constants[0]; isLess(i, length); ++i) {
            TCat cat = cats[i];
            // Anonymous Tab that carries its own one-entry string table, decoded in its instance
            // initializer during construction, before setupElements can read it.
            Tab tab = new Tab(cat.name(), new jy(String.valueOf(new StringBuilder().append(strings[constants[4]]).append(cat.name().toLowerCase()).append(strings[constants[5]])))) {
               private String[] fileNameParts;
               private int[] ints;
               private String[] strings;

               @Override
               public void setupElements() {
                  super.setupElements();

                  // Walks every registered mod and keeps those whose category is the same enum
                  // constant as this tab's.
                  Iterator moduleIterator = Falcun.get.MM.Contents().iterator();

                  while(isNonZero(moduleIterator.hasNext()?1:0)) {
                     Mod mod = (Mod)moduleIterator.next();
                     if(isSame(cat, mod.cat)) {
                        Element subElement = new TEModule(mod);
                        // The first module added in any tab becomes the selection if nothing is
                        // selected yet.
                        if(isNull(GuiFalcun.selectedElement)) {
                           GuiFalcun.selectedElement = subElement;
                        }

                        // When nextIsUpdated is set and this tab's category matches the decoded
                        // name, each matching module overwrites the selection, so the last one in
                        // that category wins.
                        if(isNonZero(GuiFalcun.nextIsUpdated?1:0) && isNonZero(cat.name().toLowerCase().equalsIgnoreCase(strings[ints[0]])?1:0)) {
                           GuiFalcun.selectedElement = subElement;
                        }

                        tabElements.add(subElement);
                     }
                  }

                  // Sub-elements are built only after the tab's module list is complete.
                  Iterator elementIterator = tabElements.iterator();

                  while(isNonZero(elementIterator.hasNext()?1:0)) {
                     Element element = (Element)elementIterator.next();
                     element.setupSubElements();
                  }

               }

               {
                  // ints must be built first, because initNameParts and initStringTable both index
                  // into it.
                  initIntConstants();
                  initNameParts();
                  initStringTable();
               }

               private boolean isNonZero(int value) {
                  return value != 0;
               }

               private boolean isSame(Object value, Object other) {
                  return value == other;
               }

               private boolean isNull(Object value) {
                  return value == null;
               }

               // Decodes an obfuscated string with a key derived from a digest of the secret
               private String decryptWithDigestKey(String encryptedText, String secret) {
                  try {
                     SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
                     Cipher cipher = Cipher.getInstance("");
                     cipher.init(ints[2], secretKey);
                     return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                  } catch (Exception e) {
                     e.printStackTrace();
                     return null;
                  }
               }

               // ints[0] works out to 0 (83 & ~83); ints[1] and ints[2] are the lengths 1 and 2.
               private void initIntConstants() {
                  ints = new int[3];
                  ints[0] = (72 ^ 27) & ~(4 ^ 87);
                  ints[1] = " ".length();
                  ints[2] = "  ".length();
               }

               // Uses the file name of stack frame ints[0]. A name matching the plain identifier
               // pattern returns early and leaves the parts null.
               private void initNameParts() {
                  String c = (new Exception()).getStackTrace()[ints[0]].getFileName();
                  if (c.matches("[\\w$]+\\.java")) return;
                  fileNameParts = c.substring(c.indexOf("") + ints[1], c.lastIndexOf("")).split("");
               }

               // With no parts the single entry stays null, so the category comparison in
               // setupElements is false and nextIsUpdated picks nothing there.
               private void initStringTable() {
                  strings = new String[ints[1]];
                  if (fileNameParts == null) return;
                  strings[ints[0]] = decryptWithDigestKey(fileNameParts[ints[0]], fileNameParts[ints[1]]);
                  fileNameParts = null;
               }
            };
            tabList.add(tab);
            // Only the first tab created while selectedTab is null becomes selected, and the
            // nextIsUpdated match is checked only inside this branch. The match clears the flag,
            // so it applies once.
            if(isNull(selectedTab)) {
               selectedTab = tab;
               if(isNonZero(nextIsUpdated?1:0) && isNonZero(cat.name().toLowerCase().equalsIgnoreCase(strings[constants[6]])?1:0)) {
                  selectedTab = tab;
                  nextIsUpdated = constants[0] != 0;
               }

               // Elements are added only later by setupElements, so at this point the list is
               // empty and the selection comes from setupElements instead.
               if(isNull(selectedElement) && isZero(selectedTab.tabElements.isEmpty()?1:0)) {
                  selectedElement = selectedTab.tabElements.get(constants[0]);
               }
            }
         }

         Iterator tabIterator = tabList.iterator();

         while(isNonZero(tabIterator.hasNext()?1:0)) {
            Tab tab = (Tab)tabIterator.next();
            tab.setupElements();
         }

      } catch (Exception e) {
         ;
      }
   }

   @Override
   public void a(char p_a_1_, int p_a_2_) throws IOException {
      // The key goes to the selection before the close check, so the element sees the key that
      // closes the screen.
      if(this.isNotNull(selectedElement)) {
         selectedElement.keyTyped(p_a_1_, p_a_2_);
      }

      // A key code equal to constants[1] saves the configuration, then closes the screen when the
      // field f of ave.A() is non-null.
      if(this.isEqual(p_a_2_, constants[1])) {
         Falcun.saveCONF();
         if(this.isNotNull(ave.A().f)) {
            ave.A().a((axu)null);
         }
      }

   }

   private static boolean isLess(int value, int limit) {
      return value < limit;
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static boolean isEqual(int value, int other) {
      return value == other;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   // Table of integer constants used as indices, offsets and colours
   private static void initConstants() {
      // Entries 1 to 3 come from the lengths of one-, two- and three-space strings, and entry 0
      // works out to 0 (13 & ~13). Several entries serve at once as string table slots and as
      // pixel offsets, such as entry 8 and entry 16.
      constants = new int[70];
      constants[0] = (3 ^ 14) & ~(93 ^ 80);
      constants[1] = " ".length();
      constants[2] = "  ".length();
      constants[3] = "   ".length();
      constants[4] = 197 ^ 193;
      constants[5] = 37 + 100 - 41 + 37 ^ 46 + 13 - -66 + 3;
      constants[6] = 169 + 51 - 156 + 113 ^ 13 + 86 - 77 + 161;
      constants[7] = 36 ^ 35;
      constants[8] = 28 ^ 73 ^ 121 ^ 36;
      constants[9] = -(~1078 & 28279) & (~4100 & 31725);
      constants[10] = 75 + 31 - 66 + 96 ^ 24 + 51 - -48 + 6;
      constants[11] = 145 ^ 129 ^ 114 ^ 104;
      constants[12] = 134 + 9 - 30 + 64 ^ 145 + 181 - 223 + 83;
      constants[13] = 221 ^ 151 ^ 10 ^ 76;
      constants[14] = 211 ^ 189 ^ 24 ^ 123;
      constants[15] = 3 ^ 13;
      constants[16] = 67 ^ 76;
      constants[17] = 77 ^ 49 ^ 32 ^ 76;
      constants[18] = 23 ^ 6;
      constants[19] = 6 ^ 20;
      constants[20] = -1 & 872415231;
      constants[21] = ~9728 & 10103;
      constants[22] = -" ".length();
      constants[23] = 153 + 98 - 102 + 31 ^ 141 + 157 - 238 + 107;
      constants[24] = ~14912 & 15322;
      constants[25] = 19 + 55 - 46 + 117 ^ 57 + 70 - 96 + 102;
      constants[26] = 171 ^ 190;
      constants[27] = 204 + 25 - 186 + 162;
      constants[28] = 1 ^ 63 ^ 232 ^ 192;
      constants[29] = 95 ^ 63 ^ 233 ^ 158;
      constants[30] = 102 + 143 - 29 + 9;
      constants[31] = 123 ^ 99;
      constants[32] = 116 ^ 109;
      constants[33] = 19 + 244 - 191 + 173;
      constants[34] = 205 ^ 161 ^ 24 ^ 110;
      constants[35] = 103 ^ 65 ^ 178 ^ 143;
      constants[36] = 254 ^ 135 ^ 69 ^ 27;
      constants[37] = 247 ^ 172 ^ 196 ^ 131;
      constants[38] = 98 ^ 127 ^ (40 ^ 47) & ~(108 ^ 107);
      constants[39] = 3 + 75 - 54 + 108 ^ 153 + 80 - 184 + 132;
      constants[40] = 15 + 20 - -23 + 100 ^ 59 + 51 - 26 + 44;
      constants[41] = 64 ^ 95;
      constants[42] = 15 ^ 93;
      constants[43] = 151 ^ 164 ^ 25 ^ 10;
      constants[44] = 126 ^ 85 ^ 154 ^ 144;
      constants[45] = 200 ^ 187;
      constants[46] = 81 ^ 70 ^ 173 ^ 152;
      constants[47] = 92 + 44 - 121 + 134 ^ 174 + 7 - 158 + 159;
      constants[48] = (59 ^ 97) + (22 + 95 - 112 + 139) - (121 + 155 - 71 + 25) + (140 + 6 - 143 + 141);
      constants[49] = 166 ^ 130;
      constants[50] = 125 ^ 26;
      constants[51] = 48 ^ 119 ^ 99 ^ 101;
      constants[52] = 26 + 47 - -2 + 166 ^ 34 + 61 - 88 + 146;
      constants[53] = 1 + 182 - 116 + 164;
      constants[54] = -(~369 & 23039) & (~64 & 1059487743);
      constants[55] = -(-(~21024 & 21371) & (~32 & 6040955));
      constants[56] = 105 ^ 76;
      constants[57] = 100 ^ 52;
      constants[58] = 56 ^ 30;
      constants[59] = 253 ^ 147;
      constants[60] = 190 + 89 - 234 + 210;
      constants[61] = ~15052 & 15308;
      constants[62] = 59 + 93 - 20 + 20 ^ 80 + 73 - 19 + 42;
      constants[63] = 102 ^ 118 ^ 68 ^ 125;
      constants[64] = 63 + 94 - 95 + 72 ^ 12 + 100 - 25 + 85;
      constants[65] = 38 + 173 - 77 + 41 ^ 75 + 97 - 85 + 45;
      constants[66] = 80 + 24 - -37 + 42 ^ 16 + 71 - -7 + 61;
      constants[67] = 82 ^ 127;
      constants[68] = 236 ^ 194;
      constants[69] = 37 ^ 10;
   }

   /**
    * Each comparator returns -1, 0 or 1. The ascending pair returns -1 only for value < other and
    * the descending pair returns 1 only for value > other, so isNegative and isPositive on them
    * give strict less-than and greater-than. A NaN operand fails both.
    */
   private static int compareAscendingW(double value, double other) {
      return value < other?-1:(value == other?0:1);
   }

   /**
    * Same logic as the other descending comparators; the letter suffix only separates call sites.
    */
   private static int compareDescendingX(double value, double other) {
      return value > other?1:(value == other?0:-1);
   }

   private static int compareDescendingY(double value, double other) {
      return value > other?1:(value == other?0:-1);
   }

   private static int compareAscendingX(double value, double other) {
      return value < other?-1:(value == other?0:1);
   }

   private static int compareAscendingY(double value, double other) {
      return value < other?-1:(value == other?0:1);
   }

   private static int compareDescendingW(double value, double other) {
      return value > other?1:(value == other?0:-1);
   }

   private static int compareDescendingZ(double value, double other) {
      return value > other?1:(value == other?0:-1);
   }

   private static int compareAscendingZ(double value, double other) {
      return value < other?-1:(value == other?0:1);
   }

   /**
    * Frame 0 of a new exception's stack trace is this method, so the file name is that of this
    * class. A name matching the plain identifier pattern leaves fileNameParts null.
    */
   private static void initFileNameParts() {
      String d = (new Exception()).getStackTrace()[0].getFileName();
      if (d.matches("[\\w$]+\\.java")) return;
      fileNameParts = d.substring(d.indexOf("") + 1, d.lastIndexOf("")).split("");
   }

   // Decodes the string table from the parts read out of the file name
   private static void initStrings() {
      // Decoding follows a fixed order across three decoders. Each result lands in the slot named
      // by the constants entry on its left, and the parts array is released at the end.
      strings = new String[constants[69]];
      if (fileNameParts == null) return;
      strings[constants[0]] = decryptXor(fileNameParts[constants[0]], fileNameParts[constants[1]]);
      strings[constants[1]] = decryptDes(fileNameParts[constants[2]], fileNameParts[constants[3]]);
      strings[constants[2]] = decryptXor(fileNameParts[constants[4]], fileNameParts[constants[5]]);
      strings[constants[3]] = decryptXor(fileNameParts[constants[6]], fileNameParts[constants[7]]);
      strings[constants[4]] = decryptXor(fileNameParts[constants[8]], fileNameParts[constants[10]]);
      strings[constants[5]] = decryptWithDigestKey(fileNameParts[constants[11]], fileNameParts[constants[12]]);
      strings[constants[6]] = decryptWithDigestKey(fileNameParts[constants[13]], fileNameParts[constants[14]]);
      strings[constants[7]] = decryptWithDigestKey(fileNameParts[constants[15]], fileNameParts[constants[16]]);
      strings[constants[8]] = decryptWithDigestKey(fileNameParts[constants[17]], fileNameParts[constants[18]]);
      strings[constants[10]] = decryptXor(fileNameParts[constants[19]], fileNameParts[constants[23]]);
      strings[constants[11]] = decryptWithDigestKey(fileNameParts[constants[25]], fileNameParts[constants[26]]);
      strings[constants[12]] = decryptWithDigestKey(fileNameParts[constants[28]], fileNameParts[constants[29]]);
      strings[constants[13]] = decryptWithDigestKey(fileNameParts[constants[31]], fileNameParts[constants[32]]);
      strings[constants[14]] = decryptDes(fileNameParts[constants[34]], fileNameParts[constants[35]]);
      strings[constants[15]] = decryptWithDigestKey("", "");
      strings[constants[16]] = decryptWithDigestKey("", "");
      strings[constants[17]] = decryptXor("", "");
      strings[constants[18]] = decryptDes("", "");
      strings[constants[19]] = decryptDes("", "");
      strings[constants[23]] = decryptXor("", "");
      strings[constants[25]] = decryptDes("", "");
      strings[constants[26]] = decryptWithDigestKey("", "");
      strings[constants[28]] = decryptXor("", "");
      strings[constants[29]] = decryptXor("", "");
      strings[constants[31]] = decryptXor("", "");
      strings[constants[32]] = decryptXor("", "");
      strings[constants[34]] = decryptDes("", "");
      strings[constants[35]] = decryptDes("", "");
      strings[constants[37]] = decryptXor("", "");
      strings[constants[38]] = decryptDes("", "");
      strings[constants[40]] = decryptXor("", "");
      strings[constants[41]] = decryptDes("", "");
      strings[constants[43]] = decryptDes("", "");
      strings[constants[44]] = decryptDes("", "");
      strings[constants[46]] = decryptDes("", "");
      strings[constants[47]] = decryptWithDigestKey("", "");
      strings[constants[49]] = decryptXor("", "");
      strings[constants[56]] = decryptWithDigestKey("", "");
      strings[constants[58]] = decryptWithDigestKey("", "");
      strings[constants[36]] = decryptDes("", "");
      strings[constants[62]] = decryptXor("", "");
      strings[constants[63]] = decryptDes("", "");
      strings[constants[64]] = decryptWithDigestKey("", "");
      strings[constants[65]] = decryptXor("", "");
      strings[constants[66]] = decryptWithDigestKey("", "");
      strings[constants[67]] = decryptWithDigestKey("", "");
      strings[constants[68]] = decryptXor("", "");
      fileNameParts = null;
   }

   /**
    * Base64-decodes the text as UTF-8, then XORs each character with the key, cycling through it
    * by ii % keys.length. For example, with a 3-character key the fifth character (ii 4) uses
    * keys[1].
    */
   private static String decryptXor(String encrypted, String key) {
      encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder decrypted = new StringBuilder();
      char[] keys = key.toCharArray();
      int ii = constants[0];
      char[] chars = encrypted.toCharArray();
      int length = chars.length;

      for(int i = constants[0]; isLess(i, length); ++i) {
         char ch = chars[i];
         decrypted.append((char)(ch ^ keys[ii % keys.length]));
         ++ii;
      }

      return String.valueOf(decrypted);
   }

   // Decodes an obfuscated string with a key derived from a digest of the secret
   private static String decryptWithDigestKey(String encryptedText, String secret) {
      try {
         SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(constants[2], secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * DES needs an 8-byte key, so Arrays.copyOf cuts or pads the digest to constants[8] bytes
    * (28^73^121^36 = 8). Failures print a stack trace and return null.
    */
   private static String decryptDes(String encryptedText, String secret) {
      try {
         SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(constants[2], secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   static {
      // The order is required: the constants table indexes the string table, initStrings needs the
      // file name parts, and the field defaults below read string table slots.
      initConstants();
      initFileNameParts();
      initStrings();
      xGui = 100.0D;
      yGui = 80.0D;
      guiPath = new jy(strings[constants[65]]);
      notifications = strings[constants[66]];
      lastNotification = strings[constants[67]];
      counter = constants[0];
      profileList = new ArrayList<>();
      // constants[0] is 0, so each of these flags starts false.
      register = constants[0] != 0;
      login = constants[0] != 0;
      typingUsername = constants[0] != 0;
      typingPassword = constants[0] != 0;
      typingRegUsername = constants[0] != 0;
      typingRegPassword = constants[0] != 0;
      typingRegConfirmPassword = constants[0] != 0;
      valueRegUsername = strings[constants[68]];
      tabList = new ArrayList<>();
      nextIsUpdated = constants[0] != 0;
   }
}
