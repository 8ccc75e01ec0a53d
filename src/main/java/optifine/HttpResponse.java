/*
 * Holds one HTTP response: the numeric status, the raw status line, the headers map and the body
 * bytes, all set once in the constructor.
 */
package optifine;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpResponse
{
  private byte[] body;
  private int status;
  private String statusLine;
  private Map<String, String> headers;
  private static int[] intConstants;
  
  static
  {
    initIntConstants();
  }
  
  public byte[] getBody()
  {
    return this.body;
  }
  
  public String getHeader(String name)
  {
    // Uses the stored map's own key lookup, so a standard map needs the exact header name and
    // returns null when it is missing.
    return (String)this.headers.get(name);
  }
  
  public HttpResponse(int status, String statusLine, Map headers, byte[] body)
  {
    // These defaults are replaced right away by the arguments, so the given map and body are
    // stored as is.
    this.status = intConstants[0];
    this.statusLine = null;
    this.headers = new LinkedHashMap();
    this.body = null;
    this.status = status;
    this.statusLine = statusLine;
    this.headers = headers;
    this.body = body;
  }
  
  public String getStatusLine()
  {
    return this.statusLine;
  }
  
  private static void initIntConstants()
  {
    intConstants = new int[1];
    intConstants[0] = (0xEF ^ 0xC6 ^ 0x7D ^ 0x54);
  }
  
  public Map getHeaders()
  {
    return this.headers;
  }
  
  public int getStatus()
  {
    return this.status;
  }
}
