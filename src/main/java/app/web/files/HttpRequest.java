package app.web.files;

import android.net.Uri;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * One HTTP call, started when it is made: GET runs GetTask, any other method PostTask, on
 * TaskExecutor. Parameters go into the address for GET and into a form body otherwise. An upload
 * runs FileUploadTask.
 */
public class HttpRequest {
    static final String FORM_TYPE = "application/x-www-form-urlencoded";

    HttpRequest(String method, String url, Map<String, String> params, Map<String, String> headers,
                ResponseCallback callback) {
        // The method's case is ignored, and every method other than GET takes the PostTask path
        // with a form body.
        if ("GET".equalsIgnoreCase(method)) {
            TaskExecutor.post(new GetTask(this, url, params, headers, callback));
        } else {
            TaskExecutor.post(new PostTask(this, url, params, FORM_TYPE, headers, callback));
        }
    }

    HttpRequest(String url, File file, List<File> fileList, Map<String, String> params, String fileKey,
                String mimeType, Map<String, String> headers, Map<String, String> formFields,
                ResponseCallback callback) {
        TaskExecutor.post(new FileUploadTask(this, url, file, fileList, params, fileKey, mimeType, headers,
                formFields, callback));
    }

    static String getUrl(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        // Uses & when the address already has a query: "a?x=1" with {y=2} gives "a?x=1&y=2".
        return url + (url.contains("?") ? "&" : "?") + encode(params);
    }

    String getPostBody(Map<String, String> params, String contentType) {
        // No params give an empty body; contentType plays no part here.
        return params == null ? "" : encode(params);
    }

    String getPostBodyType(Map<String, String> params, String contentType) {
        // params do not affect the type. FORM_TYPE yields "application/x-www-form-urlencoded;
        // charset=UTF-8".
        return contentType + "; charset=UTF-8";
    }

    private static String encode(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            // Uri.encode writes a space as %20, not +.
            builder.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
        }
        return builder.toString();
    }
}
