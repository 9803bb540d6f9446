package app.web.files;

import java.io.InputStream;

public class UploadResponse
{
    public InputStream inputStream;
    public InputStream errorStream;
    public long contentLength;
    public int statusCode;
    public Exception exception;
}
