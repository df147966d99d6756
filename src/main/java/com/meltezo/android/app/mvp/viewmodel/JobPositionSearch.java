/*
 * Keeps the search text in a BehaviorSubject. show() and the text box both write to it, so a
 * caller's stream routed through searchTransformer() gets the current text at once and then each
 * later edit. The caller sends loading, error and data states back through showResults. It copies
 * the items into one list that both the adapter and the click handler read. Widget updates are
 * skipped while no view exists, but the list is still replaced, so the next onCreateDialog shows
 * it. A tapped row is published on selections and the dialog is dismissed.
 */
package com.meltezo.android.app.mvp.viewmodel;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.meltezo.android.app.base.CodeDescriptor;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * A search dialog: the text typed in it is the query stream of searchTransformer(), the states
 * given to showResults are shown in it, and a tapped item is emitted by selectedItems() and closes
 * the dialog.
 */
public class JobPositionSearch extends DialogFragment {

    private static final String TAG = "JobPositionSearch";

    /**
     * Starts at the empty string so the query stream emits at once, and replays the latest query
     * to each new subscriber, so a search switched in later still begins from the current text.
     */
    private final BehaviorSubject<String> queries = BehaviorSubject.createDefault("");
    /**
     * A subscriber sees only the taps made after it subscribes.
     */
    private final PublishSubject<CodeDescriptor> selections = PublishSubject.create();
    /**
     * The click handler indexes this list by row position, so its size must match what the adapter
     * last reported to the ListView.
     */
    private final List<CodeDescriptor> items = new ArrayList<>();

    private String title;
    private Typeface typeface;
    private boolean schoolMode;

    private EditText etQuery;
    private TextView tvMessage;
    private ProgressBar progressBar;
    private BaseAdapter adapter;

    /**
     * Stores the title and typeface that onCreateDialog and each row read; cancelable goes
     * straight to the DialogFragment.
     */
    public static JobPositionSearch create(String title, boolean cancelable, Typeface typeface) {
        JobPositionSearch search = new JobPositionSearch();
        search.title = title;
        search.typeface = typeface;
        search.setCancelable(cancelable);
        return search;
    }

    /** In school mode each item is shown with its logo. */
    public void setSchoolMode(boolean schoolMode) {
        this.schoolMode = schoolMode;
    }

    /** Opens the dialog with the given text as its first query. */
    @Override
    public void show(@NonNull FragmentManager manager, String query) {
        // A null query becomes empty. Pushing it here also reaches any search already switched in,
        // where distinctUntilChanged drops it if it equals the last query.
        queries.onNext(query == null ? "" : query);
        // When the fragment is already added, a second call only replaces the query. The fragment
        // tag is always TAG; the second argument is never used as a tag.
        if (!isAdded())
            super.show(manager, TAG);
    }

    /** Replaces each upstream emission by the queries typed in the dialog from then on. */
    public ObservableTransformer<String, String> searchTransformer() {
        // Each upstream item restarts the query stream. switchMap drops the earlier inner
        // subscription, and the subject replays the current query first. For example, if upstream
        // emits once while the box holds "dev", the output is "dev" and then each later distinct
        // edit.
        return upstream -> upstream.switchMap(ignored -> queries.distinctUntilChanged());
    }

    public io.reactivex.Observable<CodeDescriptor> selectedItems() {
        // hide() keeps callers from pushing into the subject.
        return selections.hide();
    }

    public void showResults(ViewState state) {
        // The list is replaced before the view check, so results that arrive while no view exists
        // are listed by the adapter onCreateDialog builds later.
        items.clear();
        if (state.getData() != null && state.getData().getData() != null)
            items.addAll(state.getData().getData());
        // adapter is null before onCreateDialog and after onDestroyView. Then progressBar and
        // tvMessage are missing or belong to a destroyed view, so only the data is kept.
        if (adapter == null)
            return;
        progressBar.setVisibility(state.isLoading() ? View.VISIBLE : View.GONE);
        // An error takes precedence over a plain message; with neither, the message row is hidden.
        CharSequence message = state.getError() != null ? state.getError() : state.getMessage();
        tvMessage.setText(message);
        tvMessage.setVisibility(message == null ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppCompatDialog dialog = new AppCompatDialog(requireContext());
        dialog.setTitle(title);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        etQuery = new EditText(requireContext());
        etQuery.setHint(title);
        // Starts from the latest query, so text given to show() before the view existed appears in
        // the box.
        etQuery.setText(queries.getValue());
        etQuery.setTypeface(typeface);
        // The watcher is added after setText, so the initial text is not pushed again; each later
        // edit becomes the current query.
        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                queries.onNext(s.toString());
            }
        });
        progressBar = new ProgressBar(requireContext());
        progressBar.setVisibility(View.GONE);
        tvMessage = new TextView(requireContext());
        tvMessage.setTypeface(typeface);
        tvMessage.setVisibility(View.GONE);
        ListView listView = new ListView(requireContext());
        adapter = new ItemAdapter();
        listView.setAdapter(adapter);
        // The position indexes items directly, which holds because the adapter reports
        // items.size() and the list has no header rows.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            selections.onNext(items.get(position));
            dismiss();
        });
        root.addView(etQuery);
        root.addView(progressBar);
        root.addView(tvMessage);
        root.addView(listView);
        dialog.setContentView(root);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Clearing the adapter tells showResults to stop touching this view's widgets.
        adapter = null;
        super.onDestroyView();
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is built on every call; convertView is not reused.
            LinearLayout row = new LinearLayout(parent.getContext());
            TextView name = new TextView(parent.getContext());
            name.setTypeface(typeface);
            name.setText(items.get(position).getDes());
            // The logo is loaded only in school mode and only for items that have a logo.
            if (schoolMode && items.get(position).getLogo() != null) {
                ImageView logo = new ImageView(parent.getContext());
                // The 64 by 64 size is in pixels, not dp.
                row.addView(logo, new LinearLayout.LayoutParams(64, 64));
                Glide.with(logo).load(items.get(position).getLogo()).into(logo);
            }
            row.addView(name);
            return row;
        }
    }
}
