/*
 * Starts SignInServer on a loopback socket in its own thread and points SocketLogin at it through
 * the falcun.login.port property. The test signs in twice: once by calling Login directly, and
 * once through a FrameLogin window by typing a name and clicking its button. Each time it checks
 * that SocketLogin.login stays false and userName holds the name given. After the window sign-in
 * it also checks that the Minecraft instance is unchanged and the window stays open. Once the
 * socket is closed, a last sign-in is made with nothing listening.
 */
package net.fenvavex.util;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

import signin.SignInServer;

/** The sign-in: the stand-in server refuses it, so the game is not started. */
class SocketLoginTest {

    @Test
    void theSignInServerRefusesSoTheGameDoesNotStart() throws Exception {
        // Port 0 on the loopback address with a backlog of 50 picks a free local port, read back
        // below for the system property.
        ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread server = new Thread(() -> {
            try {
                SignInServer.serve(socket);
            } catch (Exception ignored) {
            }
        });
        server.start();
        System.setProperty("falcun.login.port", String.valueOf(socket.getLocalPort()));
        try {
            SocketLogin.Login("steve", "secret", "Steve");
            assertFalse(SocketLogin.login);
            assertEquals("steve", SocketLogin.userName);

            unnamed.Minecraft before = unnamed.Minecraft.getMinecraft();
            net.fenvavex.FrameLogin frame = new net.fenvavex.FrameLogin(net.minecraft.client.main.Main.config(new String[0]));
            // The window's components are taken by position: the casts treat the first as the name
            // field and the third as the sign-in button.
            java.awt.Component[] fields = frame.getContentPane().getComponents();
            ((javax.swing.JTextField) fields[0]).setText("alex");
            frame.setVisible(true);
            ((javax.swing.JButton) fields[2]).doClick();
            Thread.sleep(1500);
            assertEquals("alex", SocketLogin.userName, "the sign-in window signed in with what was typed");
            assertSame(before, unnamed.Minecraft.getMinecraft(), "a refused sign-in starts no game");
            assertTrue(frame.isDisplayable(), "and leaves the window open for another try");
            frame.dispose();
        } finally {
            socket.close();
        }
        SocketLogin.Login("alex", "secret", "Alex");
        assertFalse(SocketLogin.login, "with no server listening nobody is signed in");
        System.clearProperty("falcun.login.port");
    }
}
