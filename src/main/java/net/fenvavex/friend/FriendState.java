package net.fenvavex.friend;

import java.awt.Color;

/**
 * A friend's presence, with the colour the friend list marks it in and its sort order.
 */
public enum FriendState {
    ONLINE(Color.GREEN, 2), OFFLINE(Color.GRAY, 0), BUSY(Color.RED, 1);

    private final Color color;
    private final int status;

    FriendState(Color color, int status) {
        this.color = color;
        this.status = status;
    }

    /**
     * The friend list sorts higher values first: online, then busy, then offline.
     */
    public int status() {
        return status;
    }

    public Color color() {
        return color;
    }
}
