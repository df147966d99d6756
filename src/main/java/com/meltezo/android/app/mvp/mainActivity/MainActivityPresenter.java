/*
 * Decides at resume time whether the update dialog should appear, based on the last update check
 * saved in preferences. It asks the attached view to show the dialog only when the stored version
 * code is above the fixed threshold of 74 and that version has not been marked as shown.
 */
package com.meltezo.android.app.mvp.mainActivity;

import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.base.ViewBound;
import com.meltezo.android.app.mvp.ModelLayer.entity.LastCheckedAppVersion;
import com.meltezo.android.app.util.AppPreferences;

import timber.log.Timber;

public class MainActivityPresenter extends BasePresenter<MainActivityView> implements ViewBound<MainActivityView> {

    MainActivityPresenter() {
    }

    /**
     * Any missing piece (no saved check, no version, no attached view) means no dialog; exceptions
     * are logged rather than thrown back into onResume.
     */
    public void checkForUpdate() {
        try {
            LastCheckedAppVersion lastCheckedAppVersion = AppPreferences.getLastUpdateCheck();

            if (lastCheckedAppVersion != null && lastCheckedAppVersion.getAppVersion() != null && 74 < lastCheckedAppVersion.getAppVersion().getVersionCod() && !lastCheckedAppVersion.isShownToUser())
                if (getView() != null) {
                    //new update is available
                    // show new version dialog
                    getView().showNewVersion(lastCheckedAppVersion.getAppVersion());
                }

        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
