/*
 * Backs the contact screen: it inflates the layout, binds views through ButterKnife and handles
 * taps on five contact entries. A phone entry dials its number and an email entry opens mail for
 * its address. When either helper returns a BaseException, its message is shown in an error
 * dialog. The binding created in onCreateView must be released in onDestroyView.
 */
package com.meltezo.android.app.mvp.contactUs;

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
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;

public class ContactUsFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Created in onCreateView and released in onDestroyView, so it is only valid between those two
     * callbacks.
     */
    private Unbinder unbinder;
    /**
     * Time of the last accepted tap, in SystemClock.elapsedRealtime milliseconds; ignored taps
     * leave it unchanged.
     */
    private long lastClickTime = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) getActivity().setTitle(R.string.action_contact_us);
    }

    public static ContactUsFragment newInstance() {
        return new ContactUsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // ignore repeated taps within 1.5 seconds
        if (SystemClock.elapsedRealtime() - lastClickTime > 1500) {
            lastClickTime = SystemClock.elapsedRealtime();
            // Every action runs only with an attached context; phone actions also need a ready SIM.
            if (getContext() != null && (view.getId() == R.id.adsEmailInfo
                    || view.getId() == R.id.infoEmailInfo || AppUtils.isSimReady(getContext()))) {
                // Stays null when the helper reports no failure or the id matches no case, so a
                // dialog appears only for a real error.
                BaseException exception = null;
                switch (view.getId()) {
                    case R.id.contactNumber1:
                        exception = AppUtils.dialPhoneFromFragment(this, getString(R.string.phoneNumber));
                        break;
                    case R.id.contactNumber2:
                        exception = AppUtils.dialPhoneFromFragment(this, getString(R.string.phoneNumber2));
                        break;
                    case R.id.contactNumberSupport2:
                        exception = AppUtils.dialPhoneFromFragment(this, getString(R.string.phoneNumberSupport2));
                        break;
                    case R.id.adsEmailInfo:
                        exception = AppUtils.sendEmail(getContext(), getString(R.string.adsEmail));
                        break;
                    case R.id.infoEmailInfo:
                        exception = AppUtils.sendEmail(getContext(), getString(R.string.infoEmail));
                        break;
                }
                if (exception != null) {
                    // The cast requires the host activity to be an AppCompatActivity.
                    DialogHelper.showErrorDialog(((AppCompatActivity)getActivity()), exception.getFullMessage());
                }
            }
        }
    }
}
