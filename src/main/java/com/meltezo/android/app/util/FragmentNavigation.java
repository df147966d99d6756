/*
 * Static helpers for Up navigation and for showing fragments in a container through a
 * FragmentManager back stack. pushFragment and replaceFragment both go through commitFragment. It
 * names each back stack entry after the fragment's simple class name and skips the call when that
 * name is already on top. Otherwise it trims the stack to its first entry or clears it, then adds
 * the new fragment.
 */
package com.meltezo.android.app.util;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meltezo.android.app.mvp.mainActivity.MainActivity;

import timber.log.Timber;

public class FragmentNavigation {


    public static void navigateUp(AppCompatActivity activity) {
        //noinspection ConstantConditions
        Intent upIntent = NavUtils.getParentActivityIntent(activity);
        // A launch from a notification gets a newly built task stack: the parent chain declared
        // for MainActivity, plus the parent intent, instead of NavUtils.navigateUpTo.
        if (isFromNotification(activity)) {
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(activity);
            taskStackBuilder.addParentStack(MainActivity.class);
            taskStackBuilder.addNextIntent(upIntent);
            taskStackBuilder.startActivities();
        } else {
            NavUtils.navigateUpTo(activity, upIntent);
        }
    }

    public static boolean isFromNotification(AppCompatActivity activity) {
        String action = activity.getIntent().getAction();
        // True only when the action is non-null and equals that string exactly.
        return !(action == null || !action.contentEquals("com.example.app.from_notification"));

    }

    public static boolean isSingleEntry(FragmentManager fragmentManager) {
        return fragmentManager.getBackStackEntryCount() == 1;
    }

    public static void pushFragment(FragmentManager fragmentManager, int container, Fragment fragment) {
        commitFragment(fragmentManager, container, fragment, PUSH_MODE);
    }

    public static void popToRoot(FragmentManager fragmentManager) {
        // Any exception is handed to Timber.e and not rethrown, as in every method of this class.
        try {
            int backStackEntryCount = fragmentManager.getBackStackEntryCount();
            // With one entry or none there is nothing below the root to pop. For example, three
            // entries give two pops, leaving the first.
            if (backStackEntryCount <= 1) return;
            for (int i = 0; i < backStackEntryCount - 1; i++) {
                // popBackStack only queues the pop, so the count read above stays the loop bound.
                fragmentManager.popBackStack();
            }
        } catch (Exception ignored) {
            Timber.e(ignored);
        }
    }

    private static void commitFragment(FragmentManager fragmentManager, int container, Fragment fragment, int mode) {
        try {
            String tag = fragment.getClass().getSimpleName();

            // The same tag on top means a fragment of this class is already showing, so even a new
            // instance with other arguments is ignored.
            if (isTopFragment(fragmentManager, tag)) return;

            switch (mode) {
                case REPLACE_MODE:
                    // Here the stack is emptied at once, so the new fragment becomes the only
                    // entry.
                    clearBackStack(fragmentManager);
                    break;

                case PUSH_MODE:
                    // The queued pops run before the commit below, so pushing D onto A, B, C
                    // leaves A, D.
                    popToRoot(fragmentManager);
                    break;
            }

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out
                    , android.R.animator.fade_in, android.R.animator.fade_out);

            // The entry's name equals the tag, which is what isTopFragment compares against.
            fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.replace(container, fragment, tag);
            //noinspection ResultOfMethodCallIgnored
            fragmentTransaction.commit();
        } catch (Exception ignored) {
            Timber.e(ignored);
        }
    }

    public static void replaceFragment(FragmentManager fragmentManager, int container, Fragment fragment) {
        commitFragment(fragmentManager, container, fragment, REPLACE_MODE);
    }

    public static boolean isTopFragment(FragmentManager fragmentManager, String fragmentTag) {
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        return backStackEntryCount != 0 && fragmentManager.getBackStackEntryAt(backStackEntryCount - 1).getName().contentEquals(fragmentTag);
    }

    private static void clearBackStack(FragmentManager fragmentManager) {
        try {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, and
            // executePendingTransactions runs those pops before the caller continues.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            //noinspection ResultOfMethodCallIgnored
            fragmentManager.executePendingTransactions();
        } catch (Exception ignored) {
            Timber.e(ignored);
        }
    }

    public static Fragment getFragmentAt(FragmentManager fragmentManager, int index) {
        // The argument is passed as an id to findFragmentById, not used as a position in the back
        // stack.
        return fragmentManager.findFragmentById(index);
    }

    private static final int REPLACE_MODE = 0;
    private static final int PUSH_MODE = 1;
}
