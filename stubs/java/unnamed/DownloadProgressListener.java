/* Stand-in for the file download library (not served). */
package unnamed;

public interface DownloadProgressListener {
    void onProgress(long downloaded, long total);
}
