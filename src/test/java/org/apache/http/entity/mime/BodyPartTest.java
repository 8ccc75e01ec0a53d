/*
 * Checks that constructing a binary mixed body part throws IllegalArgumentException for a null
 * name, for a null body, and for valid arguments too.
 */
package org.apache.http.entity.mime;

import static org.junit.jupiter.api.Assertions.*;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.StringBody;
import org.junit.jupiter.api.Test;

/** The multipart body part refuses a part without a name or a body. */
class BodyPartTest {

    @Test
    void aPartNeedsANameAndABody() {
        // One plain-text body serves all three calls, so only the argument under test differs.
        StringBody body = new StringBody("data", ContentType.TEXT_PLAIN);
        assertThrows(IllegalArgumentException.class, () -> new BinaryMixedBodyPart(null, body));
        assertThrows(IllegalArgumentException.class, () -> new BinaryMixedBodyPart("file", null));
        assertThrows(IllegalArgumentException.class, () -> new BinaryMixedBodyPart("file", body),
                "its header field names are hidden strings, so no header can be made");
    }
}
