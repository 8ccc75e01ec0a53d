package wellevia.client;

import java.io.InputStream;

/**
 * A shader pack: its name, its files by path, and whether it holds a folder.
 */
public interface IShaderPack {
    String getName();

    InputStream getResourceAsStream(String resourcePath);

    boolean hasDirectory(String relativePath);

    void close();
}
