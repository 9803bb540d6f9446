/*
 * Runnable that reports a failed request to its callback with the response's status code and a
 * separate message, so the report can be posted to another thread.
 */
package app.web.files;

class FailureTask implements Runnable {
    final ResponseCallback callback;
    final String message;
    final UploadResponse response;

    FailureTask(
            final ResponseCallback callback,
            final UploadResponse response,
            final String message) {
        this.callback = callback;
        this.response = response;
        this.message = message;
    }

    @Override
    public void run() {
        // The response must be non-null, and only its status code is read.
        callback.onFailure(response.statusCode, message);
    }
}
