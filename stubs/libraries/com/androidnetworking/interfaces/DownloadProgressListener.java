package com.androidnetworking.interfaces;

/**
 * Stand-in for Fast Android Networking's download progress listener (com.androidnetworking, served by
 * no registry here). Called on the main thread; totalBytes is -1 when the server sends no length.
 */
public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
