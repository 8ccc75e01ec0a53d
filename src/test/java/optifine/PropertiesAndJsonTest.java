/*
 * Checks PropertiesOrdered, which keeps each key's first place when the key is overwritten, drops
 * it on remove, and gives a key set that cannot be added to. Also checks the Json helpers, which
 * read strings, booleans and floats with a default for absent keys, and read an int array of an
 * exact length.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/** Ordered properties and JSON reading. */
class PropertiesAndJsonTest {

    @Test
    void propertiesKeepFirstInsertionOrder() {
        PropertiesOrdered props = new PropertiesOrdered();
        props.put("zeta", "1");
        props.put("alpha", "2");
        props.put("mid", "3");
        props.put("zeta", "4");
        props.remove("alpha");
        List<Object> keys = Collections.list(props.keys());
        // zeta was put again with 4 but keeps its first place, and alpha is gone, leaving zeta
        // then mid.
        assertEquals(java.util.Arrays.asList("zeta", "mid"), keys);
        assertEquals("4", props.getProperty("zeta"));
        assertThrows(UnsupportedOperationException.class, () -> props.keySet().add("x"));
    }

    @Test
    void jsonReadsValuesAndFallsBackToDefaultsForMissingKeys() {
        JsonObject obj = new JsonParser().parse("{\"name\":\"cape\",\"on\":true,\"scale\":1.5,\"pos\":[1,2,3]}").getAsJsonObject();
        assertEquals("cape", Json.getString(obj, "name"));
        assertNull(Json.getString(obj, "missing"));
        assertEquals("dflt", Json.getString(obj, "missing", "dflt"));
        assertTrue(Json.getBoolean(obj, "on", false));
        assertFalse(Json.getBoolean(obj, "missing", false));
        assertEquals(1.5f, Json.getFloat(obj, "scale", 0f));
        assertEquals(9f, Json.getFloat(obj, "missing", 9f));
        assertArrayEquals(new int[] { 1, 2, 3 }, Json.parseIntArray(obj.get("pos"), 3));
        // An absent key gives null rather than an exception.
        assertNull(Json.parseIntArray(obj.get("missing"), 3));
        // The pos array has three elements, so asking for exactly two throws JsonParseException
        // rather than cutting it short.
        assertThrows(JsonParseException.class, () -> Json.parseIntArray(obj.get("pos"), 2));
    }
}
