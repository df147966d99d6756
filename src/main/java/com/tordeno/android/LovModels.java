/*
 * Shows a search box above a RecyclerView. Each change of the trimmed search text asks the
 * provider for a fresh list on the io scheduler and filters it by keywords. The adapter, progress
 * bar and message are then updated on the main thread. switchMap drops the reply for an older
 * query once a newer one arrives. An error shows a failure text but keeps the text stream alive.
 * The provider and listeners live only in fields, so an instance recreated by the system dismisses
 * itself. The subscription ends in onDestroyView.
 */
package com.tordeno.android;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.widget.RxTextView;
import com.meltezo.android.app.R;
import com.tordeno.android.dialog.CustomDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.fonts.FontLoader;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A pick-one list with a search box. The items come from an ItemListProvider, asked again for
 * each query; whatever it returns is narrowed to the items whose description holds every word of
 * the query, and those words are highlighted. A tap on an item hands it to the listener and
 * closes the list.
 */
public class LovModels extends CustomDialogFragment {

    public interface ItemListProvider {
        Observable<List<LovItem>> getItems(String query);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(LovItem item);
    }

    /**
     * Shared by all instances; the first onCreateView fills them from its context and later views
     * reuse them.
     */
    static Typeface defaultTypeface;
    static Typeface highlightTypeface;

    private String title;
    private ItemListProvider provider;
    private OnItemSelectedListener onItemSelectedListener;
    private DialogInterface.OnDismissListener onDismissListener;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The listeners are plain fields read at tap and dismiss time, so setting them on the returned
     * dialog after show still takes effect.
     */
    public static LovModels show(FragmentManager fragmentManager, String title, ItemListProvider provider) {
        LovModels dialog = new LovModels();
        dialog.title = title;
        dialog.provider = provider;
        dialog.show(fragmentManager, LovModels.class.getSimpleName());
        return dialog;
    }

    public LovModels setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
        return this;
    }

    public LovModels setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (defaultTypeface == null) defaultTypeface = FontLoader.getRegular(inflater.getContext());
        if (highlightTypeface == null) highlightTypeface = FontLoader.getBold(inflater.getContext());
        return inflater.inflate(R.layout.lov_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (provider == null) {
            // recreated by the system without its provider: nothing to list
            dismiss();
            return;
        }
        TextView titleView = view.findViewById(R.id.lov_title);
        EditText search = view.findViewById(R.id.lov_search);
        ProgressBar progress = view.findViewById(R.id.lov_progress);
        TextView message = view.findViewById(R.id.lov_message);
        RecyclerView list = view.findViewById(R.id.lov_list);

        titleView.setText(title);
        titleView.setTypeface(highlightTypeface);
        search.setTypeface(defaultTypeface);
        // The position is unused; the tapped item goes to the listener if one is set, then the
        // list closes.
        LovAdapter adapter = new LovAdapter((position, item) -> {
            if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(item);
            dismiss();
        }, getLayoutInflater());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);

        // textChanges emits the box's current text on subscribe, so the provider is asked once as
        // soon as the view is built. Every later keystroke asks it again, and switchMap cancels
        // the request still running for the previous text.
        disposables.add(RxTextView.textChanges(search)
                .map(query -> query.toString().trim())
                .switchMap(query -> provider.getItems(query)
                        .subscribeOn(Schedulers.io())
                        .map(items -> matching(items, query))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(d -> progress.setVisibility(View.VISIBLE))
                        .doOnNext(items -> {
                            progress.setVisibility(View.GONE);
                            // Keywords and items come from the same trimmed query, so the
                            // highlighting matches the filter.
                            adapter.setKeywords(keywords(query));
                            adapter.setItems(items);
                            // The text is reset on every result because an earlier error may have
                            // left the failure text; it shows only when nothing matched.
                            message.setText(R.string.lov_nothing_found);
                            message.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                        })
                        .doOnError(e -> {
                            // onErrorResumeNext below ends only this query's inner stream, so a
                            // failure keeps the text subscription, and the next edit asks the
                            // provider again.
                            progress.setVisibility(View.GONE);
                            message.setText(R.string.lov_load_failed);
                            message.setVisibility(View.VISIBLE);
                        })
                        .onErrorResumeNext(Observable.empty()))
                .subscribe());
    }

    private static String[] keywords(String query) {
        // Upper-cased words split on runs of whitespace; the query is already trimmed, so no empty
        // first word appears. For example, "senior  java" gives SENIOR and JAVA. An empty query
        // gives no words, so every item passes.
        return query.isEmpty() ? new String[0] : query.toUpperCase().split("\\s+");
    }

    private static List<LovItem> matching(List<LovItem> items, String query) {
        // Keeps the provider's order.
        List<LovItem> result = new ArrayList<>(items.size());
        for (LovItem item : items) {
            // A null description passes only an empty query.
            String des = item.getDes() == null ? "" : item.getDes().toUpperCase();
            boolean all = true;
            // Matching is by substring and ignores case through toUpperCase; for example, "ava"
            // keeps "Java Developer" because "JAVA DEVELOPER" contains "AVA".
            for (String keyword : keywords(query)) {
                if (!des.contains(keyword)) {
                    all = false;
                    break;
                }
            }
            if (all) result.add(item);
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, leaves the container usable for a later view.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the fragment's own dismiss handling, including the dismiss caused by a tap on
        // an item.
        if (onDismissListener != null) onDismissListener.onDismiss(dialog);
    }
}
