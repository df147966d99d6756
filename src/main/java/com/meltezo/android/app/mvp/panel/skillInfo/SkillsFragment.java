/*
 * Lists the user's skills and opens the editor to change one or add one. The SkillsInfo comes from
 * saved state or the arguments in onCreate. A successful editor reply replaces it in
 * onActivityResult. Each onResume draws it into the adapter through refresh and bindData. Tapping
 * a row opens the editor for that entry, and the edit button opens it in create mode.
 */
package com.meltezo.android.app.mvp.panel.skillInfo;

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
import com.meltezo.android.app.adapter.SkillsAdapter;
import com.meltezo.android.app.base.BaseFragment;
import com.meltezo.android.app.base.ErrorHandler;
import com.meltezo.android.app.component.CustomRecyclerView;
import com.meltezo.android.app.component.MyButton;
import com.meltezo.android.app.component.VerticalDividerDecoration;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.mvp.ModelLayer.entity.IcdlSkill;
import com.meltezo.android.app.mvp.ModelLayer.entity.SkillsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserSkill;
import com.meltezo.android.app.util.AppLogger;
import com.tordeno.android.dialog.MessageDialog;
import com.tordeno.androidTextView.TextView;
import com.tordeno.font.FontLoader;

import org.parceler.Parcels;

public class SkillsFragment extends BaseFragment implements SkillsView {

    /**
     * The list is wrapped with Parceler under "data", the same key that onCreate and
     * onSaveInstanceState use.
     */
    public static SkillsFragment newInstance(SkillsInfo sk) {
        SkillsFragment skillsFragment = new SkillsFragment();
        Bundle b = new Bundle();
        b.putParcelable("data", Parcels.wrap(sk));
        skillsFragment.setArguments(b);
        return skillsFragment;
    }

    private final String logTag = this.getClass().getSimpleName();
    /**
     * Shared by the edit and create launches, so onActivityResult handles both replies in the same
     * way.
     */
    private final int editRequestCode = 10;
    private Unbinder unbinder;
    @BindView(R.id.recycler_view)
    CustomRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.btn_edit)
    MyButton btnEdit;
    @BindView(R.id.tv_advice)
    TextView tvAdvice;
    private SkillsAdapter adapter;
    /**
     * While this is null, bindData shows an empty list.
     */
    private SkillsInfo skillsInfo = null;

    public SkillsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Saved state is read before the arguments, so a list received from the editor before
            // recreation is not replaced by the original one.
            if (savedInstanceState != null) {
                skillsInfo = Parcels.unwrap(savedInstanceState.getParcelable("data"));
            } else if (getArguments() != null) {
                if (getArguments().containsKey("data")) {
                    skillsInfo = Parcels.unwrap(getArguments().getParcelable("data"));
                }
            }
        } catch (Exception e) {
            Log.e(logTag, "onCreate: ", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_skills_info, container, false);
        unbinder = ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    private void initViews() {
        if (getContext() == null)
            return;
        // Places the light-bulb drawable on the right of the advice text.
        tvAdvice.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                ContextCompat.getDrawable(getContext(), R.drawable.ic_lightbulb_outline_grey_64dp),
                null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        // The custom recycler view shows emptyView when there are no rows; bindData refreshes that
        // state after each rebind.
        recyclerView.setEmptyView(emptyView);
        recyclerView.addItemDecoration(new VerticalDividerDecoration(0, getResources().getDimensionPixelOffset(R.dimen.config_vertical_divider)));
        // The adapter is built here but only attached in bindData. On a row click, an IcdlSkill is
        // copied into a new UserSkill with its description and proficiency, and any other entry is
        // cast and passed as it is. Both cases open the editor with btnEdit as the shared view.
        adapter = new SkillsAdapter(getLayoutInflater(), (l, p, s) -> {
            UserSkill skill = new UserSkill();
            if (s instanceof IcdlSkill) {
                skill.setSkill(s.getDes());
                skill.setProficiency(s.getProficiency());
            } else skill = (UserSkill) s;
            EditSkillInfoActivity.startEdit(this, skillsInfo, skill, btnEdit, editRequestCode);
        });
    }

    @Override
    public ViewGroup getRootLayout() {
        return null;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showInternetError() {
        // A host activity is needed for the dialog. Its button finishes the whole host activity,
        // not just this fragment.
        if (getActivity() == null) return;
        try {
            new MessageDialog.Builder()
                    .setRtl(true)
                    .setType(1)
                    .setCancelable(false)
                    .setSingleButton(true)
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
    public void showErrors(String message) {
        if (getActivity() == null)
            return;
        try {
            new MessageDialog.Builder()
                    .setRtl(true)
                    .setType(1)
                    .setCancelable(false)
                    .setSingleButton(true)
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
    public void showError(BaseException e) {
        // Passes the error and this view to ErrorHandler, which decides how to show it.
        ErrorHandler.handle(this, e);
    }

    @Override
    public void showFieldErrors(androidx.collection.ArrayMap<Integer, String> frags) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setTaskState(int taskType) {
    }

    @Override
    public void onShown() {

    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The recycler's observer is cleared before unbind nulls recyclerView.
        recyclerView.clearObserver();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_edit)
    public void onBtnEditClicked() {
        // A null list is replaced by an empty SkillsInfo, so the editor always receives an "all"
        // extra.
        EditSkillInfoActivity.startCreate(this, skillsInfo == null ? new SkillsInfo() : skillsInfo, btnEdit, editRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply replaces the list. The new list appears through refresh in the
        // onResume that follows.
        switch (requestCode) {
            case editRequestCode:
                if (resultCode == Activity.RESULT_OK) {
                    skillsInfo = Parcels.unwrap(data.getParcelableExtra("data"));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on every resume picks up a list that onActivityResult has just replaced.
        refresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("data", Parcels.wrap(skillsInfo));
    }

    public void refresh() {
        bindData();
    }

    /**
     * Clears the adapter, then adds the icdl entry first and the user skill list after it,
     * skipping either one when it is null. The adapter is attached again and the empty state
     * refreshed each time, and any error is only logged.
     */
    private void bindData() {
        try {
            if (!isAdded() && isDetached()) return;
            if (skillsInfo == null)
                adapter.clear();
            else {
                adapter.clear();
                if (skillsInfo.getIcdl() != null)
                    adapter.add(skillsInfo.getIcdl());
                if (skillsInfo.getUserSkillsListItemProficiencies() != null)
                    adapter.add(skillsInfo.getUserSkillsListItemProficiencies());
            }
            recyclerView.setAdapter(adapter);
            recyclerView.refreshEmptyState();
        } catch (Exception e) {
            Log.e(logTag, "fillForm: ", e);
        }
    }
}
