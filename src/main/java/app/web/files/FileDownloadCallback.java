package app.web.files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a downloaded body to a file, reporting progress on the main thread as it goes; the
 * result is the file.
 */
public abstract class FileDownloadCallback extends ResponseCallback<File> {
    private final File target;

    public FileDownloadCallback(File target) {
        this.target = target;
    }

    /** percent of the body written so far, and its whole length. */
    public abstract void onProgress(float percent, long total);

    @Override
    public File onParseResponse(UploadResponse response) {
        File dir = target.getParentFile();
        if (dir != null) {
            // If the folders cannot be made, opening the file fails instead, and that failure is
            // reported.
            dir.mkdirs();
        }
        try (InputStream in = response.inputStream; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            long written = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                // Progress needs a known length; with -1 or 0, none is posted.
                if (response.contentLength > 0) {
                    // One post per read. A 1 MB body read in full 8 KB chunks posts 128 updates.
                    mainHandler.post(new ProgressRunnable(this, written, response.contentLength));
                }
            }
        } catch (IOException e) {
            // Rethrown unchecked so that ResponseCallback.onSuccess reports it through onError
            // rather than onSuccess.
            throw new IllegalStateException(e);
        }
        return target;
    }
}
