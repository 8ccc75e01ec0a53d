// Stand-in for the game's own start: it builds the start configuration from the arguments and runs
// the game directly, as the client's sign-in window does once a sign-in is accepted. Arguments:
// --username NAME --width W --height H --gameDir DIR. Not the game's code.
package net.minecraft.client.main;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.Session;
import unnamed.ave;
import unnamed.bao;

public class Main {
    public static void main(String[] args) {
        new ave(config(args)).a();
    }

    public static bao config(String[] args) {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            options.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        }
        return new bao(new bao.User(new Session(options.getOrDefault("username", "Player"))),
                Integer.parseInt(options.getOrDefault("width", "854")), Integer.parseInt(options.getOrDefault("height", "480")),
                new bao.Folders(new File(options.getOrDefault("gameDir", "."))));
    }
}
