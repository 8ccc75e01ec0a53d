// Stand-in for the client's sign-in server, which is not rebuilt here: it listens on loopback, at
// the port given as its argument (25580 unless given), reads each sign-in and refuses it.
package signin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class SignInServer {
    public static void main(String[] args) throws IOException {
        serve(new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : 25580, 50, InetAddress.getLoopbackAddress()));
    }

    public static void serve(ServerSocket server) throws IOException {
        while (!server.isClosed()) {
            try (Socket client = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                in.readLine();
                in.readLine();
                in.readLine();
                new PrintWriter(client.getOutputStream(), true).println("REFUSED");
            }
        }
    }
}
