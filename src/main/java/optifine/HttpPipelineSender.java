/*
 * Sends HTTP requests over one socket as a background thread. run first opens the socket through
 * the connection's proxy, then loops: it takes the next request from the shared
 * HttpPipelineConnection, writes the request line and headers to the connection's output stream,
 * and reports the request as sent. An interrupt ends the loop quietly, and any other exception is
 * handed to the connection together with the request in flight. The thread name, separators and
 * charset come from a static table that is decoded when the class loads.
 */
package optifine;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class HttpPipelineSender
  extends Thread
{
  /**
   * Index table that is filled first, because every later static step and the decoders read their
   * indexes, key length, cipher mode and connect timeout from it.
   */
  private static int[] intConstants;
  private HttpPipelineConnection httpPipelineConnection = null;
  private static Charset ASCII;
  private static String[] encodedStrings;
  private static final String CRLF;
  private static String[] strings;
  
  static
  {
    // The order matters: the loaders index into intConstants, and initStrings needs the entries
    // that loadEncodedStrings splits out.
    initIntConstants();
    loadEncodedStrings();
    initStrings();
    // These constants can only be read from the table after initStrings has filled it.
    CRLF = strings[intConstants[8]];
    ASCII = Charset.forName(strings[intConstants[9]]);
  }
  
  private void write(OutputStream outputStream, String text)
    throws IOException
  {
    // The text is encoded with the charset from the table, so any character it cannot map is
    // replaced rather than rejected.
    byte[] bytes = text.getBytes(ASCII);
    outputStream.write(bytes);
  }
  
  public HttpPipelineSender(HttpPipelineConnection httpPipelineConnection)
  {
    // The thread name is taken from the decoded table, so the table must be ready before any
    // sender is built.
    super(strings[intConstants[0]]);
    this.httpPipelineConnection = httpPipelineConnection;
  }
  
  // The encoded strings are taken from the part of the source file name between the markers
  private static void loadEncodedStrings()
  {
    // Reads the file name recorded in one frame of a fresh stack trace. A null file name or a
    // packed one missing "ü" throws, and class initialization then fails.
    Throwable throwable = new Exception();
    StackTraceElement[] stackTrace = throwable.getStackTrace();
    StackTraceElement element = stackTrace[intConstants[0]];
    String fileName = element.getFileName();
    // A plain file name such as "Foo.java" returns early, leaving encodedStrings null so
    // initStrings decodes nothing.
    if (fileName.matches("[\\w$]+\\.java")) return;
    String encodedPart = fileName.substring(fileName.indexOf("ä") + intConstants[2], fileName.lastIndexOf("ü"));
    // Entries come in pairs of ciphertext then key, split on "ö", and initStrings reads them in
    // that order.
    encodedStrings = encodedPart.split("ö");
  }
  
  private static String decryptDes(String encoded, String key)
  {
    try
    {
      // The key text is hashed to 16 MD5 bytes, and DES uses only the first 8 of them.
      byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
      keyBytes = Arrays.copyOf(keyBytes, intConstants[9]);
      SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
      Cipher cipher = Cipher.getInstance("DES");
      // The constant is 2, which is Cipher.DECRYPT_MODE.
      cipher.init(intConstants[3], keySpec);
      byte[] encodedBytes = encoded.getBytes(StandardCharsets.UTF_8);
      byte[] cipherBytes = Base64.getDecoder().decode(encodedBytes);
      byte[] plainBytes = cipher.doFinal(cipherBytes);
      String s = new String(plainBytes, StandardCharsets.UTF_8);
      return s;
    }
    catch (Exception exception)
    {
      // Any failure, such as bad Base64, a wrong key or bad padding, prints the trace and yields
      // null instead of throwing.
      exception.printStackTrace();
      return null;
    }
  }
  
  private static boolean isLessThan(int a, int b)
  {
    return a < b;
  }
  
  private static boolean isZero(int value)
  {
    return value == 0;
  }
  
  private static void initStrings()
  {
    // Allocates nine slots, and every slot stays null when no encoded entries were found.
    strings = new String[intConstants[10]];
    if (encodedStrings == null) return;
    // Each slot is decoded from a ciphertext entry followed by its key entry, using DES, Blowfish
    // or XOR as written for that slot.
    strings[intConstants[0]] = decryptDes(encodedStrings[intConstants[0]], encodedStrings[intConstants[2]]);
    strings[intConstants[2]] = decryptBlowfish(encodedStrings[intConstants[3]], encodedStrings[intConstants[4]]);
    strings[intConstants[3]] = decryptXor(encodedStrings[intConstants[5]], encodedStrings[intConstants[6]]);
    strings[intConstants[4]] = decryptXor(encodedStrings[intConstants[7]], encodedStrings[intConstants[8]]);
    strings[intConstants[5]] = decryptBlowfish(encodedStrings[intConstants[9]], encodedStrings[intConstants[10]]);
    strings[intConstants[6]] = decryptDes(encodedStrings[intConstants[11]], encodedStrings[intConstants[12]]);
    strings[intConstants[7]] = decryptDes(encodedStrings[intConstants[13]], encodedStrings[intConstants[14]]);
    strings[intConstants[8]] = decryptBlowfish(encodedStrings[intConstants[15]], encodedStrings[intConstants[16]]);
    strings[intConstants[9]] = decryptXor(encodedStrings[intConstants[17]], encodedStrings[intConstants[18]]);
    // The encoded entries are dropped once they are decoded, so this runs only once, during class
    // initialization.
    encodedStrings = null;
  }
  
  private static boolean isNonZero(int value)
  {
    return value != 0;
  }
  
  private static String decryptXor(String encoded, String key)
  {
    // The input is Base64-decoded and read as UTF-8 before the XOR step.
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
      // The key repeats cyclically: with a 3-character key, character 4 is XORed with keyChars[1].
      // An empty key makes the modulo throw ArithmeticException.
      int l = keyChars[(i % keyChars.length)];
      builder.append((char)(c ^ l));
      
      i++;
    }
    String s = String.valueOf(builder);
    return s;
  }
  
  @Override
  public void run()
  {
    HttpPipelineRequest pipelineRequest = null;
    try
    {
      // Connecting first means the connection holds a socket before the loop asks it for an output
      // stream.
      connect();
      // Thread.interrupted also clears the flag, and the loop keeps going only while no interrupt
      // is pending.
      boolean running = isZero(Thread.interrupted() ? 1 : 0);
      while (running)
      {
        pipelineRequest = this.httpPipelineConnection.getNextRequestSend();
        HttpRequest request = pipelineRequest.getHttpRequest();
        OutputStream out = this.httpPipelineConnection.getOutputStream();
        writeRequest(request, out);
        // Each request is reported only after its request line and headers have been written.
        this.httpPipelineConnection.onRequestSent(pipelineRequest);
        
        running = isZero(Thread.interrupted() ? 1 : 0);
      }
    }
    catch (InterruptedException interruptedException) {}
    catch (Exception exception)
    {
      // pipelineRequest is still null if connect failed, so the connection may receive null here.
      this.httpPipelineConnection.onExceptionSend(pipelineRequest, exception);
    }
  }
  
  private static void initIntConstants()
  {
    intConstants = new int[19];
    intConstants[0] = ((0x1C ^ 0x13 ^ 0x8 ^ 0x6B ^ 0x68 ^ 0x17 ^ 0x11) & (0 ^ 0x40 ^ 0x3B ^ 0x46 ^ 0x35 ^ 0x52 ^ 0x1D ^ 0 ^ -1));
    // The connect timeout in milliseconds, which connect passes to Socket.connect.
    intConstants[1] = 5000;
    intConstants[2] = 1;
    intConstants[3] = 2;
    intConstants[4] = 3;
    intConstants[5] = 4;
    intConstants[6] = 5;
    intConstants[7] = 6;
    intConstants[8] = 7;
    intConstants[9] = 8;
    intConstants[10] = 9;
    intConstants[11] = 10;
    intConstants[12] = 11;
    intConstants[13] = 12;
    intConstants[14] = 13;
    intConstants[15] = 14;
    intConstants[16] = 15;
    intConstants[17] = 16;
    intConstants[18] = 17;
  }
  
  private void writeRequest(HttpRequest request, OutputStream out)
    throws IOException
  {
    String method = request.getMethod();
    String file = request.getFile();
    String http = request.getHttp();
    // The request line is the method, file and version joined by two separator strings from the
    // table and ended by a third.
    String requestLine = method + strings[intConstants[2]] + file + strings[intConstants[3]] + http + strings[intConstants[4]];
    write(out, requestLine);
    Map headers = request.getHeaders();
    Set keys = headers.keySet();
    // Headers are written in the key-set iteration order of the map the request holds.
    for (Iterator iterator = keys.iterator(); isNonZero(iterator.hasNext() ? 1 : 0); )
    {
      String key = (String)iterator.next();
      String value = (String)request.getHeaders().get(key);
      String headerLine = key + strings[intConstants[5]] + value + strings[intConstants[6]];
      write(out, headerLine);
    }
    // A final terminator string from the table closes the header block.
    write(out, strings[intConstants[7]]);
  }
  
  private void connect()
    throws IOException
  {
    String host = this.httpPipelineConnection.getHost();
    int port = this.httpPipelineConnection.getPort();
    Proxy proxy = this.httpPipelineConnection.getProxy();
    // A Proxy of NO_PROXY gives a direct socket, while other proxies route the connection through
    // them.
    Socket socket = new Socket(proxy);
    int timeout = intConstants[1];
    // Throws SocketTimeoutException if the connection takes longer than the 5000 ms timeout, and
    // run then reports it to the connection.
    socket.connect(new InetSocketAddress(host, port), timeout);
    this.httpPipelineConnection.setSocket(socket);
  }
  
  private static String decryptBlowfish(String encoded, String key)
  {
    try
    {
      // Unlike decryptDes, the whole 16-byte MD5 digest is used as the Blowfish key.
      byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
      SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "Blowfish");
      Cipher cipher = Cipher.getInstance("Blowfish");
      cipher.init(intConstants[3], keySpec);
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
}
