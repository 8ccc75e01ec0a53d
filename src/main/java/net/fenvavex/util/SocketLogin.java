package net.fenvavex.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Signs in at the client's sign-in server. Its address is the setting falcun.login.host and
 * falcun.login.port, this machine unless set. The server answers one line; only "OK" signs in.
 */
public class SocketLogin {
    public static volatile boolean login;
    public static String userName;

    public static void Login(String name, String password, String session) {
        userName = name;
        login = false;
        String host = System.getProperty("falcun.login.host", "localhost");
        int port = Integer.getInteger("falcun.login.port", 25580);
        try (Socket socket = new Socket(host, port)) {
            PrintWriter out = new PrintWriter(new java.io.OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
            out.println(name);
            out.println(password);
            out.println(session);
            String answer = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
            login = "OK".equals(answer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
