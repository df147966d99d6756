/*
 * Shows a list of certificates and hands editing off to EditCertificateInfoActivity. The
 * CertificatesInfo comes from newInstance's arguments or from saved state under the "data" key and
 * is kept in certificatesInfo. refresh redraws it into the ItemAdapter on every onResume. Tapping
 * a row edits that certificate and the edit button opens the editor without one; both use request
 * code 10. onActivityResult swaps in the returned CertificatesInfo, and the next refresh shows it.
 * Several SkillsView callbacks are left empty, and getRootLayout returns null.
 */
package com.meltezo.android.app.mvp.panel.certificateInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.adapter.ItemAdapter;
import com.meltezo.android.app.base.BaseFragment;
import com.meltezo.android.app.base.ErrorHandler;
import com.meltezo.android.app.component.CustomRecyclerView;
import com.meltezo.android.app.component.MyButton;
import com.meltezo.android.app.component.VerticalDividerDecoration;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.mvp.ModelLayer.CertificatesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.Certificate;
import com.meltezo.android.app.mvp.panel.skillInfo.SkillsView;
import com.meltezo.android.app.util.AppLogger;
import com.tordeno.androidTextView.TextView;

import org.parceler.Parcels;

public class CertificatesFragment extends BaseFragment implements SkillsView {
    private final String tag = getClass().getSimpleName();
    /**
     * Request code for the editor; onActivityResult matches it against the literal 10, so both
     * must change together.
     */
    private final int requestCode = 10;

    private Unbinder binding;
    @BindView(R.id.tv_advice)
    TextView tvAdvice;
    @BindView(R.id.btn_edit)
    MyButton btnEdit;
    @BindView(R.id.recycler_view)
    CustomRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    View emptyView;

    private ItemAdapter adapter;

    /**
     * Stays null if no data was passed or restored; fillForm then clears the list, and
     * onBtnEditClicked substitutes an empty CertificatesInfo.
     */
    private CertificatesInfo certificatesInfo = null;

    /**
     * Wraps the data with Parceler under "data", the same key onCreate and onSaveInstanceState
     * use, so a recreated fragment finds it in either bundle.
     */
    public static CertificatesFragment newInstance(CertificatesInfo certificatesInfo) {
        CertificatesFragment fragment = new CertificatesFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", Parcels.wrap(certificatesInfo));
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Saved state is checked before arguments, so data replaced by an edit result survives
            // recreation instead of reverting to the original argument.
            if (savedInstanceState != null) {
                certificatesInfo = Parcels.unwrap(savedInstanceState.getParcelable("data"));
            } else if (getArguments() != null && getArguments().containsKey("data")) {
                certificatesInfo = Parcels.unwrap(getArguments().getParcelable("data"));
            }
        } catch (Exception e) {
            Log.e(tag, "onCreate: ", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_certificates_info, container, false);
        binding = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        if (getContext() != null) {
            tvAdvice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_lightbulb_outline_grey_64dp), null);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // With nested scrolling off, the list scrolls together with its parent instead of on
            // its own.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setEmptyView(emptyView);
            recyclerView.addItemDecoration(new VerticalDividerDecoration(0, getResources().getDimensionPixelOffset(R.dimen.config_vertical_divider)));
            // A row click casts the clicked value to Certificate and opens the editor for it,
            // passing the whole list, btnEdit as the transition view and the same request code.
            adapter = new ItemAdapter(getLayoutInflater(), R.layout.li_simple1_raised, (list, position, value) -> EditCertificateInfoActivity.start(this, certificatesInfo, (Certificate) value, btnEdit, requestCode));
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setFormMode(int id) {

    }

    @Override
    public ViewGroup getRootLayout() {
        return null;
    }

    /**
     * Shows the message through the builder chain on the activity's fragment manager under tag; it
     * does nothing without an activity, and failures are logged, not thrown.
     */
    @Override
    public void showErrors(String message) {
        if (getActivity() != null)
            try {
                new com.tordeno.android.a.a_2.a_3().b(true).a(1).a(false).d(true).b(getString(R.string.i_got_it)).a(com.tordeno.b.a_2.c(getActivity()))
                        .a(message).a()
                        .show(getActivity().getSupportFragmentManager(), tag);
            } catch (Exception e) {
                Log.e(tag, "showErrors: " + e.getMessage(), e);
                AppLogger.log(tag, "showErrors: " + e.getMessage());
            }
    }

    @Override
    public void showLoading() {

    }

    /**
     * Same as showErrors, but with the no-connection text and a callback that finishes the host
     * activity.
     */
    @Override
    public void showInternetError() {
        if (getActivity() != null)
            try {
                new com.tordeno.android.a.a_2.a_3().b(true).a(1).a(false).d(true).b(getString(R.string.i_got_it))
                        .a(dialog -> getActivity().finish())
                        .a(com.tordeno.b.a_2.c(getActivity()))
                        .a(getString(R.string.no_internet_connection)).a()
                        .show(getActivity().getSupportFragmentManager(), tag);
            } catch (Exception e) {
                Log.e(tag, "showInternetError: " + e.getMessage(), e);
                AppLogger.log(tag, "showInternetError: " + e.getMessage());
            }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The release runs before unbind because unbind sets recyclerView to null.
        recyclerView.release();
        binding.unbind();
    }

    @OnClick(R.id.btn_edit)
    public void onBtnEditClicked() {
        // A null list becomes an empty CertificatesInfo so the editor always receives an "all"
        // extra; no certificate is passed, so the editor hides its delete action.
        EditCertificateInfoActivity.start(this, certificatesInfo == null ? new CertificatesInfo() : certificatesInfo, btnEdit, requestCode);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                // Only an OK result replaces the data, and a cancel keeps the old data; the
                // refresh in onResume, which runs after this callback, draws the new list.
                if (resultCode == Activity.RESULT_OK)
                    certificatesInfo = Parcels.unwrap(data.getParcelableExtra("data"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("data", Parcels.wrap(certificatesInfo));
    }

    public void refresh() {
        fillForm();
    }

    private void fillForm() {
        try {
            if (!isAdded() && isDetached()) {
                return;
            }

            // A null certificatesInfo empties the adapter; a non-null one with a null list leaves
            // the adapter showing its previous items.
            if (certificatesInfo == null) {
                adapter.clear();
            } else if (certificatesInfo.getCertificateList() != null) {
                adapter.setItems(certificatesInfo.getCertificateList());
            }

            // Rechecks emptiness so the emptyView registered in setupViews matches the adapter's
            // new contents.
            recyclerView.checkIfEmpty();
        } catch (Exception e) {
            // Exceptions are logged, not rethrown, so onResume is not interrupted by a failure
            // here.
            Log.e(tag, "fillForm: ", e);
        }
    }

    /**
     * Both error paths hand this fragment to ErrorHandler as the view.
     */
    @Override
    public void showError(androidx.collection.ArrayMap error) {
        ErrorHandler.showError(this, error);
    }

    @Override
    public void handleError(BaseException exception) {
        ErrorHandler.handleError(this, exception);
    }
}
