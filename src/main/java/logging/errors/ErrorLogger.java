/*
 * Sends errors and messages to Timber at error level through static helpers; all four
 * throwable-only methods make the same call.
 */
package logging.errors;

import timber.log.Timber;

/**
 * Logs the errors the JSON parsers catch, through Timber.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void log(String message) {
        // Passing the message as an argument keeps any percent sign in it from being read as a
        // format code.
        Timber.e("%s", message);
    }

    public static void log(Throwable throwable, String message) {
        Timber.e(throwable, "%s", message);
    }

    public static void logError(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void logError(Throwable throwable, String format, Object... args) {
        Timber.e(throwable, format, args);
    }

    public static void logException(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void logThrowable(Throwable throwable) {
        Timber.e(throwable);
    }
}
