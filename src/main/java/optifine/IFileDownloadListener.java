package optifine;

/**
 * Told when a file download ends, with the bytes or what went wrong.
 */
public interface IFileDownloadListener {
    void fileDownloadFinished(String url, byte[] bytes, Throwable exception);
}
