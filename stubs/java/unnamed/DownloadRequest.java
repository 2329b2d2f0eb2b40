/*
 * Stand-in for the file download library (not served): it downloads the URL into the folder and
 * file named, on a thread of its own, and reports progress, completion or error on the main thread.
 * A failed download leaves no file behind.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {
    private final String url;
    private final File target;
    private DownloadProgressListener progressListener;

    private DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.target = new File(dirPath, fileName);
    }

    public static Builder download(String url, String dirPath, String fileName) {
        return new Builder(new DownloadRequest(url, dirPath, fileName));
    }

    public DownloadRequest setProgressListener(DownloadProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public void start(DownloadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File part = new File(target.getPath() + ".part");
            try {
                target.getParentFile().mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                long total = connection.getContentLengthLong();
                long done = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; done += n) {
                        out.write(buffer, 0, n);
                    }
                }
                if (!part.renameTo(target)) {
                    throw new IOException("cannot write " + target);
                }
                long downloaded = done;
                // Progress is reported once here, after the whole file is written, with the bytes
                // read and the server's length (-1 if the server gave none). A download library's
                // progress listener is called as bytes arrive.
                main.post(() -> {
                    if (progressListener != null) {
                        progressListener.onProgress(downloaded, total);
                    }
                    callback.onComplete();
                });
            } catch (IOException e) {
                part.delete();
                main.post(() -> callback.onError(new DownloadError(e.toString())));
            }
        }).start();
    }

    public static class Builder {
        private final DownloadRequest request;

        Builder(DownloadRequest request) {
            this.request = request;
        }

        public Builder setTag(Object tag) {
            return this;
        }

        public Builder setPriority(DownloadPriority priority) {
            return this;
        }

        public DownloadRequest build() {
            return request;
        }
    }
}
