/*
 * Shows a bottom sheet that announces a newer app version, with an install button that opens the
 * update activity and a "not now" button. newInstance stores the offered version and whether it is
 * forced. onCreateView binds the views through ButterKnife, fills in the installed and offered
 * version names, and picks the question text from that flag. Clicks from both buttons reach
 * onClick, which ignores any click within 1.5 s of the last accepted one. For a forced version,
 * declining or pausing finishes the host activity; otherwise the sheet is dismissed, and declining
 * also marks the stored update check as shown.
 */
package com.meltezo.android.app.mvp.newVersion;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion;
import com.meltezo.android.app.mvp.ModelLayer.entity.LastCheckedAppVersion;
import com.meltezo.android.app.mvp.update.UpdateAppActivity;
import com.meltezo.android.app.util.AppPreferences;
import com.meltezo.android.app.util.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tordeno.androidTextView.TextView;

import timber.log.Timber;

public class NewVersion extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Holds the binding created in onCreateView; onPause releases it, which clears the text view
     * fields and the button listeners.
     */
    private Unbinder binding;
    /**
     * Copied from version.isForce() in newInstance; when true, declining or pausing finishes the
     * host activity instead of only dismissing the sheet.
     */
    private boolean mandatory = false;
    /**
     * Package-private so NewVersion_ViewBinding, in the same package, can assign these views
     * during binding.
     */
    TextView newVersionReleased;
    TextView oldVersionDescription;
    TextView textViewQuestion;

    /**
     * Set only in newInstance and read in onCreateView for the offered version name, so the
     * fragment must be built through newInstance.
     */
    private AppVersion version = null;

    /**
     * version must be non-null, because isForce is called on it before anything else.
     */
    public static NewVersion newInstance(AppVersion version) {
        NewVersion fragment = new NewVersion();
        fragment.mandatory = version.isForce();
        fragment.version = version;
        return fragment;
    }

    /**
     * Updated only when a click is accepted. Example: after a click accepted at 10,000 ms, a tap
     * at 11,200 ms (difference 1,200) is dropped, and one at 11,600 ms (difference 1,600) is
     * accepted.
     */
    private long lastClickTime;

    @Override
    public void onClick(View v) {
// Preventing multiple clicks, using threshold of 1.5 seconds
        if (SystemClock.elapsedRealtime() - lastClickTime <= 1500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {
            case R.id.btn_install: {
                try {
                    // If launching fails, the exception is logged and the sheet stays open.
                    UpdateAppActivity.launch(getActivity());
                } catch (Exception e) {
                    Timber.e(e);
                }
                break;
            }
            case R.id.btn_not_now: {
                try {
                    if (mandatory) {
                        // Finishing the host activity takes the sheet with it; the guard skips
                        // this when the fragment is detached or has no activity.
                        if (!isDetached() && getActivity() != null) {
                            getActivity().finish();
                        }
                    } else {
                        // Marks the stored last update check as shown before dismissing; if no
                        // check is stored, nothing is written.
                        LastCheckedAppVersion lastCheckedAppVersion = AppPreferences.getLastUpdateCheck();
                        if (lastCheckedAppVersion != null) {
                            lastCheckedAppVersion.setShownToUser(true);
                            AppPreferences.setLastUpdateCheck(lastCheckedAppVersion);
                        }
                        // dismissAllowingStateLoss does not throw when the host state has already
                        // been saved.
                        dismissAllowingStateLoss();
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_new_version, container, false);
        this.binding = ButterKnife.bind(this, view);
        // Both strings are format templates: the first receives the installed version name, the
        // second the offered one.
        oldVersionDescription.setText(String.format(getString(R.string.old_version_description), AppUtils.getVersionName()));
        newVersionReleased.setText(String.format(getString(R.string.newVersionReleased), version.getVersionName()));
        if (!mandatory) {
            textViewQuestion.setText(R.string.update_optional_msg);
        } else {
            textViewQuestion.setText(R.string.newVersion_mandatory);
            textViewQuestion.setTextColor(0xffd32f2f);
        }
        return view;
    }

    @Override
    public void onPause() {
        // Runs before the close below, so the views are unbound even when the activity is
        // finished.
        binding.unbind();
        super.onPause();
        // A paused forced prompt finishes the activity; when there is no activity, or the update
        // is optional, the sheet is only dismissed.
        if (getActivity() != null && mandatory)
            getActivity().finish();
        else
            dismissAllowingStateLoss();
    }
}
