/*
 * Routes the user away from the landing screen each time it resumes. First-run users go to the
 * introduction wizard. Users with no stored personal info go to login, but only if more than ten
 * minutes have passed since login was last shown. Everyone else goes to the main screen. Any
 * exception during routing is logged and swallowed, which leaves the landing screen in place.
 */
package com.meltezo.android.app.mvp;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.login.LoginStep1Activity;
import com.meltezo.android.app.mvp.mainActivity.MainActivity;
import com.meltezo.android.app.mvp.wizard.WizardActivity;
import com.meltezo.android.app.util.AppPreferences;

import app.db.migration.RealmRepository;

import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

public class LandingActivity extends AppCompatActivity {


    @Override
    protected void onPostResume() {

        super.onPostResume();

        // Read before the first-run check. A null result is what this screen treats as logged out.
        final PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
        try {
            // The first run shows the introduction wizard, which goes on to login itself.
            if (AppPreferences.isFirstRun()) {
                startActivity(new Intent(this, WizardActivity.class));
                finish();
                return;
            }
            // logged-out users see the login screen at most once every 10 minutes
            if (personalInfo == null
                    && new GregorianCalendar().getTimeInMillis() - AppPreferences.getLastLoginShownTime() > TimeUnit.MINUTES.toMillis(10)) {

                // The time is stamped before login launches, which starts the ten-minute window.
                // For example, if login is shown at time T, a logged-out resume at T plus 5
                // minutes skips login and opens the main screen. A resume at T plus 11 minutes
                // shows login again.
                AppPreferences.setLastLoginShownTime(new GregorianCalendar().getTimeInMillis());
                LoginStep1Activity.relaunchWithTransition(this, null);
            } else {
                MainActivity.start(this);
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }


}
