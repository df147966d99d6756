package com.androidnetworking.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Fast Android Networking's core (com.androidnetworking, served by no registry here):
 * holds the executors; main-thread tasks are posted to the main looper.
 */
public class Core {

    private static final Core INSTANCE = new Core();

    private final ExecutorSupplier executorSupplier = () -> new Handler(Looper.getMainLooper())::post;

    private Core() {
    }

    public static Core getInstance() {
        return INSTANCE;
    }

    public ExecutorSupplier getExecutorSupplier() {
        return executorSupplier;
    }
}
