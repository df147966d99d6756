/*
 * Shows a list of language entries and lets the user open an editor for the whole list or for one
 * entry. The LanguageInfo comes from saved state if there is any, otherwise from the arguments set
 * by newInstance, and onSaveInstanceState writes it back. Edits return through onActivityResult
 * under EDIT_REQUEST_CODE and replace the held LanguageInfo. On resume, refresh pushes its list
 * into the adapter. Connection and error messages appear as non-cancelable dialogs.
 */
package com.meltezo.android.app.mvp.panel.languageInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.meltezo.android.app.adapter.LanguageListAdapter;
import com.meltezo.android.app.base.BaseFragment;
import com.meltezo.android.app.base.ErrorHandler;
import com.meltezo.android.app.component.CustomRecyclerView;
import com.meltezo.android.app.component.VerticalDividerDecoration;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.mvp.ModelLayer.entity.LanguageInfo;
import com.meltezo.android.app.util.AppLogger;
import com.tordeno.android.dialog.MessageDialog;
import com.tordeno.androidTextView.TextView;
import com.tordeno.font.FontLoader;

import java.util.LinkedList;

import org.parceler.Parcels;

public class LanguagesFragment extends BaseFragment implements LanguagesView {

    @BindView(R.id.tv_advice)
    TextView tvAdvice;
    @BindView(R.id.grid_languages)
    CustomRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    View emptyView;

    @BindView(R.id.btn_edit)
    View btnEdit;

    private LanguageListAdapter adapter;
    private final String TAG = getClass().getSimpleName();
    private final int EDIT_REQUEST_CODE = 10;
    private LanguageInfo languageInfo = null;

    private Unbinder unbinder;
    @Override
    public ViewGroup getContainerView() {
        return null;
    }

    public LanguagesFragment() {

    }

    /**
     * create instance
     *
     * @return A new instance of LanguagesFragment holding the given language info.
     */
    public static LanguagesFragment newInstance(LanguageInfo data) {
        // The key "data" is shared by the arguments, the saved state and the editor's result
        // extra, so all three must keep using it.
        LanguagesFragment fragment = new LanguagesFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", Parcels.wrap(data));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Saved state wins over the arguments, so a recreated fragment keeps edits made after
            // it was first created instead of reverting to its initial data.
            if (savedInstanceState != null)
                languageInfo = Parcels.unwrap(savedInstanceState.getParcelable("data"));
            else
                if (getArguments() != null && getArguments().containsKey("data"))
                    languageInfo = Parcels.unwrap(getArguments().getParcelable("data"));
        } catch (Exception ex) {
            // If unwrapping fails, languageInfo stays null and fillForm shows an empty list.
            Log.e(TAG, "onCreate: ", ex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_language_info, container, false);
        unbinder = ButterKnife.bind(this, v);
        setupViews();
        return v;
    }

    private void setupViews() {
        // Without a context the views stay unconfigured and adapter stays null.
        if (getContext() == null) return;

        tvAdvice.setCompoundDrawablesWithIntrinsicBounds(null, null, androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.ic_lightbulb_outline_grey_64dp), null);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setNestedScrollingEnabled(false);

        // The empty view registered here is re-checked by refreshEmptyState each time fillForm
        // runs.
        recyclerView.setEmptyView(emptyView);

        recyclerView.addItemDecoration(new VerticalDividerDecoration(0, getResources().getDimensionPixelOffset(R.dimen.config_vertical_divider)));

        // The adapter is only created here; fillForm attaches it. Tapping an entry opens the
        // editor for that item with the full list. It uses the same request code as the edit
        // button, so both paths return through the same onActivityResult branch.
        adapter = new LanguageListAdapter(getLayoutInflater(), (languageList, position, item) -> EditLanguageInfo.startForLanguage(LanguagesFragment.this, languageList, item, btnEdit, EDIT_REQUEST_CODE));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showInternetError() {
        if (this.getActivity() == null) return;
        try {
            // The positive button finishes the host activity. Because the dialog is
            // non-cancelable, that button is the only way out.
            new MessageDialog.Builder()
                    .setRtl(true)
                    .setType(1)
                    .setCancelable(false)
                    .setShowButton(true)
                    .setPositiveText(getString(R.string.i_got_it))
                    .setOnPositiveClickListener(dialog -> getActivity().finish())
                    .setTypeface(FontLoader.getTypeface(getActivity()))
                    .setMessage(getString(R.string.no_internet_connection))
                    .build()
                    .show(getActivity().getSupportFragmentManager(), TAG);
        } catch (Exception ex) {
            Log.e(TAG, "showInternetError: " + ex.getMessage(), ex);
            AppLogger.log(TAG, "showInternetError: " + ex.getMessage());
        }
    }

    @Override
    public void showErrors(String errors) {
        if(getActivity() == null) return;
        try {
            // Same non-cancelable dialog as showInternetError, but the positive button has no
            // listener, so the activity stays open.
            new MessageDialog.Builder()
                    .setRtl(true)
                    .setType(1)
                    .setCancelable(false)
                    .setShowButton(true)
                    .setPositiveText(getString(R.string.i_got_it))
                    .setTypeface(FontLoader.getTypeface(getActivity()))
                    .setMessage(errors)
                    .build()
                    .show(getActivity().getSupportFragmentManager(), TAG);
        } catch (Exception ex) {
            Log.e(TAG, "showErrors: " + ex.getMessage(), ex);
            AppLogger.log(TAG, "showErrors: " + ex.getMessage());
        }
    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run before unbind, which sets recyclerView to null.
        recyclerView.clearObserver();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_edit)
    public void onBtnEditClicked() {
        // With no data yet, the editor starts from an empty LinkedList rather than null.
        EditLanguageInfo.start(LanguagesFragment.this, languageInfo == null ? new LinkedList<>() : languageInfo.getLanguageList(), btnEdit, EDIT_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case EDIT_REQUEST_CODE:
                // Cancelled or failed results leave the current languageInfo untouched; the extra
                // is read only on RESULT_OK.
                if (resultCode == Activity.RESULT_OK) {
                    languageInfo = Parcels.unwrap(data.getParcelableExtra("data"));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rebuilds the list, which also picks up a result just stored by
        // onActivityResult.
        refresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null languageInfo is wrapped too, so a later restore unwraps back to null.
        outState.putParcelable("data", Parcels.wrap(languageInfo));
    }

    public void refresh() {
        fillForm();
    }

    private void fillForm() {
        try {
            if (!isAdded() && isDetached()) return;


            // Clearing on null drops any items left from an earlier fill.
            if (languageInfo == null) {
                adapter.clear();
            } else {
                adapter.setItems(languageInfo.getLanguageList());
            }
            // The adapter is set on every refresh, not once in setupViews.
            recyclerView.setAdapter(adapter);
            recyclerView.refreshEmptyState();
        } catch (Exception ex) {
            Log.e(TAG, "fillForm: ", ex);
        }
    }


    @Override
    public void showMessage(androidx.collection.ArrayMap messageResId) {
        ErrorHandler.showMessage(this, messageResId);
    }

    @Override
    public void showException(BaseException ex) {
        ErrorHandler.showException(this, ex);
    }
}
