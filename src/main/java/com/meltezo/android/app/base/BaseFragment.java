/*
 * Fragment base that records whether it sits between onResume and onPause, and hides the floating
 * action button of a host that implements MainActivityView once the activity is created.
 */
package com.meltezo.android.app.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meltezo.android.app.mvp.mainActivity.MainActivityView;

public class BaseFragment extends Fragment {

    private boolean resumed;

    public boolean isFragmentResumed() {
        return resumed;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getFab().hide() is called only when the host implements MainActivityView.
        if (getActivity() instanceof MainActivityView) {
            ((MainActivityView) getActivity()).getFab().hide();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Also false before the first onResume, since the field defaults to false.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        resumed = true;
    }
}
