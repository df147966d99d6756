/*
 * Shows the about-us screen and opens a web page for whichever of five service views is tapped.
 * onCreateView binds the views with ButterKnife, and the generated binding sends each click to
 * onClick. The unbinder from that call is released in onDestroy. onClick drops rapid repeat taps
 * and logs any exception instead of letting it escape.
 */
package com.meltezo.android.app.mvp.aboutUs;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseFragment;
import com.meltezo.android.app.util.AppUtils;

import timber.log.Timber;

public class AboutUsFragment extends BaseFragment implements View.OnClickListener {

    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    private Unbinder unbinder;
    /**
     * Time of the last accepted click, in elapsedRealtime milliseconds; starting at 0 lets the
     * first tap through once the device has been up more than 1500 ms.
     */
    private long lastClickTime = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment may be detached here, so the title is set only when an activity is present.
        if (getActivity() != null)
            getActivity().setTitle(R.string.action_about_us);
    }

    @Override
    public void onClick(View v) {
        try {
            // ignore clicks that come within 1.5 s of the previous one
            if (SystemClock.elapsedRealtime() - lastClickTime <= 1500)
                return;
            // Stored before the url is chosen, so a tap on any view starts the 1.5 s window, even
            // one that opens nothing.
            lastClickTime = SystemClock.elapsedRealtime();
            String url = null;
            switch (v.getId()) {
                case R.id.service1:
                    url = "https://www.jobsite.example/%D8%A7%D8%B1%D8%B3%D8%A7%D9%84-%D8%A7%DB%8C%D9%85%DB%8C%D9%84-%D9%88-%D9%BE%DB%8C%D8%A7%D9%85%DA%A9-%D8%A2%DA%AF%D9%87%DB%8C-%D8%A7%D8%B3%D" +
                            "8%AA%D8%AE%D8%AF%D8%A7%D9%85-%D8%A8%D8%B1%D8%A7%DB%8C-%D8%B4/";
                    break;
                case R.id.service2:
                    url = "https://www.jobsite.example/%D8%AF%D8%A7%D9%86%D9%84%D9%88%D8%AF-%D9%86%D9%85%D9%88%D9%86%D9%87-%D8%B1%D8%B2%D9%88%D9%85%D9%87-%D8%AD%D8%B1%D9%81%D9%87-%D8%A7%DB%8C/";
                    break;
                case R.id.service3:
                    url = "https://www.jobsite.example/publish-requests/add";
                    break;
                case R.id.service4:
                    url = "https://www.jobsite.example/%D8%AF%D8%A7%D9%86%D9%84%D9%88%D8%AF+%D8%B3%D9%88%D8%A7%D9%84%D8%A7%D8%AA+%D8%A7%D8%B3%D8%AA%D8%AE%D8%AF%D8%A7%D9%85%DB%8C";
                    break;
                case R.id.serviceTelegram:
                    url = "https://telegram.me/jobsite_channel";
                    break;
            }
            // An id outside the five cases leaves url null, and nothing opens.
            if(url == null)
                return;
            // The cast assumes an AppCompatActivity host; any other host throws
            // ClassCastException, which the catch below logs.
            AppUtils.openWebUrl((AppCompatActivity) getActivity(), url);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Null when onCreateView never ran, so the check avoids a NullPointerException during
        // teardown.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }
}
