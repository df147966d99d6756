/*
 * Lets the user search for a city and returns the chosen one to the fragment that opened the
 * screen. start opens it for a result. onCreate inflates and binds the views, onPostCreate
 * attaches a CityAdapter and an empty view to the list, and onResume subscribes to the search
 * field so that each query shows the loading state, calls CityRepository.searchCities and passes
 * the result to showCities. The subscription lives in one CompositeDisposable that onPause clears,
 * so searching runs only while the screen is resumed. A pick arrives through onCitySelected, which
 * finishes with RESULT_OK and the City, while the back button finishes with RESULT_CANCELED.
 */
package com.meltezo.android.app.mvp.lov.city;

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
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.ui.view.ContentView;
import com.meltezo.android.app.rx.RxSearchView;
import com.meltezo.android.app.mvp.ModelLayer.CityRepository;
import com.meltezo.android.app.mvp.ModelLayer.entity.City;
import com.meltezo.android.app.util.UiUtils;
import com.tordeno.android.ErrorMessage;
import com.tordeno.fonts.FontLoader;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

public class LOVCity extends BaseActivity implements View.OnClickListener, ContentView, CitySelectionListener {

    //#region Members and fields
    private final String tag = "LOVCity";
    /**
     * clear in onPause disposes the search subscription but leaves the container usable, so each
     * onResume can add a new one.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    
    /**
     * This field and the seven views below are package-private so that LOVCity_ViewBinding can
     * assign them. They are null after unbind.
     */
    SearchView searchView;
    
    CustomRecyclerView recyclerView;
    
    View progressBar;
    
    ErrorMessage errorMessage;
    
    AppBarLayout appBar;
    
    Toolbar toolbar;
    
    View root;
    
    EmptyView emptyView;

    /**
     * Created in onPostCreate, so it is null between onCreate and onPostCreate.
     */
    private CityAdapter adapter;
    private Unbinder unbinder;

    //#endregion

    // #region init and start
    public static void start(Fragment fragment, int requestCode) {
        // With NO_HISTORY the screen is not kept in the back stack once the user moves away from
        // it. The result reaches the fragment under the given requestCode.
        Intent intent = new Intent(fragment.getActivity(), LOVCity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Failures during inflation, binding or view setup are logged and not rethrown.
        try {
            setContentView(R.layout.activity_all_lov);
            unbinder = ButterKnife.bind(this);
            setupViews();
        } catch (Exception e) {
            Log.e(tag, "onCreate: ", e);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs in onPostCreate, after onCreate has bound recyclerView and emptyView.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CityAdapter(this, getLayoutInflater());
        emptyView.setText(getString(R.string.no_data1p));
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.refreshEmptyState();

    }

    // #endregion

    // #region life-cycle
    @Override
    protected void onResume() {
        super.onResume();
        // A new search subscription is built on every resume and torn down on every pause.
        disposables.add(
                RxSearchView.fromView(searchView)
                        .b(io.reactivex.schedulers.Schedulers.io())
                        .a(getResources().getInteger(R.integer.config_debounce_duration), TimeUnit.MILLISECONDS)
                        .b(getResources().getInteger(R.integer.config_throttle_duration), TimeUnit.MILLISECONDS)
                        .d()
                        .a(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .d(query -> {
                            // For each query, this shows the spinner and hides any earlier error
                            // before the lookup. The query itself passes on unchanged.
                            if (!disposables.isDisposed()) {
                                showLoading();
                                hideErrorMessage();
                            }
                            return query;
                        })
                        .a(io.reactivex.schedulers.Schedulers.computation())
                        .g(q -> CityRepository.searchCities(searchView.getQuery().toString())
                                .c(list -> {
                                    // Both branches emit exactly one list. An empty result is
                                    // replaced by a new empty ArrayList rather than passing on the
                                    // repository's own list.
                                    if (list.isEmpty()) {
                                        return Observable.just(new ArrayList<City>());
                                    }
                                    return Observable.just(list);
                                })
                                .b(io.reactivex.schedulers.Schedulers.io())
                                .d(Observable.just(new ArrayList<City>())))
                        .a(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .c(new ArrayList<>())
                        .c(new io.reactivex.observers.DisposableObserver<Collection<City>>() {
                            @Override
                            public void onNext(Collection<City> cities) {
                                // This is the observer's own isDisposed. Once disposables.clear()
                                // in onPause disposes this observer, results that arrive late are
                                // dropped.
                                if (!isDisposed()) {
                                    hideLoading();
                                    hideErrorMessage();
                                    showCities(cities);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (!isDisposed()) {
                                    hideLoading();
                                    // A BaseException goes to showException, which decides between
                                    // the generic error and a message. Any other throwable gets
                                    // the generic error.
                                    if (e instanceof BaseException) {
                                        showException(((BaseException) e));
                                    } else {
                                        showError();
                                    }
                                }
                            }

                            @Override
                            public void h_() {
                            }
                        }));
        // Runs after the subscription is added, so any event caused by re-applying the query
        // reaches the new subscriber.
        resetSearch();
    }

    // #endregion

    // #region setup-UI
    private void resetSearch() {
        // Also used as the retry action of the button that showMessage sets up.
        showLoading();
        hideErrorMessage();
        emptyView.setVisibility(View.GONE);
        // Re-applies the current text with submit set to true, so the search runs again with
        // whatever is already typed.
        searchView.setQuery(searchView.getQuery(), true);
    }

    private void setupViews() {
        // The whole screen is laid out right-to-left, while the search box alone stays
        // left-to-right.
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
        ViewCompat.setLayoutDirection(searchView, ViewCompat.LAYOUT_DIRECTION_LTR);
        setSupportActionBar(toolbar);
        emptyView.setVisibility(View.GONE);
        searchView.setQueryHint(getString(R.string.city));
        searchView.setSubmitButtonEnabled(false);
        // The action key shows search, and NO_EXTRACT_UI stops the keyboard from opening a
        // full-screen editor in landscape.
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        ((TextView) searchView.findViewById(R.id.search_src_text)).setTypeface(FontLoader.getTypeface(this));
    }

    /**
     * Replaces the list with li, and a null li leaves the current items as they are. The search
     * terms are the trimmed query split on spaces: " new york " becomes ["new", "york"], because
     * StringUtils.split merges adjacent separators and gives an empty array for blank text. Any
     * exception is printed and the method returns.
     */
    public void showCities(Collection<City> li) {
        if (li != null) {
            try {
                adapter.clearItems();
                adapter.setSearchTerms(org.apache.commons.lang3.StringUtils.split(searchView.getQuery().toString().trim(), " "));
                adapter.addItems(li);
                recyclerView.refreshEmptyState();
                recyclerView.getLayoutManager().d(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //#endregion


    //#region event-handlers
    @Override
    @OnClick
    public void onClick(View v) {
        // Only btnBack is wired to this method by the binding, and any other id falls through
        // without effect.
        switch (v.getId()) {
            case R.id.btnBack:
                try {
                    setResult(RESULT_CANCELED);
                    finish();
                } catch (Exception e) {
                    Log.e(tag, "onClick:back ", e);
                }
                break;
        }
    }

    @Override
    public ViewGroup getRootView() {
        return null;
    }

    @Override
    public void hideErrorMessage() {
        // The null check lets this run after unbind has cleared errorMessage.
        if (errorMessage != null)
            errorMessage.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        if (errorMessage != null) {
            errorMessage.setVisibility(View.VISIBLE);
            errorMessage.setErrorType(3);
        }
    }

    @Override
    public void hideError() {
        if (errorMessage != null) {
            errorMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // The view changes are wrapped in UiUtils.runOnUiThread, and both null checks let the call
        // run after unbind has cleared the fields.
        UiUtils.runOnUiThread(() -> {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (searchView != null) {
                // The field stays disabled while loading. hideLoading turns it back on.
                searchView.setEnabled(false);
            }
        });
    }

    @Override
    public void hideLoading() {
        UiUtils.runOnUiThread(() -> {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                searchView.setEnabled(true);
            }
        });
    }

    @Override
    public Context getContext() {
        return LOVCity.this;
    }

    @Override
    public void onCitySelected(City city) {
        // Parcels.wrap turns the City into a Parcelable stored under the key "data", which the
        // receiving fragment reads from the result intent.
        try {
            Intent data_result = new Intent();
            data_result.putExtra("data", Parcels.wrap(city));
            setResult(RESULT_OK, data_result);
            finish();
        } catch (Exception e) {
            Log.e(tag, "onFieldSelected", e);
        }
    }


    //#endregion

    //#region clean up
    @Override
    protected void onPause() {
        try {
            // Hides the keyboard and drops the search subscription before super.onPause. clear
            // keeps disposables usable for the next onResume.
            UiUtils.hideKeyboard(this, searchView);
            disposables.clear();
        } catch (Exception e) {
            Log.e(tag, "onPause", e);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Must run before unbind, because unbind sets recyclerView to null.
            recyclerView.clearObserver();
            unbinder.unbind();
        } catch (Exception e) {
            Log.e(tag, "onPause: " + e.getMessage(), e);
        }
    }
    //#endregion


    @Override
    public void showMessage(String message) {
        // Shows the message together with a button whose click runs resetSearch, so the user can
        // retry the current query.
        errorMessage.setErrorType(1);
        errorMessage.setMessage(message);
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setButtonVisibility(View.VISIBLE);
        errorMessage.setOnClickListenerForButton(v -> {
            resetSearch();
        });
    }

    @Override
    public void showErrorCode(int errorCode) {

    }

    @Override
    public void showException(BaseException e) {
        // A NetworkException gets the generic error. Any other BaseException shows its display
        // message with the retry button.
        if (e instanceof NetworkException) {
            showError();
        } else {
            showMessage(e.getDisplayMessage());
        }
    }
}
