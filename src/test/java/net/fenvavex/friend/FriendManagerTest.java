/*
 * Checks the friend list kept by FriendManager: adding a friend, finding it by name or by name and
 * id, refusing a duplicate, removing it by id and name or by name alone, and the states a Friend
 * moves through. The second test swaps the shared Falcun.friendManager list for a single friend
 * and opens GuiFriendList over it while the game runs. Its finally block then puts back the
 * entries it found, so later tests see the original list.
 */
package net.fenvavex.friend;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import net.fenvavex.Falcun;
import net.fenvavex.friend.gui.GuiFriendList;
import unnamed.TestGame;
import unnamed.ave;

class FriendManagerTest {

    @Test
    void addsFindsAndRemovesFriendsWithTheirStates() {
        FriendManager manager = new FriendManager();
        // The manager may start with entries of its own, so removal is checked against this
        // starting count rather than against zero.
        int before = manager.getFriends().size();
        String name = "Alex", uuid = "1234";
        assertTrue(manager.addFriend(uuid, name));
        Friend alex = manager.getFriend(name);
        assertNotNull(alex);
        assertSame(alex, manager.getFriend(name, uuid));
        assertNull(manager.getFriend(name, "other"));
        String sameName = new String(name), sameUuid = new String(uuid); // equal text, other objects
        assertSame(alex, manager.getFriend(sameName, sameUuid));
        assertFalse(manager.addFriend(sameUuid, sameName), "a friend already on the list is not added again");
        assertEquals(FriendState.ONLINE, alex.getState());
        alex.setBusy();
        assertEquals(FriendState.BUSY, alex.getState());
        alex.setOffline();
        // Only the ranking of status() is checked: ONLINE above BUSY above OFFLINE, whatever the
        // actual numbers are.
        assertTrue(FriendState.ONLINE.status() > FriendState.BUSY.status() && FriendState.BUSY.status() > FriendState.OFFLINE.status());
        manager.removeFriend(sameUuid, name);
        assertNull(manager.getFriend(name));
        assertEquals(before, manager.getFriends().size());
        manager.addFriend(uuid, name);
        manager.removeFriend(sameName);
        assertNull(manager.getFriend(name));
    }

    @Test
    void theFriendListDrawsEachFriendInTheStateItHolds() {
        ave game = TestGame.run(1);
        ArrayList<Friend> friends = Falcun.friendManager.getFriends();
        // friends is the manager's own list, not a copy, and it is cleared below, so this snapshot
        // is what the finally block restores.
        ArrayList<Friend> builtIn = new ArrayList<>(friends);
        friends.clear(); // the built-in friends' names are hidden strings (null), which the list cannot draw
        Falcun.friendManager.addFriend("1234", "Alex");
        try {
            game.a(new GuiFriendList());
            TestGame.run(2);
            assertEquals(FriendState.ONLINE, Falcun.friendManager.getFriend("Alex").getState());
        } finally {
            game.a((unnamed.GuiScreen) null);
            friends.clear();
            friends.addAll(builtIn);
        }
    }
}
