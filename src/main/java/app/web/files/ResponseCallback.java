package app.web.files;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * What an HTTP call reports. The response is parsed on the worker thread; the result, an error
 * status or a failure to connect reach the callback on the main thread.
 */
public abstract class ResponseCallback<T> {
    /**
     * Bound to the main looper, so every post runs on the main thread, whichever worker makes it.
     */
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract T onParseResponse(UploadResponse response);

    public abstract void onSuccess(T result);

    /** A status other than 200, with the body it came with. */
    public abstract void onError(int statusCode, String body);

    /** The server could not be reached or the transfer broke off. */
    public abstract void onFailure(int statusCode, String message);

    void onSuccess(UploadResponse response) {
        final T result;
        try {
            // Parsing runs on the calling worker thread, and only the result is posted.
            result = onParseResponse(response);
        } catch (RuntimeException e) {
            // A parse failure is reported through onFailure with the exception text, not as a
            // success.
            response.exception = e;
            onError(response);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(result);
            }
        });
    }

    void onError(final UploadResponse response) {
        if (response.exception != null) {
            mainHandler.post(new FailureTask(this, response, String.valueOf(response.exception)));
            return;
        }
        String body = "";
        // The error stream is read first; otherwise the body stream is read, for calls that ended
        // here below status 400.
        InputStream stream = response.errorStream != null ? response.errorStream : response.inputStream;
        try {
            if (stream != null) {
                body = new String(input2byte(stream), "UTF-8");
            }
        } catch (IOException e) {
            // A read that breaks off reports the exception text as the body.
            body = String.valueOf(e);
        }
        final String errorBody = body;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onError(response.statusCode, errorBody);
            }
        });
    }

    public static byte[] input2byte(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // Closes the stream once it has been read to the end.
        inputStream.close();
        return out.toByteArray();
    }
}
