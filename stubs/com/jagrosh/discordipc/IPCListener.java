// Stand-in for the Discord IPC client's listener; not the library's code.
package com.jagrosh.discordipc;

import org.json.JSONObject;

import com.jagrosh.discordipc.entities.Packet;
import com.jagrosh.discordipc.entities.User;

public interface IPCListener {
    void onReady(IPCClient client);

    void onClose(IPCClient client, JSONObject json);

    void onDisconnect(IPCClient client, Throwable t);

    void onPacketSent(IPCClient client, Packet packet);

    void onPacketReceived(IPCClient client, Packet packet);

    void onActivityJoin(IPCClient client, String secret);

    void onActivitySpectate(IPCClient client, String secret);

    void onActivityJoinRequest(IPCClient client, String secret, User user);
}
