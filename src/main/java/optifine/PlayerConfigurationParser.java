/*
 * Builds a PlayerConfiguration from parsed JSON and keeps each active item's type in order. The
 * name given at construction only labels the error message.
 */
package optifine;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads a player's configuration: {"items": [{"type": "...", "active": true}, ...]}; inactive items
 * are left out.
 */
public class PlayerConfigurationParser {
    private final String player;

    public PlayerConfigurationParser(String player) {
        this.player = player;
    }

    public PlayerConfiguration parsePlayerConfiguration(JsonElement element) {
        if (element == null || !element.isJsonObject()) {
            // Anything but a JSON object, null included, is rejected, while a missing items array
            // gives an empty configuration.
            throw new IllegalArgumentException("Player configuration of " + player + " is not an object");
        }
        PlayerConfiguration configuration = new PlayerConfiguration();
        JsonArray items = ((JsonObject) element).getAsJsonArray("items");
        if (items != null) {
            for (JsonElement item : items) {
                JsonObject object = item.getAsJsonObject();
                if (Json.getBoolean(object, "active", true)) {
                    configuration.items.add(Json.getString(object, "type"));
                }
            }
        }
        // The result is not marked initialized here; that is left to the caller.
        return configuration;
    }
}
