package app.web.files;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Does the HTTP work of a call. The response keeps the body stream open for the callback; a
 * failure to connect is kept in its exception.
 */
class DownloadTask {
    /**
     * This text marks where each part ends, so it must never appear inside a field value or file
     * content.
     */
    private static final String BOUNDARY = "----HttpRequestBoundary7d4a6d158c9";

    /**
     * The connection stays open so that the callback can read the body stream later.
     */
    UploadResponse getData(String url, Map<String, String> headers) {
        UploadResponse response = new UploadResponse();
        try {
            HttpURLConnection connection = open(url, "GET", headers);
            read(connection, response);
        } catch (IOException e) {
            // A failure is kept rather than thrown; status and streams stay unset unless the
            // failure came after they were read.
            response.exception = e;
        }
        return response;
    }

    UploadResponse postData(String url, String body, String bodyType, Map<String, String> headers) {
        UploadResponse response = new UploadResponse();
        try {
            HttpURLConnection connection = open(url, "POST", headers);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", bodyType);
            try (OutputStream out = connection.getOutputStream()) {
                // Always sent as UTF-8 bytes, matching the charset=UTF-8 that getPostBodyType
                // adds.
                out.write(body.getBytes("UTF-8"));
            }
            read(connection, response);
        } catch (IOException e) {
            response.exception = e;
        }
        return response;
    }

    /**
     * Sends the form fields and the file, or each file of the list, as multipart/form-data under
     * fileKey; params go into the address.
     */
    UploadResponse uploadFile(String url, File file, List<File> fileList, Map<String, String> params,
                              String fileKey, String mimeType, Map<String, String> headers,
                              Map<String, String> formFields, ResponseCallback callback) {
        UploadResponse response = new UploadResponse();
        // The single file goes first and then the list. If both are null, only the form fields are
        // sent.
        List<File> files = new ArrayList<>();
        if (file != null) {
            files.add(file);
        }
        if (fileList != null) {
            files.addAll(fileList);
        }
        try {
            // params go into the query, because the body holds the multipart parts.
            HttpURLConnection connection = open(HttpRequest.getUrl(url, params), "POST", headers);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
                if (formFields != null) {
                    for (Map.Entry<String, String> field : formFields.entrySet()) {
                        // Each field is one part: the boundary line, the header, a blank line, the
                        // value and CRLF. Keys and values are written as they are.
                        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
                                + field.getKey() + "\"\r\n\r\n" + field.getValue() + "\r\n").getBytes("UTF-8"));
                    }
                }
                for (File part : files) {
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fileKey
                            + "\"; filename=\"" + part.getName() + "\"\r\nContent-Type: " + mimeType
                            + "\r\n\r\n").getBytes("UTF-8"));
                    try (InputStream in = new FileInputStream(part)) {
                        // Each file is read whole into memory before it is written, so memory use
                        // grows with the largest file.
                        out.write(ResponseCallback.input2byte(in));
                    }
                    out.write("\r\n".getBytes("UTF-8"));
                }
                // The closing boundary ends with two dashes; without it the body reads as cut off.
                out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            }
            // The status is read only after the output is closed, so the whole body has been
            // handed over first.
            read(connection, response);
        } catch (IOException e) {
            response.exception = e;
        }
        return response;
    }

    private static HttpURLConnection open(String url, String method, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        // 15 s to connect, and 15 s of silence on any read, before the call fails with an
        // IOException.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        return connection;
    }

    private static void read(HttpURLConnection connection, UploadResponse response) throws IOException {
        response.statusCode = connection.getResponseCode();
        // -1 when the server sends no length.
        response.contentLength = connection.getContentLengthLong();
        // getInputStream throws for 4xx and 5xx, so those take the error stream, which may be null
        // when there is no body.
        if (response.statusCode < 400) {
            response.inputStream = connection.getInputStream();
        } else {
            response.errorStream = connection.getErrorStream();
        }
    }
}
