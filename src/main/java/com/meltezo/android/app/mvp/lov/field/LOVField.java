/*
 * Lets the user search a list of Field entries and hand one back to the calling screen. start
 * launches the activity for a result. onCreate binds the views, builds the adapter and presenter,
 * and subscribes a stream of search view queries to CityRepository.searchFields, whose lists are
 * put into the adapter. The progress bar is shown around each search, and the search view is
 * disabled while it is visible. onFieldSelected returns the given Field with RESULT_OK, the back
 * button returns RESULT_CANCELED, and onDestroy detaches the presenter, unbinds the views and
 * disposes the search subscription.
 */
package com.meltezo.android.app.mvp.lov.field;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.Fragment;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.component.CustomRecyclerView;
import com.meltezo.android.app.component.EmptyView;
import com.meltezo.android.app.mvp.ModelLayer.CityRepository;
import com.meltezo.android.app.mvp.ModelLayer.entity.Field;
import com.meltezo.android.app.rx.RxSearchView;
import com.meltezo.android.app.ui.view.ProgressView;
import com.meltezo.android.app.util.UiUtils;
import com.tordeno.android.ErrorMessage;
import com.tordeno.util.FontLoader;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

public class LOVField extends BaseActivity implements View.OnClickListener, ProgressView, LOVView {

    /**
     * Log tag shared by the stream's debug line and the selection failure log.
     */
    private final String tag = "LOVField";
    /**
     * These views are filled by LOVField_ViewBinding, so they cannot be private, and they are null
     * again after unbinder.unbind() in onDestroy.
     */
    @BindView(R.id.error_message)
    ErrorMessage errorMessage;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.list)
    CustomRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Unbinder unbinder;
    private FieldPresenter presenter;
    private FieldAdapter adapter;
    /**
     * Holds the only subscription this screen makes, the search stream from onCreate; clearing it
     * in onDestroy stops results from reaching views that have been unbound.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();


    /**
     * Launching through the fragment sends the result to that fragment's onActivityResult with
     * requestCode, not to its host activity.
     */
    public static void start(final Fragment fragment, final int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), LOVField.class), requestCode);
    }

    /**
     * The caller receives RESULT_OK with a Parcels-wrapped Field under "data", or RESULT_CANCELED
     * from the back button.
     */
    public static void start(final Activity activity, final int requestCode) {
        activity.startActivityForResult(new Intent(activity, LOVField.class), requestCode);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_lov);
        // Must run before any view field is used below, since every bound field is null until this
        // call.
        unbinder = ButterKnife.bind(this);

        setupSearchView();

        progressBar.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FieldAdapter(this, getLayoutInflater());
        emptyView.setText(getString(R.string.no_data1p));
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.refreshEmptyState();
        setupToolbar(toolbar);
        presenter = new FieldPresenter(new CityRepository());
        presenter.attach(this);

        // Hidden after refreshEmptyState so no empty message shows before the first search
        // answers; onNext refreshes the empty state again for each list.
        emptyView.setVisibility(View.GONE);

        //ignite RxSearch
        disposables.add(RxSearchView.queryChanges(searchView)
                .b(io.reactivex.schedulers.Schedulers.io())
                .a(getResources().getInteger(R.integer.config_debounce_duration), TimeUnit.MILLISECONDS)
                .b(getResources().getInteger(R.integer.config_throttle_duration), TimeUnit.MILLISECONDS)
                .d()
                .g(s -> {
                    // Every new query turns progress on and disables the search view; onNext turns it
                    // back off through hideProgress.
                    showProgress();
                    // The query s reaching this lambda has already passed the calls that take the
                    // io scheduler and the debounce and throttle durations read from resources.
                    return CityRepository.searchFields(s).b(io.reactivex.schedulers.Schedulers.io()).d(io.reactivex.Observable.just(new LinkedList<>()));
                })
                .a(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .d(io.reactivex.Observable.just(new LinkedList<>()))
                .c(new io.reactivex.observers.DisposableObserver<List<Field>>() {
                    @Override
                    public void onNext(final List<Field> list) {
                        // Once disposables is cleared in onDestroy the observer reports disposed,
                        // so a late list does not touch the unbound views.
                        if (!isDisposed()) {
                            hideProgress();
                            resetError();
                            // Only null counts as failure here; an empty list is still set, and
                            // refreshEmptyState then lets the empty view show the no-data text.
                            if (list != null) {
                                // Splits the trimmed text on spaces, with a run of spaces counting
                                // once: " web  design " gives ["web", "design"], and an empty
                                // query gives an empty array. The words come from the view's
                                // current text at delivery time, not from the s that was searched.
                                adapter.setQuery(org.apache.commons.lang3.StringUtils.split(searchView
                                        .getQuery().toString().trim(), " "));
                                adapter.setItems(list);
                                recyclerView.refreshEmptyState();
                                recyclerView.getLayoutManager().d(0);
                            } else {
                                showError();
                            }
                        }
                    }

                    // Shows the error view unless the observer has already been disposed.
                    @Override
                    public void onError(Throwable e) {
                        if (!isDisposed()) {
                            showError();
                        }
                    }

                    // Only writes a debug log line; the list and the views are left as they are.
                    @Override
                    public void h_() {
                        Log.d(tag, "onComplete: ");
                    }
                }));

        // Runs last, after the stream is subscribed, so setting and submitting the empty query
        // happens with the RxSearchView listener already in place.
        searchView.setQuery("", true);
    }

    private void setupSearchView() {
        // The screen lays out right to left while the search view alone stays left to right.
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
        ViewCompat.setLayoutDirection(searchView, ViewCompat.LAYOUT_DIRECTION_LTR);
        searchView.setQueryHint(getString(R.string.field));
        // Reaches the SearchView's inner text field by the AppCompat id so the query text uses the
        // FontLoader typeface.
        TextView tv = (TextView) searchView
                .findViewById(androidx.appcompat.R.id.search_src_text);
        tv.setTypeface(FontLoader.getTypeface(this));
        searchView.setSubmitButtonEnabled(false);
        // No fullscreen extracted editor, and the keyboard's action key shows as search.
        searchView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
    }


    @Override
    public void onQueryChanged(String s) {

    }

    @Override
    public void onItemCount(int itemCount) {

    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    /**
     * hideError and resetError both just hide the error view; onNext calls resetError before
     * showing each list.
     */
    @Override
    public void hideError() {
        errorMessage.setVisibility(View.GONE);
    }

    /**
     * Unlike the progress methods, this changes the error view directly instead of through
     * UiUtils.post.
     */
    @Override
    public void showError() {
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setErrorType(3);
    }

    @Override
    public void resetError() {
        errorMessage.setVisibility(View.GONE);
    }

    /**
     * Goes through UiUtils.post like hideProgress, which undoes both changes: the bar is hidden
     * again and the search view enabled.
     */
    @Override
    public void showProgress() {
        UiUtils.post(() -> {
            progressBar.setVisibility(View.VISIBLE);
            searchView.setEnabled(false);
        });
    }

    @Override
    public void hideProgress() {
        UiUtils.post(() -> {
            progressBar.setVisibility(View.GONE);
            searchView.setEnabled(true);
        });
    }

    @Override
    public Context getContext() {
        return null;
    }

    @OnClick(R.id.btnBack)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                setResult(RESULT_CANCELED);
                UiUtils.hideKeyboard(this, searchView);
                finish();
                break;
        }
    }


    @Override
    protected void onPause() {
        // The keyboard is hidden before the activity is paused so it does not stay over the next
        // screen.
        UiUtils.hideKeyboard(this, searchView);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the recycler view's observer and detaches the presenter before the activity is
        // torn down; the views are unbound next and the search subscription is disposed last.
        recyclerView.clearObserver();
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
        unbinder.unbind();
        disposables.clear();

    }

    @Override
    public void onFieldSelected(Field obj) {
        try {
            Intent intent = new Intent();
            intent.putExtra("data", Parcels.wrap(obj));
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            Log.e(tag, "onFieldSelected", e);
        }
    }
}
