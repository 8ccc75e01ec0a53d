// Stand-in for the Discord IPC client's error when no Discord runs; not the library's code.
package com.jagrosh.discordipc.exceptions;

public class NoDiscordClientException extends Exception {
}
