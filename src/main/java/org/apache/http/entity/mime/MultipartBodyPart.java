package org.apache.http.entity.mime;

import org.apache.http.entity.mime.content.ContentBody;

/**
 * One part of a multipart body: its name, its header fields and its content.
 */
public interface MultipartBodyPart {
    String getName();

    void addField(String name, String value);

    Header getHeader();

    ContentBody getBody();
}
