/*
 * Builds a download request whose startDownload enqueues one GET on the shared client. A failure
 * or a non-success status becomes an ANError; a success wraps the body in ProgressBody, whose
 * reads post running byte counts, and NetworkUtils writes it to the file before completion is
 * posted. Each listener call goes through the main-thread executor.
 */
package com.androidnetworking.common;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.core.Core;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.IOException;
import java.util.concurrent.Executor;

import app.net.util.NetworkUtils;
import app.net.util.ResponseCloser;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Stand-in for Fast Android Networking's request (com.androidnetworking, served by no registry here):
 * a GET over OkHttp whose body is written to the file named, with progress and the outcome handed
 * to the listeners on the main thread.
 */
public class ANRequest {

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final ResponseType responseAs = ResponseType.DOWNLOAD;
    private DownloadProgressListener downloadProgressListener;

    private ANRequest(DownloadBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }

    public ResponseType getResponseAs() {
        return responseAs;
    }

    /**
     * The library's setter returns the request, so it can be chained before startDownload; this
     * stub's returns nothing, so the two calls must be separate statements.
     */
    public void setDownloadProgressListener(DownloadProgressListener listener) {
        this.downloadProgressListener = listener;
    }

    /**
     * Adds the server's error body to the error.
     */
    public ANError parseNetworkError(ANError anError) {
        try {
            ResponseBody body = anError.getResponse().body();
            if (body != null) {
                anError.setErrorBody(body.string());
            }
        } catch (IOException ignored) {
            // the error keeps its code and detail without a body
        }
        return anError;
    }

    public void startDownload(final DownloadListener listener) {
        final Executor mainThread = Core.getInstance().getExecutorSupplier().forMainThreadTasks();
        Call call = AndroidNetworking.getClient().newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ANError anError = NetworkUtils.setConnectionError(new ANError(e));
                mainThread.execute(() -> listener.onError(anError));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    ANError anError = NetworkUtils.setServerError(new ANError(response), ANRequest.this, response.code());
                    ResponseCloser.closeQuietly(response, ANRequest.this);
                    mainThread.execute(() -> listener.onError(anError));
                    return;
                }
                Response counted = response.newBuilder()
                        .body(new ProgressBody(response.body(), mainThread)).build();
                try {
                    NetworkUtils.downloadFile(counted, dirPath, fileName);
                } catch (IOException e) {
                    ANError anError = NetworkUtils.setConnectionError(new ANError(e));
                    mainThread.execute(() -> listener.onError(anError));
                    return;
                } finally {
                    ResponseCloser.closeQuietly(counted, ANRequest.this);
                }
                mainThread.execute(listener::onDownloadComplete);
            }
        });
    }

    /**
     * The response body, telling the progress listener each time bytes are read.
     */
    private class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final Executor mainThread;
        private BufferedSource source;

        ProgressBody(ResponseBody body, Executor mainThread) {
            this.body = body;
            this.mainThread = mainThread;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long bytesRead;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        if (read > 0) {
                            bytesRead += read;
                            final long done = bytesRead;
                            final DownloadProgressListener progressListener = downloadProgressListener;
                            if (progressListener != null) {
                                mainThread.execute(() -> progressListener.onProgress(done, contentLength()));
                            }
                        }
                        return read;
                    }
                });
            }
            return source;
        }
    }

    public static class DownloadBuilder {
        private final String url;
        private final String dirPath;
        private final String fileName;
        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        /**
         * Requests run in the order they are started: the priority orders nothing here.
         */
        public DownloadBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
