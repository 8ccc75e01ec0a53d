package net.fenvavex;

/**
 * The client's start: the game's configuration from the arguments, then the sign-in window.
 */
public class Main {
    public static void main(String[] args) {
        new FrameEmail(net.minecraft.client.main.Main.config(args)).setVisible(true);
    }
}
