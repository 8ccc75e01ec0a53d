/*
 * Builds a fixed list of module instances and, for each one, turns every declared field marked
 * with TValue into a Value in that module's valuesList, choosing the value type by comparing the
 * field's type name against a seven-entry string table. That table is filled once by the static
 * initializer: index constants first, then an encoded table read from this class's recorded source
 * file name, then each entry decoded with DES, Blowfish or a repeating XOR. The constructor
 * depends on that initializer having run, because every type check reads decryptedStrings. get and
 * getname search the list by class or by name and return the first match, or null.
 */
package net.fenvavex.module;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.module.mods.ArmorStatus;
import net.fenvavex.module.mods.BlockOverlay;
import net.fenvavex.module.mods.Breadcrumbs;
import net.fenvavex.module.mods.ButtonSpammer;
import net.fenvavex.module.mods.Chat;
import net.fenvavex.module.mods.Chunkborders;
import net.fenvavex.module.mods.Combo;
import net.fenvavex.module.mods.Cooldowns;
import net.fenvavex.module.mods.Coordinates;
import net.fenvavex.module.mods.DirectionHUD;
import net.fenvavex.module.mods.Dispensers;
import net.fenvavex.module.mods.FPS;
import net.fenvavex.module.mods.FancyCompass;
import net.fenvavex.module.mods.Gamma;
import net.fenvavex.module.mods.Gui;
import net.fenvavex.module.mods.HealthVignette;
import net.fenvavex.module.mods.InventoryAllignment;
import net.fenvavex.module.mods.KeyStrokes;
import net.fenvavex.module.mods.Location;
import net.fenvavex.module.mods.MapWriter;
import net.fenvavex.module.mods.MessageRecorder;
import net.fenvavex.module.mods.MouseDelay;
import net.fenvavex.module.mods.MouseHUD;
import net.fenvavex.module.mods.NoLag;
import net.fenvavex.module.mods.OldAnimations;
import net.fenvavex.module.mods.Particle;
import net.fenvavex.module.mods.Patchcrumbs;
import net.fenvavex.module.mods.PerspectiveMod;
import net.fenvavex.module.mods.Ping;
import net.fenvavex.module.mods.PortalFix;
import net.fenvavex.module.mods.PotCounter;
import net.fenvavex.module.mods.PotionStatus;
import net.fenvavex.module.mods.Schematica;
import net.fenvavex.module.mods.ScoreboardHUD;
import net.fenvavex.module.mods.ScreenshotUploader;
import net.fenvavex.module.mods.SpawnerRadius;
import net.fenvavex.module.mods.TPS;
import net.fenvavex.module.mods.TickCounter;
import net.fenvavex.module.mods.ToggleSneak;
import net.fenvavex.module.mods.VoidFlicker;
import net.fenvavex.module.mods.WorldEditCUI;

public class ModuleManager
{
  /**
   * Entry i holds i for 0 through 13, so these values serve both as array indices and, through
   * intConstants[1] being 1, as a true flag.
   */
  private static int[] intConstants;
  /**
   * Seven type-name strings read by the field-type checks, in slots 0 to 6; a slot stays null when
   * no encoded table was found or its decode failed.
   */
  private static String[] decryptedStrings;
  
  /**
   * Insertion order fixes the order Contents returns and decides which module get and getname find
   * first when more than one matches.
   */
  public ModuleManager() {
	  this.modList.add(new Gui());
      this.modList.add(new NoLag());
      this.modList.add(new ToggleSneak());
      this.modList.add(new ArmorStatus());
      this.modList.add(new PotionStatus());
      this.modList.add(new DirectionHUD());
      this.modList.add(new MouseDelay());
      this.modList.add(new MessageRecorder());
      this.modList.add(new KeyStrokes());
      this.modList.add(new Chunkborders());
      this.modList.add(new Breadcrumbs());
      this.modList.add(new BlockOverlay());
      this.modList.add(new Dispensers());
      this.modList.add(new TickCounter());
      this.modList.add(new WorldEditCUI());
      this.modList.add(new Location());
      this.modList.add(new Schematica());
      this.modList.add(new MapWriter());
      this.modList.add(new ButtonSpammer());
      this.modList.add(new SpawnerRadius());
      this.modList.add(new Gamma());
      this.modList.add(new Ping());
      this.modList.add(new TPS());
      this.modList.add(new FPS());
      this.modList.add(new Coordinates());
      this.modList.add(new ScoreboardHUD());
      this.modList.add(new OldAnimations());
      this.modList.add(new VoidFlicker());
      this.modList.add(new PortalFix());
      this.modList.add(new Cooldowns());
      this.modList.add(new Chat());
      this.modList.add(new PerspectiveMod());
      this.modList.add(new Combo());
      this.modList.add(new Particle());
      this.modList.add(new MouseHUD());
      this.modList.add(new Patchcrumbs());
      this.modList.add(new ScreenshotUploader());
      this.modList.add(new FancyCompass());
      this.modList.add(new HealthVignette());
      this.modList.add(new InventoryAllignment());
      this.modList.add(new PotCounter());
    // Register every @TValue field of each module as a setting value, typed by the field's type name
    for (Mod module : this.modList) {
      Field[] declaredFields;
      // getDeclaredFields covers only fields declared by the module's own class, so annotated
      // fields inherited from a superclass are not registered.
      int fieldCount = (declaredFields = module.getClass().getDeclaredFields()).length;
      for (int i = intConstants[0]; 
      
        
        isLessThan(i, fieldCount); i++)
      {
        Field f = declaredFields[i];
        if (isNonZero(f.isAnnotationPresent(TValue.class) ? 1 : 0))
        {
          Type fieldType = f.getType();
          try 
          {
            f.setAccessible(intConstants[1] != 0);
            TValue tVal = (TValue)f.getAnnotation(TValue.class);
            // The checks run in order and the first match wins; a field whose type name matches
            // none of them is silently left unregistered. A null table entry never matches
            // equalsIgnoreCase, and makes contains throw NullPointerException, which the catch
            // below swallows.
            if (isNonZero(fieldType.getTypeName().equalsIgnoreCase(decryptedStrings[intConstants[0]]) ? 1 : 0))
            {
              module.valuesList.add(new Value(Value.ValueType.COLOR, 
                f, 
                tVal.name(), 
                tVal.display(), 
                tVal.keybind()));
            }
            else if (isNonZero(fieldType.getTypeName().equalsIgnoreCase(decryptedStrings[intConstants[1]]) ? 1 : 0))
            {
              module.valuesList.add(new Value(Value.ValueType.BOOLEAN, 
                f, 
                tVal.name(), 
                tVal.display(), 
                tVal.keybind()));
            }
            else if (isNonZero(fieldType.getTypeName().contains(decryptedStrings[intConstants[2]]) ? 1 : 0))
            {
              // The first modes entry decides between a STRING and a MODE value. The default modes
              // is a single empty string; an empty modes array makes this index throw, and the
              // field is skipped.
              if (isNonZero(tVal.modes()[intConstants[0]].equalsIgnoreCase(decryptedStrings[intConstants[3]]) ? 1 : 0))
              {
                module.valuesList.add(new Value(Value.ValueType.STRING, 
                  f, 
                  tVal.name(), 
                  tVal.display(), 
                  tVal.keybind()));
              }
              else
              {
                module.valuesList.add(new Value(Value.ValueType.MODE, 
                  f, 
                  tVal.name(), 
                  tVal.modes(), 
                  tVal.display(), 
                  tVal.keybind()));
              }
            }
            else if (isNonZero(fieldType.getTypeName().equalsIgnoreCase(decryptedStrings[intConstants[4]]) ? 1 : 0))
            {
              // min and max are narrowed from double, and for INT below they are truncated, so min
              // 0.5 and max 2.5 become bounds 0 and 2.
              module.valuesList.add(new Value(Value.ValueType.FLOAT, 
                f, 
                tVal.name(), 
                Float.valueOf((float)tVal.min()), 
                Float.valueOf((float)tVal.max()), 
                tVal.display(), 
                tVal.keybind()));
            }
            else if (isNonZero(fieldType.getTypeName().equalsIgnoreCase(decryptedStrings[intConstants[5]]) ? 1 : 0))
            {
              module.valuesList.add(new Value(Value.ValueType.DOUBLE, 
                f, 
                tVal.name(), 
                Double.valueOf(tVal.min()), 
                Double.valueOf(tVal.max()), 
                tVal.display(), 
                tVal.keybind()));
            }
            else if (isNonZero(fieldType.getTypeName().contains(decryptedStrings[intConstants[6]]) ? 1 : 0))
            {
              module.valuesList.add(new Value(Value.ValueType.INT, 
                f, 
                tVal.name(), 
                Integer.valueOf((int)tVal.min()), 
                Integer.valueOf((int)tVal.max()), 
                tVal.display(), 
                tVal.keybind()));
            }
          }
          // fields that cannot be registered are skipped
          catch (Exception ignored) {}
        }
      }
    }
  }
  
  /**
   * Returns the live list, so changes made by a caller are seen by get and getname.
   */
  public List<Mod> Contents()
  {
    return this.modList;
  }
  
  /**
   * Subclasses match too, because isInstance is used rather than an exact class comparison.
   */
  public <T extends Mod> T get(Class<T> clazz)
  {
    for (Mod module : this.modList) {
      if (isNonZero(clazz.isInstance(module) ? 1 : 0)) {
        return (T)clazz.cast(module);
      }
    }
    return null;
  }
  
  /**
   * Returns true for any non-zero input, because intConstants[1] is 1.
   */
  private static boolean isNonZero(int value)
  {
    if (value != 0) {
      return intConstants[1] != 0;
    }
    return false;
  }
  



  /**
   * Instance field initializers run before the constructor body wherever they appear in the class,
   * so the list exists when the constructor adds to it.
   */
  private ArrayList<Mod> modList = new ArrayList<>();
  
  /**
   * Matching ignores case; a null name never equals a module name, so the method returns null.
   */
  public Mod getname(String name) {
    for (Mod module : Contents()) {
      if (isNonZero(module.name.equalsIgnoreCase(name) ? 1 : 0)) {
        return module;
      }
    }
    return null;
  }
  
  /**
   * Must run before the other static steps, since they all index this array; entries 1 to 3 are
   * the lengths of one, two and three spaces.
   */
  private static void initIntConstants()
  {
    intConstants = new int[14];
    intConstants[0] = 0;
    intConstants[1] = " ".length();
    intConstants[2] = "  ".length();
    intConstants[3] = "   ".length();
    intConstants[4] = 4;
    intConstants[5] = 5;
    intConstants[6] = 6;
    intConstants[7] = 7;
    intConstants[8] = 8;
    intConstants[9] = 9;
    intConstants[10] = 10;
    intConstants[11] = 11;
    intConstants[12] = 12;
    intConstants[13] = 13;
  }
  
  // The encrypted string table and its keys are read from this class's source file name
  private static void loadEncryptedStrings()
  {
    // Frame 0 is this method, so this is the source file name recorded for this class. The text
    // between the first 'ä' and the last 'ü' is split on 'ö'. A packed name without both markers makes substring
    // throw and class initialization fail.
    String className = new Exception().getStackTrace()[intConstants[0]].getFileName();
    // A file name that is a plain identifier followed by .java leaves encryptedStrings null, and
    // every decoded slot then stays null.
    if (className.matches("[\\w$]+\\.java")) return;
    // For a file name "äAöBöCü", the text "AöBöC" splits into A, B and C. initDecryptedStrings
    // reads 14 pieces, so fewer pieces throw during class initialization.
    encryptedStrings = className.substring(className.indexOf('ä') + intConstants[1]
      , className.lastIndexOf('ü')).split("ö");
  }
  
  private static String decryptXor(String str, String key)
  {
    // The Base64 bytes are read back as UTF-8 text, so the XOR works on chars rather than on raw
    // bytes.
    str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    
    StringBuilder sb = new StringBuilder();
    char[] keyChars = key.toCharArray();
    int idx = intConstants[0];
    for (char c : str.toCharArray()) {
      // The key cycles: with a three-char key, char 4 uses keyChars[1]. An empty key makes the
      // modulo divide by zero.
      sb.append((char)(c ^ keyChars[(idx++ % keyChars.length)]));
    }
    return String.valueOf(sb);
  }
  
  private static String decryptBlowfish(String str, String key)
  {
    try
    {
      // The 16-byte MD5 digest of the key text is used directly as the Blowfish key.
      SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("MD5")
        .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
      Cipher cipher = Cipher.getInstance("Blowfish");
      // intConstants[2] is 2, the value of Cipher.DECRYPT_MODE.
      cipher.init(intConstants[2], secretKey);
      return new String(cipher.doFinal(Base64.getDecoder()
        .decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
      // On failure the slot becomes null, so any field check that reads it registers nothing.
      e.printStackTrace();
    }
    return null;
  }
  
  private static String decryptDes(String str, String key)
  {
    try
    {
      // DES takes an 8-byte key, so the 16-byte MD5 digest is cut to its first intConstants[8] = 8
      // bytes.
      SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
        .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(intConstants[2], secretKey);
      return new String(cipher.doFinal(Base64.getDecoder()
        .decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  private static void initDecryptedStrings()
  {
    // Slots stay null if the early return below is taken.
    decryptedStrings = new String[intConstants[7]];
    if (encryptedStrings == null) return;
    // Pieces come in pairs, an even index holding the encoded text and the next odd index its key;
    // each slot always uses the decode method written here.
    decryptedStrings[intConstants[0]] = decryptDes(encryptedStrings[intConstants[0]], encryptedStrings[intConstants[1]]);
    decryptedStrings[intConstants[1]] = decryptBlowfish(encryptedStrings[intConstants[2]], encryptedStrings[intConstants[3]]);
    decryptedStrings[intConstants[2]] = decryptXor(encryptedStrings[intConstants[4]], encryptedStrings[intConstants[5]]);
    decryptedStrings[intConstants[3]] = decryptDes(encryptedStrings[intConstants[6]], encryptedStrings[intConstants[7]]);
    decryptedStrings[intConstants[4]] = decryptBlowfish(encryptedStrings[intConstants[8]], encryptedStrings[intConstants[9]]);
    decryptedStrings[intConstants[5]] = decryptBlowfish(encryptedStrings[intConstants[10]], encryptedStrings[intConstants[11]]);
    decryptedStrings[intConstants[6]] = decryptXor(encryptedStrings[intConstants[12]], encryptedStrings[intConstants[13]]);
    // The raw pieces are released once all seven slots are filled.
    encryptedStrings = null;
  }
  
  /**
   * Order matters: loading reads intConstants, and decoding reads both intConstants and
   * encryptedStrings.
   */
  static
  {
    initIntConstants();
    loadEncryptedStrings();
    initDecryptedStrings();
  }
  
  /**
   * There is no initializer here, so this declaration, placed after the static block, does not
   * reset the value that the block assigned.
   */
  private static String[] encryptedStrings;
  private static boolean isLessThan(int left, int right)
  {
    return left < right;
  }
}
