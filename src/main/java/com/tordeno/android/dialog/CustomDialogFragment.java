package com.tordeno.android.dialog;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's dialogs. Screens remove every instance when they pause (BaseActivity), so a
 * dialog never outlives the screen state it was opened for.
 */
public abstract class CustomDialogFragment extends AppCompatDialogFragment {

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
    }
}
