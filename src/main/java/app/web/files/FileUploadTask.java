package app.web.files;

import java.io.File;
import java.util.List;
import java.util.Map;

class FileUploadTask implements Runnable
{
    final HttpRequest request;
    final String url;
    final File file;
    final List fileList;
    final Map params;
    final String fileKey;
    final String mimeType;
    final Map headers;
    final Map formFields;
    final ResponseCallback callback;
    FileUploadTask(HttpRequest request, String url, File file, List fileList, Map params, String fileKey, String mimeType, Map headers, Map formFields, ResponseCallback callback)
    {
        this.request = request;
        this.url = url;
        this.file = file;
        this.fileList = fileList;
        this.params = params;
        this.fileKey = fileKey;
        this.mimeType = mimeType;
        this.headers = headers;
        this.formFields = formFields;
        this.callback = callback;
    }
    @Override
    public void run()
    {
        UploadResponse response = (new DownloadTask()).uploadFile(this.url, this.file, this.fileList, this.params, this.fileKey, this.mimeType, this.headers, this.formFields, this.callback);
        if (response.statusCode == 200) {
            this.callback.onSuccess(response);
        } else {
            this.callback.onError(response);
        }
    }
}
