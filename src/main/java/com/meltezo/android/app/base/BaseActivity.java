/*
 * Abstract activity base that implements BaseView and tracks three pieces of state: a visible
 * flag, a form status kept across recreation, and a map of registered dialogs. The visible flag is
 * set in onAttachedToWindow and onResume and cleared in onPause, after open dialogs are dismissed.
 * formStatus starts at -1, is saved to the Bundle under "formStatus" and restored through
 * setFormStatus, so a subclass override also sees the restored value. Errors are shown through
 * ViewHelper, and setTitle also updates the MyAppBar view.
 */
package com.meltezo.android.app.base;

import android.content.DialogInterface;
import android.os.Bundle;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.exceptions.BaseException;

import java.util.HashMap;
import java.util.Map;

import lombok.val;
import timber.log.Timber;

public abstract class BaseActivity extends androidx.appcompat.app.AppCompatActivity implements BaseView {

    /**
     * Keyed by tag; a second dialog registered under the same tag replaces the first, so only the
     * later one gets dismissed on pause.
     */
    private Map<String, DialogInterface> dialogs = new HashMap<>();

    public void addDialog(String dialogTag, DialogInterface dialog) {
        dialogs.put(dialogTag, dialog);
    }

    private boolean visible;
    /**
     * Stays -1 until setFormStatus is called or a saved value is restored.
     */
    private int formStatus = -1;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        visible = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is a static switch, so it applies process-wide once any subclass is created.
        androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onPause() {

        // Runs on every pause, so no registered dialog or dialog fragment stays open while the
        // activity is paused.
        dismissOpenDialogs();

        super.onPause();

        visible = false;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null &&
            savedInstanceState.containsKey("formStatus")) {
            setFormStatus(savedInstanceState.getInt("formStatus"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        visible = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("formStatus", formStatus);
    }

    @Override
    @Deprecated
    public void hideProgress() {
        ViewHelper.hideProgress(this);
    }

    @Override
    public void showError(BaseException error) {
        ViewHelper.showError(this, error);
    }

    @Override
    @Deprecated
    public void showProgress() {
        ViewHelper.showProgress(this);
    }

    public void finishAfterTransitionCompat() {
        androidx.core.app.ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);

        ((MyAppBar)findViewById(R.id.myAppBar)).setTitleResId(titleId);
    }

    public int getFormStatus() {
        return formStatus;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setFormStatus(int active) {
        this.formStatus = active;
    }

    // Removes open dialog fragments and dismisses the registered dialogs.
    public void dismissDialogs() {
        dismissOpenDialogs();
    }

    private void dismissOpenDialogs() {

        try {
            val list = getSupportFragmentManager().getFragments();
            for (int i = 0, listSize = list.size(); i < listSize; i++) {
                // Only DialogFragment and CustomDialogFragment instances are removed; other fragments stay.
                if (list.get(i) instanceof androidx.fragment.app.DialogFragment
                        || list.get(i) instanceof com.tordeno.android.dialog.CustomDialogFragment) {
                    // Each matching fragment gets its own transaction; commitAllowingStateLoss
                    // lets the removal run even after state has been saved.
                    val ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(list.get(i));
                    ft.commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        try {
            // Entries are never removed from the map, so each one is dismissed again on every
            // later pause; the inner catch keeps one failing dialog from stopping the rest.
            for (val dialog : dialogs.entrySet()) {
                try {
                    dialog.getValue().dismiss();
                } catch (Exception e1) {
                    Timber.d(e1, "dismissing dialog : [%s]", dialog.getKey());
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
