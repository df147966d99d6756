package com.meltezo.android.app.mvp.userFileSelector;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.adapter.holder.UserCvHolder;
import com.meltezo.android.app.base.ItemListener;
import com.meltezo.android.app.base.TypedMarker;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserFile;

import i.a.y.b_2;

import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

import n.a.a;

/**
 * Shows the user's files. Every row is created as a UserCvHolder and bound to the file at its
 * position.
 */
public class UserFilesAdapter extends RecyclerView.g_2<RecyclerView.c0> implements TypedMarker<UserFile> {
    private final LinkedList<UserFile> files = new LinkedList<>();

    private final b_2<UserFile> clickSubject = b_2.f();

    private final LayoutInflater inflater;
    private final ItemListener<UserFile> itemListener;
    private final ItemListener<UserFile> actionListener;
    private boolean hasFooter;

    /**
     * Read once at construction and passed to every bind, so all rows share the same reference
     * time.
     */
    private final long initTime;

    public UserFilesAdapter(LayoutInflater inflater, ItemListener<UserFile> itemListener, ItemListener<UserFile> actionListener) {
        b_2.f();
        GregorianCalendar gc = new GregorianCalendar();
        this.initTime = gc.getTimeInMillis();
        this.inflater = inflater;
        this.itemListener = itemListener;
        this.actionListener = actionListener;
    }

    @Override
    public void a(RecyclerView.c0 holder, int position, List<Object> payload) {
        super.a(holder, position, payload);
    }

    @Override
    public RecyclerView.c0 b(ViewGroup parent, int viewType) {
        return UserCvHolder.create(inflater, parent);
    }

    @Override
    public void b(RecyclerView.c0 holder, int position) {
        if (holder instanceof UserCvHolder) {
            // The item is captured at bind time, so a click pushes that same file to clickSubject.
            UserFile item = files.get(holder.f());
            holder.a_4.setOnClickListener(view -> clickSubject.b(item));

            ((UserCvHolder) holder).bind(initTime, item, holder.f());
            ((UserCvHolder) holder).setSendListener(itemListener);
            ((UserCvHolder) holder).setDeleteListener(actionListener);
        }
    }


    @Override
    public int a() {
        // files is final and never null. hasFooter adds one extra row, so 3 files give a count of
        // 4.
        return files == null ? 0 : files.size() + (hasFooter ? 1 : 0);
    }

    /**
     * Replaces the whole list. A null list makes addAll throw after clear has run, so the adapter
     * is left empty and the size is logged as -1.
     */
    public void setFiles(List<UserFile> files) {
        try {
            this.files.clear();
            this.files.addAll(files);
            d();
        } catch (Exception e) {
            a.a(e, "list size = %d", files == null ? -1 : files.size());
        }
    }

    @Override
    public void b(RecyclerView recyclerView) {
        super.b(recyclerView);
    }
}
