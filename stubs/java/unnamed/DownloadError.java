/* Stand-in for the file download library (not served): why a download failed. */
package unnamed;

public class DownloadError {
    public final String message;

    public DownloadError(String message) {
        this.message = message;
    }
}
