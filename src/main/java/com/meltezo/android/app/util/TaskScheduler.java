/*
 * Posts Runnable tasks onto the application's main-thread Handler and records every scheduled Task
 * in one static list so they can be unposted later, all at once or by id. Nothing here removes a
 * Task from the list when it runs, so hasTask keeps reporting it until it is cancelled.
 * getInstance lazily creates one shared scheduler, while the list and the cancel methods are
 * static and work without it.
 */
package com.meltezo.android.app.util;

import android.os.SystemClock;

import com.meltezo.android.app.application.MyApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskScheduler {
    private static TaskScheduler instance;
    private static final Object lock = new Object();

    /**
     * Static, so it is the same list whether reached through the instance or through the static
     * cancel methods.
     */
    private static List<Task> tasks = new ArrayList<>();

    public static TaskScheduler getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops a thread
        // that waited on the lock from creating a second one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TaskScheduler();
                }
            }
        }
        return instance;
    }

    public void schedule(Task task, long delay) {
        // The task is recorded before posting, so it can be cancelled even before a zero-delay
        // post has run.
        tasks.add(task);
        postWithDelay(task, delay);
    }

    public void schedule(Task task) {
        tasks.add(task);
        post(task);
    }

    private void post(Runnable runnable) {
        postWithDelay(runnable, 0L);
    }

    public void postWithDelay(Runnable runnable, long delay) {
        if (delay == 0L) {
            // A delay of exactly zero queues the runnable behind work already on the main looper.
            // Any other value, negative included, goes to postDelayed.
            MyApplication.mainHandler.post(runnable);
        } else {
            MyApplication.mainHandler.postDelayed(runnable, delay);
        }
    }

    private static void removeTask(Task task) {
        // removeCallbacks drops only pending posts of this runnable. A run already in progress
        // continues.
        MyApplication.mainHandler.removeCallbacks(task);
    }

    /**
     * Sets the cancelled flag before unposting, so a run in progress can see it through isDisposed().
     * Removing through the iterator avoids ConcurrentModificationException.
     */
    public static void cancelAll() {
        for (Iterator<Task> iterator = tasks.iterator(); iterator.hasNext();) {
            Task task = iterator.next();
            task.dispose();
            removeTask(task);
            iterator.remove();
        }
    }

    /**
     * This only unposts and leaves the cancelled flag unset. A matching id given twice removes the
     * entry only once.
     */
    public static void cancelByIds(int... ids) {
        for (Iterator<Task> iterator = tasks.iterator(); iterator.hasNext();) {
            Task task = iterator.next();
            for (int taskId : ids) {
                // Ids are compared by value, so every task in the list that shares a listed id is
                // removed.
                if (task.getTaskId() == taskId) {
                    removeTask(task);
                    iterator.remove();
                    break;
                }
            }
        }
    }

    public boolean hasTask(int taskId) {
        for (Task task : tasks) {
            if (task.getTaskId() == taskId) {
                return true;
            }
        }
        return false;
    }

    public static abstract class Task implements Runnable, Disposable {
        private AtomicBoolean cancelled = new AtomicBoolean(false);
        private AtomicBoolean done = new AtomicBoolean(false);
        private AtomicInteger taskId;

        public Task() {
            // The seed is elapsedRealtime, so two tasks built within the same millisecond draw the
            // same id and are cancelled together by id.
            Random rnd = new Random(SystemClock.elapsedRealtime());
            taskId = new AtomicInteger(rnd.nextInt());
        }

        public Task(int taskId) {
            this.taskId = new AtomicInteger(taskId);
        }

        // Reports whether the task was cancelled.
        @Override
        public boolean isDisposed() {
            return cancelled.get();
        }

        // Marks the task as cancelled.
        @Override
        public void dispose() {
            cancelled.set(true);
        }

        public int getTaskId() {
            return taskId.get();
        }

        /**
         * Only records completion. The task stays in the scheduler's list.
         */
        public void markDone() {
            done.set(true);
        }
    }

}
