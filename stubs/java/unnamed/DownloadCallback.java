/* Stand-in for the file download library (not served): told on the main thread how a download ended. */
package unnamed;

public interface DownloadCallback {
    void onComplete();

    void onError(DownloadError error);
}
