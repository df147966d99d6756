package com.androidnetworking.interfaces;

/**
 * Stand-in for Fast Android Networking's analytics listener (com.androidnetworking, served by no
 * registry here): what one request took, sent and received.
 */
public interface AnalyticsListener {
    void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache);
}
