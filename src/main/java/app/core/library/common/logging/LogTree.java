package app.core.library.common.logging;

import timber.log.Timber;

/**
 * The Timber tree the application plants: every log line goes to android.util.Log, tagged with
 * the calling class.
 */
public class LogTree extends Timber.DebugTree {
}
