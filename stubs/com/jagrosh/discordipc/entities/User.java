// Stand-in for the Discord IPC client's user; not the library's code.
package com.jagrosh.discordipc.entities;

public class User {
}
