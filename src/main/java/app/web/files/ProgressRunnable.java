package app.web.files;

class ProgressRunnable implements Runnable
{
    final FileDownloadCallback callback;
    final long bytesWritten;
    final long totalBytes;
    ProgressRunnable(FileDownloadCallback callback, long bytesWritten, long totalBytes)
    {
        this.callback = callback;
        this.bytesWritten = bytesWritten;
        this.totalBytes = totalBytes;
    }
    @Override
    public void run()
    {
        // Reports progress as a percentage of the total
        this.callback.onProgress(this.bytesWritten * 100.0F / this.totalBytes, this.totalBytes);
    }
}
