/*
 * Holds one HTTP request: host, port, proxy, method, path, version, headers, body and a redirect
 * count. Only the redirect count can change after construction. The public method and version
 * constants are decoded from a static string table when the class loads.
 */
package optifine;

import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class HttpRequest
{
  /**
   * Five decoded slots that the static constants are copied from.
   */
  private static String[] strings;
  private Map<String, String> headers;
  private byte[] body;
  /**
   * The only field with a setter, so it can be updated as the request follows redirects.
   */
  private int redirects;
  public static final String HTTP_1_0;
  public static final String METHOD_POST;
  private String method;
  public static final String METHOD_GET;
  public static final String METHOD_HEAD;
  private static int[] intConstants;
  private String host;
  private Proxy proxy;
  private static String[] encodedStrings;
  private String http;
  public static final String HTTP_1_1;
  private String file;
  private int port;
  
  static
  {
    // initIntConstants must run first, since the other two steps index through intConstants.
    initIntConstants();
    loadEncodedStrings();
    initStrings();
    HTTP_1_0 = strings[intConstants[0]];
    METHOD_GET = strings[intConstants[1]];
    METHOD_POST = strings[intConstants[2]];
    METHOD_HEAD = strings[intConstants[3]];
    HTTP_1_1 = strings[intConstants[4]];
  }
  
  public int getPort()
  {
    return this.port;
  }
  
  public String getHost()
  {
    return this.host;
  }
  
  // The encoded strings are taken from the part of the source file name between the markers
  private static void loadEncodedStrings()
  {
    Throwable throwable = new Exception();
    StackTraceElement[] stackTrace = throwable.getStackTrace();
    // The file name is read from this stack frame, and the encoded table is only present when the
    // name carries the markers.
    StackTraceElement element = stackTrace[intConstants[0]];
    String fileName = element.getFileName();
    // For a plain file name such as "HttpRequest.java" the method returns here, and every slot in
    // strings stays null.
    if (fileName.matches("[\\w$]+\\.java")) return;
    // Skips the single "ä" marker character and stops before the last "ü", then splits the rest on
    // "ö".
    String encodedPart = fileName.substring(fileName.indexOf("ä") + intConstants[1], fileName.lastIndexOf("ü"));
    encodedStrings = encodedPart.split("ö");
  }
  
  public Proxy getProxy()
  {
    return this.proxy;
  }
  
  public void setRedirects(int redirects)
  {
    this.redirects = redirects;
  }
  
  public HttpRequest(String host, int port, Proxy proxy, String method, String file, String http, Map<String, String> headers, byte[] body)
  {
    // These defaults are overwritten by the parameters below, so a null argument leaves that field
    // null.
    this.port = intConstants[0];
    this.proxy = Proxy.NO_PROXY;
    this.method = null;
    this.file = null;
    this.http = null;
    this.headers = new LinkedHashMap();
    this.body = null;
    this.redirects = intConstants[0];
    this.host = host;
    this.port = port;
    this.proxy = proxy;
    this.method = method;
    this.file = file;
    this.http = http;
    // The caller's map and body array are stored as given, and the getters return these same
    // objects.
    this.headers = headers;
    this.body = body;
  }
  
  public byte[] getBody()
  {
    return this.body;
  }
  
  private static void initStrings()
  {
    strings = new String[intConstants[5]];
    if (encodedStrings == null) return;
    // Slot k is decoded from entries 2k (ciphertext) and 2k+1 (key): five slots from ten entries.
    strings[intConstants[0]] = decryptDes(encodedStrings[intConstants[0]], encodedStrings[intConstants[1]]);
    strings[intConstants[1]] = decryptDes(encodedStrings[intConstants[2]], encodedStrings[intConstants[3]]);
    strings[intConstants[2]] = decryptBlowfish(encodedStrings[intConstants[4]], encodedStrings[intConstants[5]]);
    strings[intConstants[3]] = decryptBlowfish(encodedStrings[intConstants[6]], encodedStrings[intConstants[7]]);
    strings[intConstants[4]] = decryptXor(encodedStrings[intConstants[8]], encodedStrings[intConstants[9]]);
    encodedStrings = null;
  }
  
  public String getFile()
  {
    return this.file;
  }
  
  private static String decryptXor(String encoded, String key)
  {
    byte[] bytes = encoded.getBytes(StandardCharsets.UTF_8);
    bytes = Base64.getDecoder().decode(bytes);
    encoded = new String(bytes, StandardCharsets.UTF_8);
    StringBuilder builder = new StringBuilder();
    int i = intConstants[0];
    char[] keyChars = key.toCharArray();
    char[] chars = encoded.toCharArray();
    int j = chars.length;
    for (int k = intConstants[0]; isLessThan(k, j); k++)
    {
      char c = chars[k];
      // With a 4-character key, character 6 is XORed with keyChars[2].
      int l = keyChars[(i % keyChars.length)];
      builder.append((char)(c ^ l));
      
      i++;
    }
    String s = String.valueOf(builder);
    return s;
  }
  
  private static void initIntConstants()
  {
    intConstants = new int[10];
    intConstants[0] = 0;
    intConstants[1] = 1;
    intConstants[2] = 2;
    intConstants[3] = 3;
    intConstants[4] = 4;
    intConstants[5] = 5;
    intConstants[6] = 6;
    intConstants[7] = 7;
    intConstants[8] = 8;
    intConstants[9] = 9;
  }
  
  public String getHttp()
  {
    return this.http;
  }
  
  public Map<String, String> getHeaders()
  {
    return this.headers;
  }
  
  private static String decryptDes(String encoded, String key)
  {
    try
    {
      byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
      // Keeps 8 of the 16 MD5 bytes as the DES key.
      keyBytes = Arrays.copyOf(keyBytes, intConstants[8]);
      SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
      Cipher cipher = Cipher.getInstance("DES");
      // The constant is 2, which is Cipher.DECRYPT_MODE.
      cipher.init(intConstants[2], keySpec);
      byte[] encodedBytes = encoded.getBytes(StandardCharsets.UTF_8);
      byte[] cipherBytes = Base64.getDecoder().decode(encodedBytes);
      byte[] plainBytes = cipher.doFinal(cipherBytes);
      String s = new String(plainBytes, StandardCharsets.UTF_8);
      return s;
    }
    catch (Exception exception)
    {
      // Decoding errors are printed and turn into null, so the matching constant ends up null
      // instead of failing to load.
      exception.printStackTrace();
      return null;
    }
  }
  
  private static String decryptBlowfish(String encoded, String key)
  {
    try
    {
      byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
      SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "Blowfish");
      Cipher cipher = Cipher.getInstance("Blowfish");
      cipher.init(intConstants[2], keySpec);
      byte[] encodedBytes = encoded.getBytes(StandardCharsets.UTF_8);
      byte[] cipherBytes = Base64.getDecoder().decode(encodedBytes);
      byte[] plainBytes = cipher.doFinal(cipherBytes);
      String s = new String(plainBytes, StandardCharsets.UTF_8);
      return s;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return null;
  }
  
  public int getRedirects()
  {
    return this.redirects;
  }
  
  private static boolean isLessThan(int a, int b)
  {
    return a < b;
  }
  
  public String getMethod()
  {
    return this.method;
  }
}
