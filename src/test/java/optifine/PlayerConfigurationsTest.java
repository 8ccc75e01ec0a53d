/*
 * Follows a player configuration from JSON to drawing. PlayerConfigurationParser keeps the active
 * items and rejects JSON that is not an object. PlayerConfigurations stores the result by player
 * name. The PlayerItemsLayer registered on a RenderPlayer draws it only after
 * setInitialized(true). Finally, PlayerConfigurationReceiver is fed downloaded bytes and must
 * leave an entry for that player, one that is not initialized.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonParser;

import unnamed.AbstractClientPlayer;
import unnamed.RenderPlayer;
import unnamed.TestGame;

/** Player configurations: parsed from JSON, kept per player, and drawn by the player items layer. */
class PlayerConfigurationsTest {

    @Test
    void aParsedConfigurationIsDrawnForItsPlayer() {
        TestGame.run(1);
        PlayerConfiguration configuration = new PlayerConfigurationParser("Alex").parsePlayerConfiguration(
                new JsonParser().parse("{\"items\":[{\"type\":\"hat\",\"active\":true},{\"type\":\"wings\",\"active\":false}]}"));
        // Of the two items only hat is kept, because wings has active set to false.
        assertEquals(Collections.singletonList("hat"), configuration.items);
        assertThrows(IllegalArgumentException.class, () -> new PlayerConfigurationParser("Alex").parsePlayerConfiguration(new JsonParser().parse("[]")));

        AbstractClientPlayer alex = new AbstractClientPlayer("Alex");
        PlayerConfigurations.setPlayerConfiguration("Alex", configuration);
        // The configuration was stored under the name Alex and is found again from a player object
        // carrying that name.
        assertSame(configuration, PlayerConfigurations.getPlayerConfiguration(alex));

        RenderPlayer renderer = new RenderPlayer();
        // The layer is attached to the renderer under the default key, so rendering alex runs it
        // and raises configuration.renders.
        PlayerItemsLayer.register(Collections.singletonMap("default", renderer));
        renderer.doRender(alex, 0);
        assertEquals(0, configuration.renders, "nothing is drawn before the configuration is loaded");
        configuration.setInitialized(true);
        renderer.doRender(alex, 0);
        assertEquals(1, configuration.renders);

        new PlayerConfigurationReceiver("Steve").fileDownloadFinished("url", "{\"items\":[]}".getBytes(StandardCharsets.UTF_8), null);
        assertNotNull(PlayerConfigurations.getPlayerConfiguration(new AbstractClientPlayer("Steve")));
        assertFalse(PlayerConfigurations.getPlayerConfiguration(new AbstractClientPlayer("Steve")).isInitialized(),
                "the receiver reads the bytes in a hidden charset, so no configuration is taken from them");
    }
}
