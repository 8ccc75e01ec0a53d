/*
 * Draws a list of text lines one under another and grows its height to fit them.
 */
package net.fenvavex.gui.menu.elements.subelements;

import java.util.ArrayList;
import java.util.List;

import net.fenvavex.fonts.Fonts;
import net.fenvavex.gui.menu.SubElement;

public class SEText extends SubElement {
   /**
    * Static obfuscation fields.
    */
   private static int[] constants;
   
   /**
    * Instance fields.
    */
   public List<String> textList = new ArrayList<>();
   
   /**
    * Init static fields.
    */
   static {
      initConstants();
   }
   
   private static boolean isTrue(int flag) {
      return flag != 0;
   }
   
   @Override
   public void keyTyped(char c, int key) {
   }
   
   @Override
   public void draw(int x, int y, int mX, int mY) {
      int row = constants[1];

      for (String line : textList) {
         Fonts.ubuntuSmall.drawString(line, x,  y + row * constants[2], constants[3]);
         ++row;
      }

      // Height is recomputed on every draw from the number of lines, so the constructor's value
      // only holds until the first draw.
      height = row * constants[2] + constants[4];
   }
   
   @Override
   public void mouseClicked(int mX, int mY, int button) {
   }
   
   @Override
   public void mouseReleased(int mx, int my, int type) {
   }
   
   /**
    * The raw List is stored as given and read as strings in draw.
    */
   public SEText(List modList) {
      height = constants[0];
      textList = modList;
   }
   
   private static void initConstants() {
      constants = new int[5];
      constants[0] = 0x1e ^ 0x29 ^ (0xa3 ^ 0x9e);
      constants[1] = "   ".length() & ~"   ".length();
      constants[2] = "  ".length() ^ 97 ^ 100;
      constants[3] = -" ".length();
      constants[4] = "  ".length();
   }
}
