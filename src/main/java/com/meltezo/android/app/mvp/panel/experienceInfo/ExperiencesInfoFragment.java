/*
 * Holds one ExperiencesInfo for the user's work experiences and shows its experience list in a
 * RecyclerView through ExperienceAdapter. The object comes from saved state or from the "all"
 * argument that newInstance sets. Tapping a row or the edit button opens
 * EditExperienceInfoActivity with the object and editRequestCode. When the editor returns
 * RESULT_OK, onActivityResult replaces the object, and the following onResume redraws the list
 * through refresh. onSaveInstanceState writes the object back under "all", so a recreated fragment
 * keeps the latest edit. Views must be bound in onCreateView before setupViews runs, and
 * onDestroyView releases them.
 */
package com.meltezo.android.app.mvp.panel.experienceInfo;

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
import com.meltezo.android.app.adapter.ExperienceAdapter;
import com.meltezo.android.app.base.BaseFragment;
import com.meltezo.android.app.base.ErrorHandler;
import com.meltezo.android.app.component.CustomRecyclerView;
import com.meltezo.android.app.component.MyButton;
import com.meltezo.android.app.component.VerticalDividerDecoration;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.mvp.ModelLayer.entity.ExperiencesInfo;
import com.meltezo.android.app.util.AppLogger;
import com.tordeno.android.dialog.MessageDialog;
import com.tordeno.androidTextView.TextView;
import com.tordeno.font.FontLoader;

import org.parceler.Parcels;

/**
 * Shows the user's work experiences in a list and opens the editor for them
 */

public class ExperiencesInfoFragment extends BaseFragment implements ExperiencesInfoView {
    /**
     * Used as the log tag and as the tag of the dialogs shown through the fragment manager.
     */
    private final String logTag = getClass().getSimpleName();
    /**
     * Passed to both editor launches and matched in onActivityResult; because it is a constant it
     * can serve as a switch case label.
     */
    private final int editRequestCode = 10;
    private Unbinder unbinder;
    /**
     * Stays null until a bundle supplies it. Launches substitute a new ExperiencesInfo for null,
     * and fillForm clears the list for null.
     */
    private ExperiencesInfo experiencesInfo = null;

    @BindView(R.id.btn_edit) MyButton btnEdit;
    @BindView(R.id.tv_advice) TextView tvAdvice;
    @BindView(R.id.recycler_view) CustomRecyclerView recyclerView;
    @BindView(R.id.empty_view) View emptyView;

    private ExperienceAdapter adapter;

    /**
     * Wraps the info with Parceler under "all", the same key that onCreate reads and
     * onSaveInstanceState writes.
     */
    public static ExperiencesInfoFragment newInstance(ExperiencesInfo info) {
        ExperiencesInfoFragment infoFragment = new ExperiencesInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("all", Parcels.wrap(info));
        infoFragment.setArguments(bundle);
        return infoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Saved state is checked before arguments, so after recreation the edited object wins
            // over the one first passed to newInstance.
            if (savedInstanceState != null) {
                experiencesInfo = Parcels.unwrap(savedInstanceState.getParcelable("all"));
            } else if (getArguments() != null && getArguments().containsKey("all")) {
                experiencesInfo = Parcels.unwrap(getArguments().getParcelable("all"));
            }
        } catch (Exception e) {
            // A failed unwrap is only logged and leaves experiencesInfo null, so the list appears
            // empty.
            Log.e(logTag, "onCreate: ", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_experiences_info, container, false);
        // Binding must come before setupViews, which uses the bound fields.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        // Without a context nothing is configured and no adapter is created.
        if (getContext() == null)
            return;

        // Places the lightbulb drawable at its intrinsic size on the right side of the advice
        // text.
        tvAdvice.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(getContext(), R.drawable.ic_lightbulb_outline_grey_64dp), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Stops the list from taking part in nested scrolling with a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Hands emptyView to the list; fillForm calls refreshEmptyState after each change of
        // items.
        recyclerView.setEmptyView(emptyView);
        recyclerView.addItemDecoration(new VerticalDividerDecoration(0,
                getResources().getDimensionPixelOffset(R.dimen.config_vertical_divider)));

        // The row listener reads experiencesInfo when the row is tapped, so it passes the latest
        // object set by onActivityResult along with the tapped experience.
        adapter = new ExperienceAdapter(this.getLayoutInflater(),
                (position, userExperience) -> EditExperienceInfoActivity.startWithExperience(this,
                        experiencesInfo == null ? new ExperiencesInfo() : experiencesInfo, userExperience, btnEdit, editRequestCode));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public ViewGroup getRootView() {
        // Returns no root view.
        return null;
    }

    @Override
    public void onValidationErrors(androidx.collection.ArrayMap<Integer, String> errors) {

    }

    @Override
    public void showErrorDialog(String message) {
        // Skipped when the fragment has no activity; failures while building or showing the dialog
        // are logged to Log and AppLogger and not rethrown.
        if (getActivity() == null)
            return;

        try {
            new MessageDialog.Builder()
                    .setCancelable(true)
                    .setType(1)
                    .setNegativeButtonVisible(false)
                    .setDismissOnClick(true)
                    .setPositiveText(getString(R.string.i_got_it))
                    .setTypeface(FontLoader.getTypeface(getActivity()))
                    .setMessage(message)
                    .build()
                    .show(getActivity().getSupportFragmentManager(), logTag);
        } catch (Exception e) {
            Log.e(logTag, "showErrors: " + e.getMessage(), e);
            AppLogger.log(logTag, "showErrors: " + e.getMessage());
        }
    }

    @Override
    public void onDialogDismissed() {

    }

    @Override
    public void showNoInternetError() {
        // Same one-button dialog as showErrorDialog, but its positive button finishes the host
        // activity.
        if (getActivity() == null)
            return;

        try {
            new MessageDialog.Builder()
                    .setCancelable(true)
                    .setType(1)
                    .setNegativeButtonVisible(false)
                    .setDismissOnClick(true)
                    .setPositiveText(getString(R.string.i_got_it))
                    .setOnPositiveClickListener(dialog -> getActivity().finish())
                    .setTypeface(FontLoader.getTypeface(getActivity()))
                    .setMessage(getString(R.string.no_internet_connection))
                    .build()
                    .show(getActivity().getSupportFragmentManager(), logTag);
        } catch (Exception e) {
            Log.e(logTag, "showInternetError: " + e.getMessage(), e);
            AppLogger.log(logTag, "showInternetError: " + e.getMessage());
        }
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onSaveStarted() {

    }

    @Override
    public void onSaveFinished() {

    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clearObserver runs before unbind because unbind sets recyclerView to null.
        recyclerView.clearObserver();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_edit)
    public void onBtnEditClicked() {
        // Opens the editor with no selected experience, passing the current object or a new empty
        // one.
        EditExperienceInfoActivity.startForNew(this, experiencesInfo == null ? new ExperiencesInfo() : experiencesInfo, btnEdit, editRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only editRequestCode is handled. A cancelled result or another request code leaves
        // experiencesInfo unchanged.
        switch (requestCode) {
            case editRequestCode:
                if (resultCode == Activity.RESULT_OK) {
                    // The editor returns the whole updated object under "all"; onResume then
                    // redraws the list from it.
                    this.experiencesInfo = Parcels.unwrap(data.getParcelableExtra("all"));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on every resume, which covers returning from the editor.
        refresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written even when null, so a restore after a failed load again yields null.
        outState.putParcelable("all", Parcels.wrap(experiencesInfo));
    }

    public void refresh() {
        fillForm();
    }

    private void fillForm() {
        try {
            // Runs when the fragment is added or not detached; any exception, such as a missing
            // adapter, is only logged.
            if (isAdded() || !isDetached()) {
                // A null object clears the list. A non-null object whose experience list is null
                // leaves the adapter's current items in place.
                if (experiencesInfo == null) {
                    adapter.clear();
                } else if (experiencesInfo.getUserExperiences() != null) {
                    adapter.setItems(experiencesInfo.getUserExperiences());
                }

                // Updates the empty view after the items have changed.
                recyclerView.refreshEmptyState();
            }
        } catch (Exception e) {
            Log.e(logTag, "fillForm: ", e);
        }
    }

    @Override
    public void showError(BaseException error) {
        // Hands the error to ErrorHandler with this view.
        ErrorHandler.handle(this, error);
    }
}
