package net.fenvavex;

import java.awt.GridLayout;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import net.fenvavex.util.SocketLogin;

import unnamed.ave;
import unnamed.bao;

/**
 * The sign-in window for a user with no saved sign-in: it asks for the name and password, signs in
 * with SocketLogin, and a second later starts the game if the sign-in was accepted.
 */
public class FrameLogin extends JFrame {

    public FrameLogin(final bao appContext) {
        final JTextField name = new JTextField();
        final JPasswordField password = new JPasswordField();
        final JButton login = new JButton("Login");
        this.setLayout(new GridLayout(3, 1));
        this.add(name);
        this.add(password);
        this.add(login);
        this.setSize(300, 160);
        login.addActionListener(e -> {
            SocketLogin.Login(name.getText(), new String(password.getPassword()), appContext.a.a.c());
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    if (SocketLogin.login) {
                        FrameLogin.this.dispose();
                        new ave(appContext).a();
                    }
                }
            }, 1000L);
        });
    }
}
