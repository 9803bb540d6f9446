/*
 * Static entry points for HTTP calls. Each GET, POST, download and upload overload fills the
 * arguments it omits with null, and the short uploads also fill in an image MIME type. Every
 * overload ends in the widest one, which only constructs an HttpRequest and returns nothing, so
 * results reach the caller only through the callback. Downloads are sent as plain GETs that carry
 * a FileDownloadCallback.
 */
package app.web.files;

import decoder.StringDecoder;

import java.io.File;
import java.util.List;
import java.util.Map;

public class HttpHelper {
    private static final String METHOD_POST = "POST";
    /**
     * This is the default MIME type for the two short uploadFile overloads; its wildcard subtype
     * matches any image type.
     */
    public static final String IMAGE_MIME_TYPE = "image/*";
    private static final String METHOD_GET = "GET";

    public static void get(String url, ResponseCallback callback) {
        HttpHelper.get(url, null, null, callback);
    }

    public static void get(String url, Map<String, String> params,
                           ResponseCallback callback) {
        HttpHelper.get(url, params, null, callback);
    }

    public static void get(String url, Map<String, String> params,
                           Map<String, String> headers, ResponseCallback callback) {
        // The new request is not stored, so anything it produces is delivered only through the
        // callback.
        new HttpRequest(METHOD_GET, url, params, headers, callback);
    }

    public static void post(String url, ResponseCallback callback) {
        HttpHelper.post(url, null, callback);
    }

    public static void post(String url, Map<String, String> params,
                            ResponseCallback callback) {
        HttpHelper.post(url, params, null, callback);
    }

    public static void post(String url, Map<String, String> params,
                            Map<String, String> headers, ResponseCallback callback) {
        // The method name is decoded at run time rather than taken from a constant.
        new HttpRequest(StringDecoder.decode("ZGHEg8O8ZsSFUE9TVMO8ZsSFZGPEhQ=="), url, params, headers,
                callback);
    }

    public static void downloadFile(String url,
                                    FileDownloadCallback fileDownloadCallback) {
        HttpHelper.downloadFile(url, null, fileDownloadCallback);
    }

    public static void downloadFile(String url, Map<String, String> params,
                                    FileDownloadCallback fileDownloadCallback) {
        HttpHelper.downloadFile(url, params, null, fileDownloadCallback);
    }

    public static void downloadFile(String url, Map<String, String> params,
                                    Map<String, String> headers,
                                    FileDownloadCallback fileDownloadCallback) {
        // A download is an ordinary GET; the FileDownloadCallback is passed where a
        // ResponseCallback is expected and decides how the body is handled.
        HttpHelper.get(url, params, headers, fileDownloadCallback);
    }

    /**
     * Uploads the file, or each file of the list, under fileKey; the shorter overloads send
     * images and pass null for what they omit.
     */
    public static void uploadFile(String url, File file, String fileKey, ResponseCallback callback) {
        // For a single-file upload, fileList, params, headers and formFields are all null.
        HttpHelper.uploadFile(url, file, null, null, fileKey, IMAGE_MIME_TYPE, null, null, callback);
    }

    public static void uploadFile(String url, List<File> fileList, String fileKey,
                                  ResponseCallback callback) {
        // For a list upload, file is null, so the request receives only the list.
        HttpHelper.uploadFile(url, null, fileList, null, fileKey, IMAGE_MIME_TYPE, null, null, callback);
    }

    public static void uploadFile(String url, File file, List<File> fileList,
                                  Map<String, String> params, String fileKey, String mimeType,
                                  Map<String, String> headers, Map<String, String> formFields,
                                  ResponseCallback callback) {
        // Both file and fileList are passed through, so how a call that supplies both is handled
        // depends on HttpRequest.
        new HttpRequest(url, file, fileList, params, fileKey, mimeType, headers, formFields, callback);
    }
}
