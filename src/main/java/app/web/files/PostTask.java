/*
 * Runnable that performs a POST. The request turns params and contentType into a body and a body
 * type, DownloadTask sends them with the headers to the unchanged URL, and the callback receives
 * the response.
 */
package app.web.files;

import java.util.Map;

class PostTask implements Runnable {
    final String url;
    final Map params;
    final String contentType;
    final ResponseCallback callback;
    final Map headers;
    final HttpRequest request;

    PostTask(
             final HttpRequest request, final String url, final Map params, final String contentType,
             final Map headers, final ResponseCallback callback) {
        this.request = request;
        this.url = url;
        this.params = params;
        this.contentType = contentType;
        this.headers = headers;
        this.callback = callback;
    }


    @Override
    public void run() {
        final DownloadTask task = new DownloadTask();
        // Unlike GetTask, params go into the body rather than the URL. getPostBody and
        // getPostBodyType get the same arguments, so the body and its declared type match.
        final UploadResponse response = task.postData(this.url, this.request.getPostBody(this.params, this.contentType), this.request.getPostBodyType(this.params, this.contentType), this.headers);
        // Only status 200 is success, so 201 or 204 responses still go to onError.
        if (response.statusCode == 200) {
            this.callback.onSuccess(response);
        } else {
            this.callback.onError(response);
        }
    }
}
