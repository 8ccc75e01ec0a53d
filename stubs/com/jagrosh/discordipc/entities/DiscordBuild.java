// Stand-in for the Discord IPC client's build choice; not the library's code.
package com.jagrosh.discordipc.entities;

public enum DiscordBuild {
    ANY
}
