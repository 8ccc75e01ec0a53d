package net.fenvavex.friend;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class FriendManagerTest {

    @Test
    void addsFindsAndRemovesFriendsWithTheirStates() {
        FriendManager manager = new FriendManager();
        int before = manager.getFriends().size();
        String name = "Alex", uuid = "1234";
        assertTrue(manager.addFriend(uuid, name));
        Friend alex = manager.getFriend(name);
        assertNotNull(alex);
        assertSame(alex, manager.getFriend(name, uuid));
        assertNull(manager.getFriend(name, "other"));
        assertEquals(FriendState.ONLINE, alex.getState());
        alex.setBusy();
        assertEquals(FriendState.BUSY, alex.getState());
        alex.setOffline();
        assertTrue(FriendState.ONLINE.status() > FriendState.BUSY.status() && FriendState.BUSY.status() > FriendState.OFFLINE.status());
        manager.removeFriend(uuid, name);
        assertNull(manager.getFriend(name));
        assertEquals(before, manager.getFriends().size());
        manager.addFriend(uuid, name);
        manager.removeFriend(name);
        assertNull(manager.getFriend(name));
    }
}
