// Stand-in for the client's profile server, which is not rebuilt here: it listens on loopback, at
// the port given as its first argument (25581 unless given), takes each shared profile file as a
// multipart upload with its share code, and stores it under the folder given as its second argument
// (profiles unless given), as <code>/<file name>.
package profile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.RequestContext;
import org.apache.commons.fileupload.util.Streams;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ProfileServer {
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 25581, Paths.get(args.length > 1 ? args[1] : "profiles"));
    }

    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(store(exchange, folder) ? 200 : 400, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    /**
     * Stores the upload's file under its code; false when either is missing or the body is no upload.
     */
    private static boolean store(HttpExchange exchange, Path folder) throws IOException {
        String code = null, name = null;
        ByteArrayOutputStream data = null;
        try {
            FileItemIterator items = new FileUpload().getItemIterator(new RequestContext() {
                public String getCharacterEncoding() {
                    return "UTF-8";
                }

                public String getContentType() {
                    return exchange.getRequestHeaders().getFirst("Content-Type");
                }

                public int getContentLength() {
                    return -1;
                }

                public InputStream getInputStream() {
                    return exchange.getRequestBody();
                }
            });
            while (items.hasNext()) {
                FileItemStream item = items.next();
                if (item.isFormField() && item.getFieldName().equals("code")) {
                    code = Streams.asString(item.openStream(), "UTF-8");
                } else if (!item.isFormField()) {
                    name = item.getName();
                    data = new ByteArrayOutputStream();
                    Streams.copy(item.openStream(), data, true);
                }
            }
        } catch (FileUploadException e) {
            return false;
        }
        if (code == null || data == null) {
            return false;
        }
        Path codeFolder = Files.createDirectories(folder.resolve(code));
        Files.write(codeFolder.resolve(name), data.toByteArray());
        return true;
    }
}
