/*
 * Builds an HttpRequest and an HttpResponse directly and checks that their getters return what was
 * passed in. The body must come back as the same array, not a copy. The redirect count starts at 0
 * and changes through setRedirects. Headers are looked up by name, with null for an absent one.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import java.net.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The HTTP request and response holders. */
class HttpHoldersTest {

    @Test
    void requestAndResponseHoldWhatTheyAreGiven() {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Host", "localhost");
        byte[] body = { 1, 2 };
        HttpRequest request = new HttpRequest("localhost", 8080, Proxy.NO_PROXY, "GET", "/a", "HTTP/1.1", headers, body);
        assertEquals("localhost", request.getHost());
        assertEquals(8080, request.getPort());
        assertEquals("/a", request.getFile());
        assertSame(body, request.getBody());
        assertEquals(0, request.getRedirects());
        request.setRedirects(2);
        assertEquals(2, request.getRedirects());
        assertNull(HttpRequest.METHOD_GET, "the method names are hidden strings");

        HttpResponse response = new HttpResponse(404, "HTTP/1.1 404 Not Found", headers, body);
        assertEquals(404, response.getStatus());
        assertEquals("localhost", response.getHeader("Host"));
        assertNull(response.getHeader("Missing"));
        // Headers must not be null: getHeader on a response built with null headers throws
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> new HttpResponse(200, "ok", null, body).getHeader("Host"));
    }
}
