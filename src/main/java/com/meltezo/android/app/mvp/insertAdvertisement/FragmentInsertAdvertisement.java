package com.meltezo.android.app.mvp.insertAdvertisement;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseFragment;
import com.meltezo.android.app.util.AppUtils;

import timber.log.Timber;

/**
 * "Post a job ad" in the content panel: the ad request is filled in on the web site's request page,
 * which the button opens (the same page as About us' third service).
 */
public class FragmentInsertAdvertisement extends BaseFragment implements View.OnClickListener {

    static final String INSERT_ADVERTISEMENT_URL = "https://www.jobsite.example/publish-requests/add";

    private long lastClickTime = 0;

    public static FragmentInsertAdvertisement newInstance() {
        return new FragmentInsertAdvertisement();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null)
            getActivity().setTitle(R.string.action_insert_advertisement);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insert_advertisement, container, false);
        view.findViewById(R.id.btn_insert_advertisement).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        try {
            // ignore clicks that come within 1.5 s of the previous one
            if (SystemClock.elapsedRealtime() - lastClickTime <= 1500)
                return;
            lastClickTime = SystemClock.elapsedRealtime();
            AppUtils.openWebUrlFromFragment(this, INSERT_ADVERTISEMENT_URL);
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
