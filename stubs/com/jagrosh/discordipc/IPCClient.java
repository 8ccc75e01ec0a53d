// Stand-in for the Discord IPC client. No Discord runs here: connect reports ready to the listener
// at once, and the client keeps the last presence it is sent. Not the library's code.
package com.jagrosh.discordipc;

import com.jagrosh.discordipc.entities.DiscordBuild;
import com.jagrosh.discordipc.entities.RichPresence;
import com.jagrosh.discordipc.exceptions.NoDiscordClientException;

public class IPCClient {
    private IPCListener listener;
    private RichPresence presence;

    public IPCClient(long clientId) {
    }

    public void setListener(IPCListener listener) {
        this.listener = listener;
    }

    public void connect(DiscordBuild... preferred) throws NoDiscordClientException {
        if (listener != null) {
            listener.onReady(this);
        }
    }

    public void sendRichPresence(RichPresence presence) {
        this.presence = presence;
    }

    public RichPresence getRichPresence() {
        return presence;
    }
}
