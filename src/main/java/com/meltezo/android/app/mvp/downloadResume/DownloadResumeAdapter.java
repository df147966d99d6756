/*
 * Backs a ListView-style list of resumes. Each row shows the resume title and loads the resume
 * image from its URL with Glide, showing a progress bar until the load ends. setResumes replaces
 * the whole list and notifies observers. getView reuses convertView when one is given and sets a
 * debounced click that reports the row position and resume to the item listener. Any exception
 * while building a row is logged, and the view is still returned.
 */
package com.meltezo.android.app.mvp.downloadResume;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meltezo.android.app.R;
import com.meltezo.android.app.base.ItemListener;
import com.meltezo.android.app.base.TypedMarker;
import com.meltezo.android.app.mvp.ModelLayer.entity.Resume;

import app.image.glide.ImageLoader;
import app.ui.listener.DebouncedClickListener;

import timber.log.Timber;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class DownloadResumeAdapter extends BaseAdapter implements TypedMarker<Resume> {

    /**
     * An internal copy filled by setResumes; the caller's collection is not kept.
     */
    private final List<Resume> resumes = new LinkedList<>();
    private final LayoutInflater inflater;
    private final ItemListener<Resume> itemClickListener;

    public DownloadResumeAdapter(LayoutInflater inflater, ItemListener<Resume> itemClickListener) {
        this.inflater = inflater;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return resumes.size();
    }

    @Override
    public Object getItem(final int position) {
        return resumes.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The id is the hash of the resume code, so resumes with equal codes share an id, and
        // getCode must not return null.
        return resumes.get(position).getCode().hashCode();
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        try {
            if (view == null) {
                // A row is inflated only when there is no recycled one. A recycled row keeps its
                // old listeners until they are replaced below.
                view = inflater.inflate(R.layout.li_resume, parent, false);
            }
            final TextView title = (com.tordeno.androidTextView.TextView) view.findViewById(R.id.title);
            final AppCompatImageView imageView = view.findViewById(R.id.iv_resume);

            final ContentLoadingProgressBar contentLoadingProgressBar = view.findViewById(R.id.progressbar);

            // The bar is tagged with this row's image URL and shown again on every bind, because a
            // recycled row may carry a bar that an earlier load hid.
            contentLoadingProgressBar.setTag(resumes.get(position).getUrl());
            contentLoadingProgressBar.setVisibility(View.VISIBLE);

            ImageLoader.glideRequest()
                    .load(resumes.get(position).getUrl())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
                            // Returning false here lets Glide update the target as usual; the
                            // failure callback returns true so the error icon stays.
                            contentLoadingProgressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(final GlideException e, final Object model, final Target<Drawable> target, final boolean isFirstResource) {
                            contentLoadingProgressBar.setVisibility(View.GONE);
                            // On failure the error icon replaces whatever image the recycled row
                            // last showed.
                            imageView.setImageResource(R.drawable.ic_error_outline_red_a100_24dp);
                            return true;
                        }
                    })
                    .into(imageView);

            title.setText(resumes.get(position).getTitle());
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(final View v) {
                    // The position is the one captured when this row was bound. setResumes
                    // notifies the adapter, so rows are rebound with new positions after a list
                    // change.
                    itemClickListener.onItemAt(position, resumes.get(position));
                }
            });
        } catch (Exception e) {
            // If inflation itself failed, view is still null and null is returned.
            Timber.e(e);
        }
        return view;
    }

    public void setResumes(Collection<? extends Resume> resumes) {
        try {
            // The list is cleared before the copy. A null argument makes addAll throw after the
            // clear, which leaves the adapter empty with no change notified and logs a size of -1.
            this.resumes.clear();
            this.resumes.addAll(resumes);
            notifyDataSetChanged();
        } catch (Exception e) {
            Timber.d(e,"list size = %d", resumes == null ? -1 : resumes.size());
        }
    }


}
