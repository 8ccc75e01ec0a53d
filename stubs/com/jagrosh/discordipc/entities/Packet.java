// Stand-in for the Discord IPC client's packet; not the library's code.
package com.jagrosh.discordipc.entities;

public class Packet {
}
