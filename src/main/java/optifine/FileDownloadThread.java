/*
 * Runs one HTTP download on its own thread and reports the result to the listener from that
 * thread.
 */
package optifine;

/**
 * Downloads a file in the background and tells its listener.
 */
public class FileDownloadThread extends Thread {
    private final String url;
    private final IFileDownloadListener listener;

    public FileDownloadThread(String url, IFileDownloadListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // On success the exception is null; on any exception the bytes are null.
            listener.fileDownloadFinished(url, HttpUtils.get(url), null);
        } catch (Exception e) {
            listener.fileDownloadFinished(url, null, e);
        }
    }
}
