/*
 * Builds and runs a profile panel: a static setup() makes one tab per TCat value and fills each
 * tab with a TEModule for every mod of that category, while the instance methods draw, drag and
 * handle input for the panel. The draw method a(int,int,float) paints a draggable frame with
 * profile rows, a new-profile name field, a share-code field and two header buttons, all placed
 * relative to xGui/yGui. Clicks in a(int,int,int) edit profile list files on disk, switch, remove,
 * upload or download profiles, and refill profileList from the list file after each change. Keys
 * in a(char,int) edit whichever text field its flag marks as active. Most state is static and
 * shared, and the static initializer must build intTable, then keyChars, then stringTable, because
 * each later step reads the earlier ones.
 */
package net.fenvavex.gui.menu;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.Falcun;
import net.fenvavex.fonts.Fonts;
import net.fenvavex.gui.drag.GuiHudEditor;
import net.fenvavex.gui.menu.elements.TEModule;
import net.fenvavex.module.Mod;
import net.fenvavex.module.TCat;
import net.fenvavex.util.RenderUtil;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.lwjgl.input.Mouse;

import unnamed.ave;
import unnamed.axu;
import unnamed.f;
import unnamed.jy;

/**
 * Position, chosen tab and element, text fields and the profile list live in static fields, so
 * they carry over to every new instance of the panel.
 */
public class GuiFalcunProfile extends axu {
   /**
    * Single characters cut from a source file name; initializeStringTable reads them as decoder
    * inputs and then sets this back to null.
    */
   private static String[] keyChars;
   /**
    * Constant table filled by initializeIntTables. Array indexes, screen offsets, colors and
    * string-table slots are read from it, so it must be filled before any other static step runs.
    */
   private static int[] intTable;
   /**
    * Decoded strings, reached only through intTable indexes. A slot stays null when its decoder
    * fails, when no line fills it, or when keyChars was null and the build returned early.
    */
   private static String[] stringTable;
   public static String notifications;
   public static String lastNotification;
   public static int counter;
   /**
    * setup() makes the first tab it creates the selected tab if none was selected before.
    */
   public static Tab selectedTab;
   /**
    * Each click and key press the panel receives is passed on to this element, as long as it is
    * not null.
    */
   public static Element selectedElement;
   /**
    * Panel top-left x; starts at 100 and is moved by dragging. All hit boxes and drawing offsets
    * are added to it.
    */
   private static double xGui;
   /**
    * Panel top-left y; starts at 80 and is changed in the same way as xGui.
    */
   private static double yGui;
   /**
    * True from a press on the header strip until the next mouse release. While it is true,
    * updateDraggable makes the panel follow the pointer.
    */
   private boolean dragging;
   /**
    * Offset from the pointer to the panel corner, taken when a press starts a drag, so the panel
    * keeps the point where it was grabbed.
    */
   private static int dragX;
   private static int dragY;
   /**
    * Lines of the profile list file, in file order. Entry 0 is compared with every later row when
    * rows are drawn and clicked, and the list is rebuilt from scratch after each file change.
    */
   private static List<String> profileList;
   /**
    * setup() clears this before adding tabs, so running setup again does not add duplicate tabs.
    */
   private static List<Tab> tabList;
   private final String CrLf;
   /**
    * Text of the new-profile name field. typing marks it as the field that receives keys.
    */
   public static String newProfileName;
   public static boolean typing;
   /**
    * Set after a share upload. From then on, each frame draws a box that shows unique, and no code
    * in this class clears it.
    */
   private static boolean displayUpload;
   /**
    * Text of the share-code field. typingCode marks it as active, and clicking either field turns
    * the other field's flag off.
    */
   public static String enterCode;
   public static boolean typingCode;
   private static final jy guiPath;
   /**
    * Lower-case random letters made each time a row's share button is hit. They are sent with
    * every upload and shown in the upload box.
    */
   private static String unique;
   /**
    * When set before setup() runs, the tab and element whose category name matches a fixed decoded
    * name are preferred as the selection.
    */
   public static boolean nextIsUpdated;

   public GuiFalcunProfile() {
      // The constructor only reads this from stringTable, so the static initializer must already
      // have filled the table.
      this.CrLf = stringTable[intTable[0]];
   }

   /**
    * Loads fonts and rebuilds tabList in TCat declaration order. It then calls setupElements on
    * each tab only after every tab exists. Any exception ends the method silently, so the tab list
    * may be left partly built.
    */
   public static void setup() {
      try {
         Fonts.setupFonts();
         tabList.clear();

         for (TCat cat : TCat.values()) {
            // Each tab gets its category name and a jy built from a decoded prefix, the lower-case
            // category name and a decoded suffix.
            Tab tab = new Tab(cat.name(), new jy(stringTable[intTable[1]] + cat.name().toLowerCase() + stringTable[intTable[2]])) {
               private String[] tabStrings;
               private int[] tabInts;
               private String[] tabKeyChars;

               {
                  // Order matters: the key and string setup both index through tabInts, and the
                  // strings are decoded from the key characters.
                  initializeTabInts();
                  initializeTabKeyChars();
                  initializeTabStrings();
               }

               // Adds one module element per mod of this category, then builds their sub elements.
               @Override
               public void setupElements() {
                  super.setupElements();
                  // Walks every mod the manager returns and keeps only those whose cat is this
                  // tab's category.
                  Iterator iterator = Falcun.MM.Contents().iterator();

                  while (iterator.hasNext()) {
                     Mod mod = (Mod) iterator.next();
                     if (cat == mod.cat) {
                        Element element = new TEModule(mod);
                        // The first module element created in any tab becomes selected when
                        // nothing was selected yet.
                        if (GuiFalcunProfile.selectedElement == null) {
                           GuiFalcunProfile.selectedElement = element;
                        }

                        // With nextIsUpdated set, each matching element in the category named by
                        // the decoded string replaces the selection, so the last one added wins.
                        if (GuiFalcunProfile.nextIsUpdated && cat.name().toLowerCase().equalsIgnoreCase(tabStrings[tabInts[0]])) {
                           GuiFalcunProfile.selectedElement = element;
                        }

                        tabElements.add(element);
                     }
                  }

                  // Sub-elements are set up in a second pass, after all of this tab's module
                  // elements are in the list.
                  Iterator elements = tabElements.iterator();

                  while (elements.hasNext()) {
                     Element element = (Element) elements.next();
                     element.setupSubElements();
                  }
               }

               // Local constant table for this tab, made the same way as intTable. The entries at
               // index 1 and 3 are string lengths, so they equal 1 and 2.
               private void initializeTabInts() {
                  tabInts = new int[4];
                  tabInts[0] = (0x72 ^ 0x24) & ~(0x58 ^ 0xe);
                  tabInts[1] = " ".length();
                  tabInts[2] = 55 + 106 - 64 + 105 ^ 80 + 151 - 121 + 84;
                  tabInts[3] = "  ".length();
               }

               private void initializeTabKeyChars() {
                  // Takes a source file name from the current stack trace. A plain
                  // identifier-plus-.java name returns early and leaves tabKeyChars null.
                  String fileName = new Exception().getStackTrace()[tabInts[0]].getFileName();
                  if (fileName.matches("[\\w$]+\\.java")) return;
                  // indexOf("") is 0 and lastIndexOf("") is the length, so this drops the first
                  // character and splits the rest into one-character strings.
                  tabKeyChars = fileName.substring(fileName.indexOf("") + tabInts[1], fileName.lastIndexOf("")).split("");
               }

               private void initializeTabStrings() {
                  // Holds a single slot. It stays null when tabKeyChars is null or when decryption
                  // fails.
                  tabStrings = new String[tabInts[1]];
                  if (tabKeyChars == null) return;
                  // Decrypts the first key character with the second one as the key, then drops
                  // the key characters.
                  tabStrings[tabInts[0]] = decryptTabString(tabKeyChars[tabInts[0]], tabKeyChars[tabInts[1]]);
                  tabKeyChars = null;
               }

               // Hashes the key, keeps the first tabInts[2] digest bytes as a DES key and decrypts
               // in mode 2, which is Cipher.DECRYPT_MODE. The input is Base64 text. Any failure
               // prints a stack trace and returns null.
               private String decryptTabString(String encryptedText, String key) {
                  try {
                     SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), tabInts[2]), "DES");
                     Cipher cipher = Cipher.getInstance("DES");
                     cipher.init(tabInts[3], secretKeySpec);
                     return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                  } catch (Exception e) {
                     e.printStackTrace();
                     return null;
                  }
               }
            };
            tabList.add(tab);
            // Only the first tab added while selectedTab is null gets selected, and a match here
            // also clears nextIsUpdated.
            if (selectedTab == null) {
               selectedTab = tab;
               if (nextIsUpdated && cat.name().toLowerCase().equalsIgnoreCase(stringTable[intTable[3]])) {
                  selectedTab = tab;
                  nextIsUpdated = false;
               }

               // Picks the tab's first element, but only when the tab already holds elements at
               // this point.
               if (selectedElement == null && !selectedTab.tabElements.isEmpty()) {
                  selectedElement = selectedTab.tabElements.get(intTable[0]);
               }
            }
         }

         // Elements are built only after every tab is in tabList.
         for (Tab tab : tabList) {
            tab.setupElements();
         }
      } catch (Exception e) {
         // Any failure in font or tab setup is dropped without a trace.
         return;
      }
   }

   /**
    * Replaces one line of a file under FalcunDir and writes the whole file back. lineNumber starts
    * at 1, because intTable[1] is " ".length(): for example, 1 replaces the first line. A number
    * past the last line throws before anything is written.
    */
   public static void setVariable(int lineNumber, String valueToSet) throws IOException {
      Path filePath = Paths.get(Falcun.FalcunDir + stringTable[intTable[105]]);
      List<String> fileContent = Files.readAllLines(filePath, StandardCharsets.UTF_8);
      fileContent.set(lineNumber - intTable[1], valueToSet);
      Files.write(filePath, fileContent, StandardCharsets.UTF_8);
   }

   @Override
   public void a(int key, int scancode, float f) {
      try {
         int maxround = intTable[5];
         int yvalue;
         // Uses raw Mouse coordinates. Over the header with button 1 up, it stores them in
         // dragX/dragY; with button 1 down, it sets the corner to stored plus current values.
         if (!this.dragging && this.isOverDraggable(Mouse.getX(), Mouse.getY()) && !Mouse.isButtonDown(intTable[1])) {
            dragX = Mouse.getX();
            dragY = Mouse.getY();
         } else if (this.isOverDraggable(Mouse.getX(), Mouse.getY()) && Mouse.isButtonDown(intTable[1])) {
            xGui = (double)(dragX + Mouse.getX());
            yGui = (double)(dragY + Mouse.getY());
         }

         // Applies the offset captured by the click handler while dragging is true.
         this.updateDraggable(key, scancode);
         // A button-0 press inside the close box calls ave.A().a with null, the same call the key
         // handler makes for key code 1. It does so only when ave.A().f is not null.
         if (this.isOverDraggableCloseButton(key, scancode) && Mouse.isButtonDown(intTable[0]) && ave.A().f != null) {
            ave.A().a((axu)null);
         }

         // The background and icons are placed relative to xGui/yGui, so they move with the panel.
         RenderUtil.drawGui(new jy(stringTable[intTable[6]]), 123.0F, (int)xGui, (int)yGui);
         RenderUtil.drawSquareTexture(new jy(stringTable[intTable[7]]), 10.0F, (int)xGui + intTable[8], (int)yGui + intTable[6]);
         RenderUtil.drawSquareTexture(new jy(stringTable[intTable[9]]), 11.0F, (int)xGui + intTable[10], (int)yGui + intTable[3]);
         int clientScoreRightX = 205;
         int clientScoreLeftX = 220;
         int clientScoreY = 8;
         int clientScoreY2 = 20;
         // Header box spanning 205 to 220 across and 8 to 20 down. For example, with the panel at
         // (100, 80), the pointer at (310, 90) is inside, because 305 < 310 < 320 and 88 < 90 <
         // 100.
         boolean hoverBox = key > xGui + (double)clientScoreRightX && key < xGui + (double)clientScoreLeftX && scancode > yGui + (double)clientScoreY && scancode < yGui + (double)clientScoreY2;
         boolean leftClick = hoverBox;
         clientScoreRightX = 225;
         clientScoreLeftX = 240;
         // Second header box, spanning 225 to 240 across on the same rows. The release handler
         // b(int,int,int) tests the same two boxes.
         hoverBox = key > xGui + (double)clientScoreRightX && key < xGui + (double)clientScoreLeftX && scancode > yGui + (double)clientScoreY && scancode < yGui + (double)clientScoreY2;
         boolean rightClick = hoverBox;
         // leftClick and rightClick only mean hover here; they choose which of two textures is
         // drawn for each box.
         if (leftClick) {
            RenderUtil.drawSquareTexture(new jy(stringTable[intTable[11]]), 6.0F, (int)xGui + intTable[12], (int)yGui + intTable[11]);
         } else {
            RenderUtil.drawSquareTexture(new jy(stringTable[intTable[13]]), 6.0F, (int)xGui + intTable[12], (int)yGui + intTable[11]);
         }

         if (rightClick) {
            RenderUtil.drawSquareTexture(new jy(stringTable[intTable[14]]), 6.0F, (int)xGui + intTable[15], (int)yGui + intTable[11]);
         } else {
            RenderUtil.drawSquareTexture(new jy(stringTable[intTable[16]]), 6.0F, (int)xGui + intTable[15], (int)yGui + intTable[11]);
         }

         // The name field spans 340 to 400 across and its button spans 401 to 420, both on rows 65
         // to 80. These match the boxes the click handler tests.
         RenderUtil.drawRect((float)xGui + 340.0F, (float)yGui + 65.0F, (float)xGui + 400.0F, (float)yGui + 80.0F, intTable[17]);
         RenderUtil.drawRect((float)xGui + 401.0F, (float)yGui + 65.0F, (float)xGui + 420.0F, (float)yGui + 80.0F, intTable[18]);
         // The name is centered on the intTable[19] offset by subtracting half its string width.
         Fonts.KardinalB.drawString(newProfileName, (int)xGui + intTable[19] - Fonts.KardinalB.getStringWidth(newProfileName) / 2.0F, (int)yGui + intTable[20], intTable[21]);

         // Rows start at index 1, so entry 0 itself is not drawn. Each row moves down by index
         // times intTable[23], the same step the click handler uses.
         for(yvalue = intTable[1]; yvalue < profileList.size(); ++yvalue) {
            // Rows equal to entry 0 are drawn with other textures and suffix, and the click
            // handler skips them.
            if (profileList.get(intTable[0]).equals(profileList.get(yvalue))) {
               RenderUtil.drawSquareTexture(new jy(stringTable[intTable[22]]), 7.0F, (int)xGui + intTable[23], (int)yGui + intTable[24] + yvalue * intTable[23]);
               RenderUtil.drawSquareTexture(new jy(stringTable[intTable[25]]), 7.0F, (int)xGui + intTable[26], (int)yGui + intTable[24] + yvalue * intTable[23]);
               RenderUtil.drawSquareTexture(new jy(stringTable[intTable[27]]), 7.0F, (int)xGui + intTable[28], (int)yGui + intTable[24] + yvalue * intTable[23]);
               Fonts.ubuntuMedium.drawString(profileList.get(yvalue) + stringTable[intTable[29]], (int)xGui + intTable[30], (int)yGui + intTable[31] + yvalue * intTable[23], intTable[21]);
            } else {
               RenderUtil.drawSquareTexture(new jy(stringTable[intTable[10]]), 7.0F, (int)xGui + intTable[23], (int)yGui + intTable[24] + yvalue * intTable[23]);
               RenderUtil.drawSquareTexture(new jy(stringTable[intTable[32]]), 7.0F, (int)xGui + intTable[26], (int)yGui + intTable[24] + yvalue * intTable[23]);
               RenderUtil.drawSquareTexture(new jy(stringTable[intTable[33]]), 7.0F, (int)xGui + intTable[28], (int)yGui + intTable[24] + yvalue * intTable[23]);
               Fonts.ubuntuMedium.drawString(profileList.get(yvalue) + stringTable[intTable[34]], (int)xGui + intTable[30], (int)yGui + intTable[31] + yvalue * intTable[23], intTable[21]);
            }
         }
      } catch (Exception e) {
      }

      // Drawn every frame once a share upload has been started.
      if (displayUpload) {
         RenderUtil.drawRect((int)xGui + intTable[35], (int)yGui + intTable[36], (int)xGui + intTable[37], (int)yGui + intTable[38], intTable[39]);
         Fonts.RobotoMedium.drawString(stringTable[intTable[23]], (int)xGui + intTable[40], (int)yGui + intTable[41], intTable[21]);
         Fonts.RobotoMedium.drawString(stringTable[intTable[42]], (int)xGui + intTable[43], (int)yGui + intTable[44], intTable[21]);
         Fonts.KardinalB.drawString(unique, (int)xGui + intTable[45], (int)yGui + intTable[46], intTable[21]);
      }

      // The share-code field and its button are drawn every frame, whether or not a share has
      // happened.
      RenderUtil.drawRect((int)xGui + intTable[35], (int)yGui + intTable[38], (int)xGui + intTable[37], (int)yGui + intTable[47], intTable[48]);
      Fonts.RobotoMedium.drawString(stringTable[intTable[49]], (int)xGui + intTable[40], (int)yGui + intTable[50], intTable[21]);
      Fonts.RobotoMedium.drawString(stringTable[intTable[51]], (int)xGui + intTable[43], (int)yGui + intTable[52], intTable[21]);
      RenderUtil.drawRect((int)xGui + intTable[53], (int)yGui + intTable[54], (int)xGui + intTable[55], (int)yGui + intTable[56], intTable[48]);
      RenderUtil.drawRect((int)xGui + intTable[55], (int)yGui + intTable[54], (int)xGui + intTable[57], (int)yGui + intTable[56], intTable[58]);
      Fonts.KardinalB.drawString(enterCode, (int)xGui + intTable[40], (int)yGui + intTable[54], intTable[21]);
   }

   @Override
   protected void a(int key, int scancode, int mouseButton) {
      // The button right of the name field appends the typed name plus a decoded suffix to a list
      // file. It then reloads profileList from a list file.
      boolean close = key > xGui + 401.0 && key < xGui + 420.0 && scancode > yGui + 65.0 && scancode < yGui + 80.0;
      if (close) {
         File file = new File(Falcun.FalcunDir + stringTable[intTable[63]]);

         try {
            BufferedWriter writer = new BufferedWriter(new FileWriter(file, true));
            writer.append(newProfileName + stringTable[intTable[64]]);
            writer.close();
         } catch (IOException e) {
            e.printStackTrace();
         }

         // The list is rebuilt from nothing, with every line printed to standard output as it is
         // read. The same read block appears after each change below.
         profileList = new ArrayList();
         FileReader fileReader = null;

         try {
            fileReader = new FileReader(Falcun.FalcunDir + stringTable[intTable[65]]);
         } catch (FileNotFoundException e) {
            e.printStackTrace();
         }

         BufferedReader bufferedReader = new BufferedReader(fileReader);
         StringBuffer stringBuffer = new StringBuffer();

         String line;
         try {
            while((line = bufferedReader.readLine()) != null) {
               System.out.println(line);
               profileList.add(line);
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

      // Row hit boxes start at row 1. Rows equal to entry 0 cannot be clicked.
      for(int index = intTable[1]; index < profileList.size(); ++index) {
         if (!profileList.get(intTable[0]).equals(profileList.get(index))) {
            // Three 15-wide buttons per row, spanning 20 to 35, 40 to 55 and 60 to 75 across. They
            // span 48 to 63 down plus index times intTable[23].
            boolean useProfile = key > xGui + 20.0 && key < xGui + 35.0 && scancode > yGui + 48.0 + (double)(index * intTable[23]) && scancode < yGui + 63.0 + (double)(index * intTable[23]);
            boolean saveProfile = key > xGui + 40.0 && key < xGui + 55.0 && scancode > yGui + 48.0 + (double)(index * intTable[23]) && scancode < yGui + 63.0 + (double)(index * intTable[23]);
            boolean openFolder = key > xGui + 60.0 && key < xGui + 75.0 && scancode > yGui + 48.0 + (double)(index * intTable[23]) && scancode < yGui + 63.0 + (double)(index * intTable[23]);
            // Sharing makes a new code, then uploads four files from FalcunDirDefault, each with
            // that code. Because all four share one try block, a failed upload skips the rest, and
            // displayUpload is set either way.
            if (openFolder) {
               unique = RandomStringUtils.randomAlphabetic(intTable[11]).toLowerCase();

               try {
                  this.uploadImageToServer(Falcun.FalcunDirDefault + stringTable[intTable[66]]);
                  this.uploadImageToServer(Falcun.FalcunDirDefault + stringTable[intTable[67]]);
                  this.uploadImageToServer(Falcun.FalcunDirDefault + stringTable[intTable[68]]);
                  this.uploadImageToServer(Falcun.FalcunDirDefault + stringTable[intTable[69]]);
               } catch (IOException e) {
                  Logger.getLogger(GuiFalcunProfile.class.getName()).log(Level.SEVERE, (String)null, e);
               }

               displayUpload = true;
            }

            if (useProfile) {
               try {
                  setVariable(intTable[1], (String)profileList.get(index));
               } catch (IOException e) {
                  e.printStackTrace();
               }

               profileList = new ArrayList();
               FileReader fileReader01 = null;

               try {
                  fileReader01 = new FileReader(Falcun.FalcunDir + stringTable[intTable[70]]);
               } catch (FileNotFoundException e) {
                  e.printStackTrace();
               }

               BufferedReader bufferedReader01 = new BufferedReader(fileReader01);
               StringBuffer stringBuffer01 = new StringBuffer();

               String line11;
               try {
                  while((line11 = bufferedReader01.readLine()) != null) {
                     System.out.println(line11);
                     profileList.add(line11);
                  }
               } catch (IOException e) {
                  e.printStackTrace();
               }

               try {
                  fileReader01.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }

               Falcun.FalcunDirDefault = new File(System.getProperty(stringTable[intTable[71]]) + File.separator + stringTable[intTable[72]] + File.separator + (String)profileList.get(index));
               Falcun.loadCONF();
            }

            // Removing a profile rewrites a list file without the lines equal to this row's name.
            if (saveProfile) {
               System.out.println(stringTable[intTable[73]]);

               try {
                  BufferedReader file = new BufferedReader(new FileReader(Falcun.FalcunDir + stringTable[intTable[74]]));
                  String newText = stringTable[intTable[26]];

                  String line;
                  // Each kept line is added with the separator character from intTable[14]. For
                  // example, lines a, b, c with row b produce a and c, each followed by that
                  // separator.
                  while((line = file.readLine()) != null) {
                     if (line.equals((String)profileList.get(index))) {
                        stringTable[intTable[75]].trim();
                        System.out.println(stringTable[intTable[76]]);
                     } else {
                        newText = newText + line + (char)intTable[14];
                     }
                  }

                  // The file is rewritten only after the whole source has been read into newText.
                  // Any failure in reading or writing prints a decoded message and skips the
                  // rewrite.
                  FileOutputStream outputstream = new FileOutputStream(Falcun.FalcunDir + stringTable[intTable[77]]);
                  byte[] byteTxt = newText.getBytes();
                  outputstream.write(byteTxt);
                  file.close();
                  outputstream.close();
               } catch (Exception e) {
                  System.out.println(stringTable[intTable[78]]);
               }

               // Reloads the list so the drawn rows match the rewritten file.
               profileList = new ArrayList();
               FileReader fileReader02 = null;

               try {
                  fileReader02 = new FileReader(Falcun.FalcunDir + stringTable[intTable[79]]);
               } catch (FileNotFoundException e) {
                  e.printStackTrace();
               }

               BufferedReader bufferedReader02 = new BufferedReader(fileReader02);
               StringBuffer stringBuffer02 = new StringBuffer();

               String line111;
               try {
                  while((line111 = bufferedReader02.readLine()) != null) {
                     System.out.println(line111);
                     profileList.add(line111);
                  }
               } catch (IOException e) {
                  e.printStackTrace();
               }

               try {
                  fileReader02.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         }
      }

      // Clicking the code field clears it and makes it the active field, turning off name typing.
      boolean sizeX = key > xGui + 350.0 && key < xGui + 400.0 && scancode > yGui + 223.0 && scancode < yGui + 235.0;
      if (sizeX) {
         enterCode = stringTable[intTable[80]];
         typingCode = true;
         typing = false;
      }

      // The download button makes a folder named by the code, then fetches four files whose URLs
      // are a decoded prefix, the code and a decoded suffix.
      boolean sizeXend = key > xGui + 400.0 && key < xGui + 420.0 && scancode > yGui + 223.0 && scancode < yGui + 235.0;
      if (sizeXend) {
         (new File(Falcun.FalcunDir + stringTable[intTable[81]] + enterCode)).mkdirs();

         // Each download has its own try block, so one failure does not stop the others.
         try {
            downloadFile(stringTable[intTable[24]] + enterCode + stringTable[intTable[82]], Falcun.FalcunDir + stringTable[intTable[31]] + enterCode);
         } catch (IOException e) {
            e.printStackTrace();
         }

         try {
            downloadFile(stringTable[intTable[83]] + enterCode + stringTable[intTable[84]], Falcun.FalcunDir + stringTable[intTable[85]] + enterCode);
         } catch (IOException e) {
            e.printStackTrace();
         }

         try {
            downloadFile(stringTable[intTable[86]] + enterCode + stringTable[intTable[87]], Falcun.FalcunDir + stringTable[intTable[88]] + enterCode);
         } catch (IOException e) {
            e.printStackTrace();
         }

         try {
            downloadFile(stringTable[intTable[89]] + enterCode + stringTable[intTable[90]], Falcun.FalcunDir + stringTable[intTable[91]] + enterCode);
         } catch (IOException e) {
            e.printStackTrace();
         }

         // After downloading, the code is appended to a list file as a new profile name.
         File file = new File(Falcun.FalcunDir + stringTable[intTable[28]]);

         try {
            BufferedWriter writer = new BufferedWriter(new FileWriter(file, true));
            writer.append(enterCode + stringTable[intTable[92]]);
            writer.close();
         } catch (IOException e) {
            e.printStackTrace();
         }

         // Then a file is rewritten without the lines equal to a fixed decoded string, in the same
         // way as removing a profile.
         try {
            BufferedReader file01 = new BufferedReader(new FileReader(Falcun.FalcunDir + stringTable[intTable[93]]));
            String newText01 = stringTable[intTable[94]];

            String line;
            while((line = file01.readLine()) != null) {
               if (line.equals(stringTable[intTable[95]])) {
                  stringTable[intTable[96]].trim();
                  System.out.println(stringTable[intTable[97]]);
               } else {
                  newText01 = newText01 + line + (char)intTable[14];
               }
            }

            FileOutputStream outputstream01 = new FileOutputStream(Falcun.FalcunDir + stringTable[intTable[20]]);
            byte[] byteTxt01 = newText01.getBytes();
            outputstream01.write(byteTxt01);
            file01.close();
            outputstream01.close();
         } catch (Exception e) {
            System.out.println(stringTable[intTable[98]]);
         }

         // The list is reloaded, and the code field is reset and made inactive.
         profileList = new ArrayList();
         FileReader fileReader01 = null;

         try {
            fileReader01 = new FileReader(Falcun.FalcunDir + stringTable[intTable[99]]);
         } catch (FileNotFoundException e) {
            e.printStackTrace();
         }

         BufferedReader bufferedReader01 = new BufferedReader(fileReader01);
         StringBuffer stringBuffer01 = new StringBuffer();

         String line;
         try {
            while((line = bufferedReader01.readLine()) != null) {
               System.out.println(line);
               profileList.add(line);
            }
         } catch (IOException e) {
            e.printStackTrace();
         }

         try {
            fileReader01.close();
         } catch (IOException e) {
            e.printStackTrace();
         }

         typingCode = false;
         enterCode = stringTable[intTable[100]];
      }

      // Clicking the name field resets its text and makes it the active field, turning off code
      // typing.
      sizeX = key > xGui + 340.0 && key < xGui + 400.0 && scancode > yGui + 65.0 && scancode < yGui + 80.0;
      if (sizeX) {
         newProfileName = stringTable[intTable[101]];
         typing = true;
         typingCode = false;
      }

      // A button-0 press on the header starts a drag. The offset is corner minus pointer: with the
      // panel at x 100 and a press at 150, dragX is -50, so the pointer at 200 later puts the
      // panel at 150.
      if (this.isOverDraggable(key, scancode) && mouseButton == 0) {
         this.dragging = true;
         dragX = (int)xGui - key;
         dragY = (int)yGui - scancode;
      }

      // The click goes to the selected element even when the panel already acted on it.
      if (selectedElement != null) {
         selectedElement.mouseClicked(key, scancode, mouseButton);
      }

   }

   @Override
   protected void b(int k, int z, int j) {
      if (this.dragging) {
         this.dragging = false;
      }

      boolean releaseLeft = k > xGui + 205.0 && k < xGui + 220.0 && z > yGui + 8.0 && z < yGui + 20.0;
      boolean releaseRight = k > xGui + 225.0 && k < xGui + 240.0 && z > yGui + 8.0 && z < yGui + 20.0;
      if (releaseLeft) {
         // The left header box hands a new GuiHudEditor to ave.A().a.
         ave.A().a(new GuiHudEditor());
      }

      if (releaseRight) {
         // The right header box points FalcunDir at a folder built from a system property and two
         // decoded names, then reloads the config.
         Falcun.FalcunDir = new File(System.getProperty(stringTable[intTable[102]]) + File.separator + stringTable[intTable[103]] + File.separator + stringTable[intTable[104]]);
         Falcun.loadCONF();
      }

   }

   @Override
   public void b() {
      profileList = new ArrayList();
      FileReader fileReader = null;

      try {
         fileReader = new FileReader(Falcun.FalcunDir + stringTable[intTable[4]]);
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      }

      if (fileReader == null) {
         return;
      }

      BufferedReader bufferedReader = new BufferedReader(fileReader);
      StringBuffer stringBuffer = new StringBuffer();

      String line;
      try {
         while((line = bufferedReader.readLine()) != null) {
            System.out.println(line);
            profileList.add(line);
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

   @Override
   public void a(char c, int i) {
      if (typingCode) {
         switch(i) {
         case 1:
            // Code 1 and code 156 reset the field to a decoded value and end input. Code 28 ends
            // input and keeps the text.
            enterCode = stringTable[intTable[59]];
            typingCode = false;
            break;
         case 14:
            if (enterCode.length() > 0) {
               // Removes the last character, so "abc" becomes "ab". An empty field is left
               // unchanged.
               enterCode = enterCode.substring(intTable[0], enterCode.length() - intTable[1]);
            }
            break;
         case 28:
            typingCode = false;
            break;
         case 156:
            enterCode = stringTable[intTable[60]];
            typingCode = false;
            break;
         default:
            // Any other key appends c, but only when f.a(c) returns true.
            if (f.a(c)) {
               enterCode = enterCode + Character.toString(c);
            }
         }
      }

      if (typing) {
         switch(i) {
         case 1:
            newProfileName = stringTable[intTable[61]];
            typing = false;
            break;
         case 14:
            if (newProfileName.length() > 0) {
               newProfileName = newProfileName.substring(intTable[0], newProfileName.length() - intTable[1]);
            }
            break;
         case 28:
            typing = false;
            break;
         case 156:
            newProfileName = stringTable[intTable[62]];
            typing = false;
            break;
         default:
            if (f.a(c)) {
               newProfileName = newProfileName + Character.toString(c);
            }
         }
      }

      if (selectedElement != null) {
         // Keys go on to the selected element after the text fields have used them.
         selectedElement.keyTyped(c, i);
      }

      // intTable[1] is 1, so code 1 also saves the config through Falcun.get. It then makes the
      // same null call as the close box, when ave.A().f is not null.
      if (i == intTable[1]) {
         Falcun.get.saveCONF();
         if (ave.A().f != null) {
            ave.A().a((axu)null);
         }
      }

   }

   /**
    * While dragging, the corner is the pointer plus the offset captured on press. With dragX -50
    * and the pointer at 200, xGui becomes 150.
    */
   public void updateDraggable(int x, int y2) {
      if (this.dragging) {
         xGui = (double)(x + dragX);
         yGui = (double)(y2 + dragY);
      }

   }

   /**
    * The header strip is 425 wide and 30 tall from the corner. The bounds are strict, so points on
    * the edge fall outside.
    */
   public boolean isOverDraggable(int mouseX, int mouseY) {
      boolean inside = mouseX > xGui && mouseX < xGui + 425.0 && mouseY > yGui && mouseY < yGui + 30.0;
      return inside;
   }

   /**
    * Sends the file and the share code to the client's profile server, whose address is the setting
    * falcun.profile.url (this machine unless set), and gives the server's status code.
    */
   public int uploadImageToServer(String filePath) throws IOException {
      HttpPost post = new HttpPost(System.getProperty("falcun.profile.url", "http://localhost:25581/"));
      post.setEntity(MultipartEntityBuilder.create().addTextBody("code", unique).addBinaryBody("file", new File(filePath)).build());
      // The client and the response are both closed when the block ends, including when execute
      // throws.
      try (CloseableHttpClient client = HttpClients.createDefault(); CloseableHttpResponse response = client.execute(post)) {
         return response.getStatusLine().getStatusCode();
      }
   }

   /**
    * Streams the URL's content to saveDir and replaces any file already there. Files.copy needs
    * the parent folder to exist already.
    */
   public static void downloadFile(String fileURL, String saveDir) throws IOException {
      try (InputStream in = new URL(fileURL).openStream()) {
         Files.copy(in, Paths.get(saveDir), StandardCopyOption.REPLACE_EXISTING);
      }
   }

   /**
    * Close box spanning 410 to 430 across and 5 to 30 down from the corner, with strict bounds.
    */
   public boolean isOverDraggableCloseButton(int mouseX, int mouseY) {
      boolean inside = mouseX > xGui + 410.0 && mouseX < xGui + 430.0 && mouseY > yGui + 5.0 && mouseY < yGui + 30.0;
      return inside;
   }

   static {
      // The order is required: keyChars and stringTable index through intTable, and stringTable is
      // decoded from keyChars.
      initializeIntTables();
      initializeKeyChars();
      initializeStringTable();
      xGui = 100.0;
      yGui = 80.0;
      // guiPath and the text fields below need stringTable, so they can only be set after the
      // table is built.
      guiPath = new jy(stringTable[intTable[118]]);
      notifications = stringTable[intTable[119]];
      lastNotification = stringTable[intTable[120]];
      counter = intTable[0];
      // Starts empty. b() and the click handlers refill it from a file.
      profileList = new ArrayList();
      tabList = new ArrayList();
      newProfileName = stringTable[intTable[121]];
      // The flags start from the same intTable[0] test, so they all begin with the same value.
      typing = intTable[0] != 0;
      displayUpload = intTable[0] != 0;
      enterCode = stringTable[intTable[122]];
      typingCode = intTable[0] != 0;
      nextIsUpdated = intTable[0] != 0;
   }

   /**
    * Fills 124 constants. Entries 1, 2 and 3 are string lengths, so they equal 1, 2 and 3, and
    * entry 21 is -" ".length(), so it equals -1. The others serve as offsets, colors, key indexes
    * and stringTable slots.
    */
   private static void initializeIntTables() {
      intTable = new int[124];
      intTable[0] = (0xe8 ^ 0xc2) & ~(0x1e ^ 0x34);
      intTable[1] = " ".length();
      intTable[2] = "  ".length();
      intTable[3] = "   ".length();
      intTable[4] = 0xc ^ 8;
      intTable[5] = ~0x6c12 & 0x6dbb;
      intTable[6] = 0x1c ^ 0x19;
      intTable[7] = 0xc4 ^ 0xc2;
      intTable[8] = -(~0x3139 & 0x3d7b) & (~0x7200 & 0x7fdb);
      intTable[9] = 0x73 ^ 0x17 ^ (0xa3 ^ 0xc0);
      intTable[10] = 0x54 ^ 0x44;
      intTable[11] = 0x93 ^ 0x9b;
      intTable[12] = 94 + 171 - 250 + 190;
      intTable[13] = 0x24 ^ 0x2d;
      intTable[14] = 12 + 111 - 90 + 99 ^ 50 + 98 - 66 + 60;
      intTable[15] = 191 + 78 - 172 + 128;
      intTable[16] = 75 + 107 - 71 + 37 ^ 55 + 122 - 93 + 75;
      intTable[17] = ~0 & 0x33ffffff;
      intTable[18] = -(~0x2100 & 0x77002101);
      intTable[19] = -(~0x551 & 0x7fdb) & (~0x400 & 0x7ffb);
      intTable[20] = 27 + 29 - -117 + 70 ^ 169 + 35 - 171 + 143;
      intTable[21] = -" ".length();
      intTable[22] = 0x73 ^ 0x4f ^ (0x1e ^ 0x2e);
      intTable[23] = 0x9d ^ 0x89;
      intTable[24] = 0xfb ^ 0x94 ^ (0x19 ^ 0x46);
      intTable[25] = 0x99 ^ 0x94;
      intTable[26] = 0xa0 ^ 0x88;
      intTable[27] = 0x58 ^ 0x56;
      intTable[28] = 0x32 ^ 0xe;
      intTable[29] = 9 + 62 - 6 + 71 ^ 127 + 125 - 226 + 109;
      intTable[30] = 163 + 94 - 230 + 176 ^ 38 + 133 - 122 + 106;
      intTable[31] = 0xab ^ 0x99;
      intTable[32] = 0x91 ^ 0x80;
      intTable[33] = 0x94 ^ 0x86;
      intTable[34] = 0xbb ^ 0xa8;
      intTable[35] = ~0x3481 & 0x35d5;
      intTable[36] = (0x69 ^ 0x44) + (0x69 ^ 0x1c) - (52 + 125 - 148 + 107) + (30 + 114 - 30 + 20);
      intTable[37] = ~0x610 & 0x7be;
      intTable[38] = 12 + 99 - 50 + 139;
      intTable[39] = -(~0x229 & 0x16af) & (~0 & 0x3334ffbf);
      intTable[40] = ~0x5c93 & 0x5df7;
      intTable[41] = 55 + 86 - 56 + 77;
      intTable[42] = 0x79 ^ 0x6c;
      intTable[43] = ~0x288 & 0x3ff;
      intTable[44] = (0x79 ^ 0x2e) + (126 + 94 - 189 + 125) - (178 + 15 - 48 + 35) + (0xce ^ 0xa3);
      intTable[45] = -(~0x495 & 0x4e97) & (~0x3080 & 0x7bf7);
      intTable[46] = (0x1e ^ 0x5e) + (0x37 ^ 0x26) - (0x76 ^ 0x39) + (105 + 125 - 129 + 79);
      intTable[47] = 130 + 119 - 55 + 46;
      intTable[48] = -(~0x54a0 & 0x74a1) & (~0x120 & 0x33defffe);
      intTable[49] = 0x44 ^ 0x52;
      intTable[50] = (0x70 ^ 0x28) + (0xf9 ^ 0xbf) - (20 + 64 - -5 + 40) + (75 + 5 - 36 + 129);
      intTable[51] = 0x1b ^ 0xc;
      intTable[52] = (0x73 ^ 0x37) + (108 + 53 - 134 + 119) - (0x3e ^ 0x7f) + (0x49 ^ 0x76);
      intTable[53] = ~0x3e21 & 0x3f7f;
      intTable[54] = (0xa8 ^ 0x8e) + (0x21 ^ 0x46) - (0x39 ^ 0x17) + (81 + 77 - 47 + 17);
      intTable[55] = ~0x546b & 0x55fb;
      intTable[56] = 21 + 172 - 21 + 7 + (0x98 ^ 0xab) - (0 + 109 - 26 + 75) + (148 + 46 - 193 + 162);
      intTable[57] = -(~0x214 & 0x7657) & (~0x218 & 0x77fe);
      intTable[58] = -(-(~0x2044 & 0x77cc) & (~0x800 & 0x77205fd7));
      intTable[59] = 0x5f ^ 0x47;
      intTable[60] = 0x27 ^ 0x66 ^ (0x23 ^ 0x7b);
      intTable[61] = 0x36 ^ 0x7e ^ (0xdf ^ 0x8d);
      intTable[62] = 0xac ^ 0xb7;
      intTable[63] = 0x74 ^ 0x68;
      intTable[64] = 1 ^ 0x1c;
      intTable[65] = 0xa1 ^ 0xbf;
      intTable[66] = 0xd ^ 0x12;
      intTable[67] = 0x60 ^ 0x40;
      intTable[68] = (0xbf ^ 0xbb) & ~(0x6c ^ 0x68) ^ (0x8e ^ 0xaf);
      intTable[69] = 0x3c ^ 0x1e;
      intTable[70] = 0xb1 ^ 0x92;
      intTable[71] = 77 + 169 - 70 + 10 ^ 132 + 121 - 155 + 60;
      intTable[72] = 0x1d ^ 0x19 ^ (0x35 ^ 0x14);
      intTable[73] = 0x1e ^ 0x38;
      intTable[74] = 0x5f ^ 0x78;
      intTable[75] = 183 + 25 - 100 + 83 ^ 144 + 100 - 189 + 95;
      intTable[76] = 126 + 53 - 67 + 24 ^ 145 + 68 - 167 + 116;
      intTable[77] = 0x41 ^ 0x6a;
      intTable[78] = 0x21 ^ 0x7c ^ (9 ^ 0x78);
      intTable[79] = 5 + 95 - -30 + 4 ^ 79 + 119 - 147 + 120;
      intTable[80] = 0x50 ^ 0x14 ^ (0x36 ^ 0x5c);
      intTable[81] = 0x80 ^ 0xaf;
      intTable[82] = 0x10 ^ 0x24 ^ (0x84 ^ 0x81);
      intTable[83] = 0x90 ^ 0x97 ^ (0x4b ^ 0x7f);
      intTable[84] = 0x83 ^ 0x9d ^ (0x30 ^ 0x1a);
      intTable[85] = 74 + 59 - 62 + 99 ^ 50 + 155 - 78 + 32;
      intTable[86] = 0x45 ^ 0x73;
      intTable[87] = 0x80 ^ 0xb7;
      intTable[88] = 0x60 ^ 0x7b ^ (0x6e ^ 0x4d);
      intTable[89] = 105 + 72 - 165 + 129 ^ 51 + 56 - 76 + 149;
      intTable[90] = 0x44 ^ 0x7e;
      intTable[91] = 0x10 ^ 0x5f ^ (0x5f ^ 0x2b);
      intTable[92] = 0x56 ^ 0x61 ^ (0xb5 ^ 0xbf);
      intTable[93] = 0x7a ^ 0x44;
      intTable[94] = 0x97 ^ 0xa8;
      intTable[95] = 9 ^ 0x49;
      intTable[96] = 0xa0 ^ 0xb1 ^ (0x74 ^ 0x24);
      intTable[97] = 0x58 ^ 0x7c ^ (0xf9 ^ 0x9f);
      intTable[98] = 0xce ^ 0x8a;
      intTable[99] = 0x2b ^ 0x6e;
      intTable[100] = 0x61 ^ 0x6a ^ (8 ^ 0x45);
      intTable[101] = 0x6c ^ 0x2b;
      intTable[102] = 0x40 ^ 0x46 ^ (0 ^ 0x4e);
      intTable[103] = 189 + 60 - 134 + 87 ^ 121 + 29 - 69 + 50;
      intTable[104] = 0xc1 ^ 0xc5 ^ (0x74 ^ 0x3a);
      intTable[105] = 0x6a ^ 0x21;
      intTable[106] = 61 + 164 - 66 + 67 ^ 145 + 88 - 93 + 34;
      intTable[107] = 0xbc ^ 0xc0 ^ (0x2a ^ 0x1b);
      intTable[108] = 0x66 ^ 0x28;
      intTable[109] = 0xe5 ^ 0xaa;
      intTable[110] = 0xe ^ 0x5f;
      intTable[111] = 0x52 ^ 0;
      intTable[112] = 0x75 ^ 0x26;
      intTable[113] = 1 + 119 - 88 + 95 ^ (0x17 ^ 0x3c);
      intTable[114] = 0x8b ^ 0xc0 ^ (0x2f ^ 0x31);
      intTable[115] = ~0x5450 & 0x7450;
      intTable[116] = 0x10 ^ 0x46;
      intTable[117] = 0xfc ^ 0xab;
      intTable[118] = 0xf0 ^ 0xa8;
      intTable[119] = 0xd5 ^ 0xa5 ^ (0x8c ^ 0xa5);
      intTable[120] = 0xb9 ^ 0xab ^ (0xdc ^ 0x94);
      intTable[121] = 0x53 ^ 0x5a ^ (0xcf ^ 0x9d);
      intTable[122] = 0x5a ^ 0x12 ^ (0x18 ^ 0xc);
      intTable[123] = 6 ^ 0x48 ^ (0x84 ^ 0x97);
   }

   // Key material for the first entries of the string table comes from this source file's name.
   private static void initializeKeyChars() {
      // A plain identifier-plus-.java name returns early and leaves keyChars null.
      // initializeStringTable then stops before decoding anything.
      String fileName = new Exception().getStackTrace()[intTable[0]].getFileName();
      if (fileName.matches("[\\w$]+\\.java")) return;
      // Drops the first character of the file name and splits the rest into one-character strings,
      // as in the tab's initializeTabKeyChars.
      keyChars = fileName.substring(fileName.indexOf("") + intTable[1], fileName.lastIndexOf("")).split("");
   }

   private static void initializeStringTable() {
      // The table length comes from intTable[123]. Slots that no line below fills stay null.
      stringTable = new String[intTable[123]];
      if (keyChars == null) return;
      // The first ten slots are decoded from pairs of key characters, each chosen through intTable
      // indexes.
      stringTable[intTable[0]] = decryptDesB(keyChars[intTable[0]], keyChars[intTable[1]]);
      stringTable[intTable[1]] = decodeXorString(keyChars[intTable[2]], keyChars[intTable[3]]);
      stringTable[intTable[2]] = decodeXorString(keyChars[intTable[4]], keyChars[intTable[6]]);
      stringTable[intTable[3]] = decryptDesA(keyChars[intTable[7]], keyChars[intTable[9]]);
      stringTable[intTable[4]] = decryptDesB(keyChars[intTable[11]], keyChars[intTable[13]]);
      stringTable[intTable[6]] = decryptDesA(keyChars[intTable[14]], keyChars[intTable[16]]);
      stringTable[intTable[7]] = decryptDesB(keyChars[intTable[22]], keyChars[intTable[25]]);
      stringTable[intTable[9]] = decryptDesB(keyChars[intTable[27]], keyChars[intTable[29]]);
      stringTable[intTable[11]] = decodeXorString(keyChars[intTable[10]], keyChars[intTable[32]]);
      stringTable[intTable[13]] = decryptDesB(keyChars[intTable[33]], keyChars[intTable[34]]);
      stringTable[intTable[14]] = decryptDesB("", "");
      stringTable[intTable[16]] = decryptDesB("", "");
      stringTable[intTable[22]] = decryptDesA("", "");
      stringTable[intTable[25]] = decryptDesA("", "");
      stringTable[intTable[27]] = decodeXorString("", "");
      stringTable[intTable[29]] = decryptDesA("", "");
      stringTable[intTable[10]] = decryptDesB("", "");
      stringTable[intTable[32]] = decodeXorString("", "");
      stringTable[intTable[33]] = decryptDesB("", "");
      stringTable[intTable[34]] = decryptDesB("", "");
      stringTable[intTable[23]] = decodeXorString("", "");
      stringTable[intTable[42]] = decodeXorString("", "");
      stringTable[intTable[49]] = decodeXorString("", "");
      stringTable[intTable[51]] = decryptDesB("", "");
      stringTable[intTable[59]] = decryptDesB("", "");
      stringTable[intTable[60]] = decryptDesA("", "");
      stringTable[intTable[61]] = decryptDesA("", "");
      stringTable[intTable[62]] = decryptDesA("", "");
      stringTable[intTable[63]] = decryptDesB("", "");
      stringTable[intTable[64]] = decryptDesA("", "");
      stringTable[intTable[65]] = decryptDesB("", "");
      stringTable[intTable[66]] = decodeXorString("", "");
      stringTable[intTable[67]] = decryptDesA("", "");
      stringTable[intTable[68]] = decodeXorString("", "");
      stringTable[intTable[69]] = decodeXorString("", "");
      stringTable[intTable[70]] = decodeXorString("", "");
      stringTable[intTable[71]] = decryptDesB("", "");
      stringTable[intTable[72]] = decodeXorString("", "");
      stringTable[intTable[73]] = decodeXorString("", "");
      stringTable[intTable[74]] = decryptDesA("", "");
      stringTable[intTable[26]] = decryptDesA("", "");
      stringTable[intTable[75]] = decryptDesA("", "");
      stringTable[intTable[76]] = decodeXorString("", "");
      stringTable[intTable[77]] = decryptDesA("", "");
      stringTable[intTable[78]] = decodeXorString("", "");
      stringTable[intTable[79]] = decryptDesA("", "");
      stringTable[intTable[80]] = decodeXorString("", "");
      stringTable[intTable[81]] = decodeXorString("", "");
      stringTable[intTable[24]] = decryptDesB("", "");
      stringTable[intTable[82]] = decodeXorString("", "");
      stringTable[intTable[31]] = decodeXorString("", "");
      stringTable[intTable[83]] = decryptDesB("", "");
      stringTable[intTable[84]] = decryptDesA("", "");
      stringTable[intTable[85]] = decodeXorString("", "");
      stringTable[intTable[86]] = decodeXorString("", "");
      stringTable[intTable[87]] = decryptDesB("", "");
      stringTable[intTable[88]] = decodeXorString("", "");
      stringTable[intTable[89]] = decodeXorString("", "");
      stringTable[intTable[90]] = decryptDesB("", "");
      stringTable[intTable[91]] = decryptDesA("", "");
      stringTable[intTable[28]] = decryptDesA("", "");
      stringTable[intTable[92]] = decryptDesB("", "");
      stringTable[intTable[93]] = decryptDesA("", "");
      stringTable[intTable[94]] = decryptDesA("", "");
      stringTable[intTable[95]] = decodeXorString("", "");
      stringTable[intTable[96]] = decodeXorString("", "");
      stringTable[intTable[97]] = decodeXorString("", "");
      stringTable[intTable[20]] = decodeXorString("", "");
      stringTable[intTable[98]] = decryptDesB("", "");
      stringTable[intTable[99]] = decryptDesA("", "");
      stringTable[intTable[100]] = decryptDesA("", "");
      stringTable[intTable[101]] = decodeXorString("", "");
      stringTable[intTable[102]] = decryptDesB("", "");
      stringTable[intTable[103]] = decodeXorString("", "");
      stringTable[intTable[104]] = decodeXorString("", "");
      stringTable[intTable[105]] = decryptDesA("", "");
      stringTable[intTable[106]] = decryptDesA("", "");
      stringTable[intTable[107]] = decryptDesA("", "");
      stringTable[intTable[108]] = decryptDesA("", "");
      stringTable[intTable[109]] = decryptDesB("", "");
      stringTable[intTable[30]] = decryptDesA("", "");
      stringTable[intTable[110]] = decodeXorString("", "");
      stringTable[intTable[111]] = decodeXorString("", "");
      stringTable[intTable[112]] = decryptDesA("", "");
      stringTable[intTable[113]] = decodeXorString("", "");
      stringTable[intTable[114]] = decryptDesB("", "");
      stringTable[intTable[116]] = decodeXorString("", "");
      stringTable[intTable[117]] = decodeXorString("", "");
      stringTable[intTable[118]] = decodeXorString("", "");
      stringTable[intTable[119]] = decodeXorString("", "");
      stringTable[intTable[120]] = decodeXorString("", "");
      stringTable[intTable[121]] = decryptDesB("", "");
      stringTable[intTable[122]] = decodeXorString("", "");
      // The key characters are dropped once every slot has been decoded.
      keyChars = null;
   }

   // Base64-decodes the input and XORs it with the key, repeating the key as needed.
   private static String decodeXorString(String encodedStr, String key) {
      // The input is Base64-decoded and read as UTF-8 before XOR, so each char is XORed, not each
      // raw byte.
      encodedStr = new String(Base64.getDecoder().decode(encodedStr.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder stringBuilder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int j = intTable[0];
      char[] encodedChars = encodedStr.toCharArray();
      int encodedLength = encodedChars.length;

      for(int i = intTable[0]; i < encodedLength; ++i) {
         char encodedChar = encodedChars[i];
         // j moves in step with i, so the key repeats: with key "ab", characters 0, 1 and 2 are
         // XORed with a, b and a.
         char keyChar = keyChars[j % keyChars.length];
         stringBuilder.append((char)(encodedChar ^ keyChar));
         ++j;
      }

      return stringBuilder.toString();
   }

   /**
    * Decrypts Base64 text with DES. It hashes the key, keeps the first intTable[11] digest bytes,
    * and uses mode intTable[2], which is 2, Cipher.DECRYPT_MODE. Any failure prints a stack trace
    * and returns null.
    */
   private static String decryptDesA(String encryptedText, String key) {
      try {
         MessageDigest sha = MessageDigest.getInstance("");
         byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
         keyBytes = sha.digest(keyBytes);
         keyBytes = Arrays.copyOf(keyBytes, intTable[11]);
         SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intTable[2], secretKeySpec);
         byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
         byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
         return new String(decryptedBytes, StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Works like decryptDesA, but passes the whole digest to SecretKeySpec without cutting it. It
    * also takes its key and cipher algorithm names from its own string arguments.
    */
   private static String decryptDesB(String encryptedText, String key) {
      try {
         MessageDigest sha = MessageDigest.getInstance("");
         byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
         keyBytes = sha.digest(keyBytes);
         SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(intTable[2], secretKeySpec);
         byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
         byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
         return new String(decryptedBytes, StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
