package com.androidnetworking.core;

import java.util.concurrent.Executor;

/**
 * Stand-in for Fast Android Networking's executors (com.androidnetworking, served by no registry
 * here). Network work runs on OkHttp's own dispatcher; this supplies the main-thread one.
 */
public interface ExecutorSupplier {
    Executor forMainThreadTasks();
}
