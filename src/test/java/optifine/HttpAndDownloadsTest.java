/*
 * Each test gets a fresh HttpServer on loopback, created and started in serve and stopped in stop.
 * Its /config context sends the same JSON body for every path, with status 404 for paths ending in
 * missing and 200 otherwise. HttpUtils.get is checked for returning the body on 200 and throwing
 * IOException on 404. FileDownloadThread is checked for handing its listener the bytes on success
 * and the error on failure.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import unnamed.TestGame;

/** HTTP fetches and file downloads, against a server of the test's own on loopback. */
class HttpAndDownloadsTest {
    private HttpServer server;
    private String base;

    @BeforeEach
    void serve() throws IOException {
        TestGame.run(1);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", exchange -> {
            byte[] body = "{\"items\":[{\"type\":\"hat\"}]}".getBytes(StandardCharsets.UTF_8);
            // The body is written even with a 404, so a caller that rejects the missing path must
            // do so from the status code, not from an empty reply.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith("missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterEach
    void stop() {
        server.stop(0);
    }

    @Test
    void getFetchesTheBodyAndRefusesAnErrorStatus() throws Exception {
        assertEquals("{\"items\":[{\"type\":\"hat\"}]}", new String(HttpUtils.get(base + "/config"), StandardCharsets.UTF_8));
        assertThrows(IOException.class, () -> HttpUtils.get(base + "/config/missing"));
        assertThrows(IOException.class, () -> HttpUtils.post(base + "/config", null, new byte[0]), "the request method is a hidden string");
    }

    @Test
    void aFileDownloadTellsItsListenerTheBytesOrTheError() throws Exception {
        CompletableFuture<byte[]> bytes = new CompletableFuture<>();
        // The listener may be called from another thread, so a CompletableFuture carries the
        // result back, and get waits at most 5 seconds so a listener that never fires fails the
        // test instead of hanging it.
        new FileDownloadThread(base + "/config", (url, data, error) -> bytes.complete(data)).start();
        assertTrue(new String(bytes.get(5, TimeUnit.SECONDS), StandardCharsets.UTF_8).contains("hat"));

        CompletableFuture<Throwable> failure = new CompletableFuture<>();
        new FileDownloadThread(base + "/config/missing", (url, data, error) -> failure.complete(error)).start();
        assertTrue(failure.get(5, TimeUnit.SECONDS) instanceof IOException);
    }
}
