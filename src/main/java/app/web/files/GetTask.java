/*
 * Runnable that performs a GET. The request builds the full URL from the base URL and params,
 * DownloadTask fetches it with the headers, and the callback receives the response.
 */
package app.web.files;

import java.util.Map;

class GetTask implements Runnable {
    final String url;
    final Map params;
    final ResponseCallback callback;
    final Map headers;
    final HttpRequest request;

    GetTask(
            final HttpRequest request,
            final String url,
            final Map params,
            final Map headers,
            final ResponseCallback callback
    ) {
        this.request = request;
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.callback = callback;
    }


    @Override
    public void run() {
        final DownloadTask task = new DownloadTask();
        final UploadResponse data = task.getData(request.getUrl(url, params), this.headers);
        // Only status 200 counts as success; any other code, including other 2xx codes such as
        // 204, goes to onError.
        if (data.statusCode == 200) {
            this.callback.onSuccess(data);
        } else {
            this.callback.onError(data);
        }
    }
}
