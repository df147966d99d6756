/*
 * Displays one job-application row: a title, a localized status line, an optional region, a status
 * icon and a send-resume button. The constructor binds the views, keeps the view's Context for
 * resource lookups, and forces right-to-left direction on the title and subtitle. bind stores the
 * JobWork and passes its fields through the private setters. The raw status string drives three
 * parallel switches, getStatusText, updateIcon and updateButtons, which must be kept in step when
 * a status is added. A tap on the send-resume button reaches onSendResumeClicked, which reports
 * the stored job and its adapter position to the listener.
 */
package com.meltezo.android.app.adapter.holder;

import timber.log.Timber;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.ItemListener;
import com.meltezo.android.app.component.MyMaterialButton;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobWork;
import com.meltezo.android.app.util.StringHelper;
import com.tordeno.androidTextView.TextView;

import androidx.core.view.ViewCompat;

public class JobWorkHolder extends RecyclerView.ViewHolder {

    TextView jwTitle;

    TextView jwSubtitle;

    TextView jwRegion;

    View listPadding;

    AppCompatImageView jwIcon;

    MyMaterialButton btnSendResume;

    /**
     * Set by setListener; null until that is called.
     */
    private ItemListener<JobWork> listener;
    private Context context;
    /**
     * The job from the last bind call; onSendResumeClicked reports this one, so bind must have run
     * before any tap.
     */
    private JobWork job;

    public static JobWorkHolder create(LayoutInflater inflater, ViewGroup parent) {
        return new JobWorkHolder(inflater.inflate(R.layout.li_simple_job_work, parent, false));
    }

    public JobWorkHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        context = view.getContext();

        // force right-to-left layout and text direction
        ViewCompat.setLayoutDirection(this.jwTitle, View.LAYOUT_DIRECTION_RTL);
        // setTextDirection needs API 17 (JELLY_BEAN_MR1); on older devices only the layout
        // direction is forced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            this.jwTitle.setTextDirection(View.TEXT_DIRECTION_RTL);

        ViewCompat.setLayoutDirection(this.jwSubtitle, View.LAYOUT_DIRECTION_RTL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            this.jwSubtitle.setTextDirection(View.TEXT_DIRECTION_RTL);
    }

    private void setTitle(CharSequence title) {
        this.jwTitle.setText(StringHelper.toStringSafe(title));
    }

    private void setSubtitle(CharSequence subtitle) {
        this.jwSubtitle.setText(StringHelper.toStringSafe(subtitle));
    }

    /**
     * A null or empty region hides the view with GONE. The text is written in both cases, so a
     * recycled holder never keeps an earlier region.
     */
    private void setRegion(CharSequence region) {
        if (region == null || region.length() == 0)
            jwRegion.setVisibility(View.GONE);
        else
            jwRegion.setVisibility(View.VISIBLE);

        this.jwRegion.setText(StringHelper.toStringSafe(region));
    }

    /**
     * Only "not_applied" shows the button; the seven other listed statuses hide it. An unlisted
     * status changes nothing, so the button keeps whatever visibility this recycled holder had for
     * its previous job.
     */
    private void updateButtons(String status) {

        switch (status) {
            case "not_applied":
                btnSendResume.setVisibility(View.VISIBLE);
                break;
            case "apply":
                btnSendResume.setVisibility(View.GONE);
                break;
            case "cancel":
                btnSendResume.setVisibility(View.GONE);
                break;
            case "closed":
                btnSendResume.setVisibility(View.GONE);
                break;
            case "interview":
                btnSendResume.setVisibility(View.GONE);
                break;
            case "pending":
                btnSendResume.setVisibility(View.GONE);
                break;
            case "accept":
                btnSendResume.setVisibility(View.GONE);
                break;
            case "reject":
                btnSendResume.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Alpha is reset to fully opaque on every call. "not_applied" hides the icon and also blanks
     * the subtitle that bind set just before, so such rows show no status text. Each other listed
     * status sets a drawable: "apply" and "accept" share one, and so do "cancel" and "closed". As
     * in updateButtons, an unlisted status leaves the icon from the previous bind.
     */
    private void updateIcon(String status) {
        jwIcon.setAlpha(1.f);
        switch (status) {
            case "not_applied":
                jwIcon.setVisibility(View.GONE);
                jwSubtitle.setText("");
                break;
            case "apply":
                jwIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_done_teal_24dp));
                jwIcon.setVisibility(View.VISIBLE);
                break;
            case "cancel":
                jwIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_error_outline_red_a100_24dp));
                jwIcon.setVisibility(View.VISIBLE);
                break;
            case "closed":
                jwIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_error_outline_red_a100_24dp));
                jwIcon.setVisibility(View.VISIBLE);
                break;
            case "interview":
                jwIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_mic_blue_24dp));
                jwIcon.setVisibility(View.VISIBLE);
                break;
            case "pending":
                jwIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_p0));
                jwIcon.setVisibility(View.VISIBLE);
                break;
            case "accept":
                jwIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_done_teal_24dp));
                jwIcon.setVisibility(View.VISIBLE);
                break;
            case "reject":
                jwIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_close_read_24dp));
                jwIcon.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void setListener(ItemListener<JobWork> listener) {
        this.listener = listener;
    }

    /**
     * Maps a status to its localized label. Any value not listed gives an empty string, so the
     * subtitle comes out blank.
     */
    protected String getStatusText(String job_work_status) {

        switch (job_work_status) {
            case "apply":
                return context.getString(R.string.application_apply);
            case "cancel":
                return context.getString(R.string.application_cancel);
            case "closed":
                return context.getString(R.string.application_closed);
            case "interview":
                return context.getString(R.string.application_interview);
            case "pending":
                return context.getString(R.string.application_pending);
            case "accept":
                return context.getString(R.string.application_accept);
            case "reject":
                return context.getString(R.string.application_reject);
            case "not_applied":
                return context.getString(R.string.application_not_applied);
            default:
                return "";
        }
    }

    /**
     * today and position are not used here. The order matters: updateIcon runs after setSubtitle
     * so that its "not_applied" branch can blank the subtitle. Any exception, including a null
     * status reaching a switch, skips the remaining steps and is handed to Timber.e.
     */
    public void bind(long today, JobWork job, int position) {
        this.job = job;

        try {
            setTitle(job.getName());
            setSubtitle(getStatusText(job.getStatus()));
            setRegion(job.getRegion());
            updateIcon(job.getStatus());
            updateButtons(job.getStatus());
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being removed or
     * before the next layout after an adapter change. That value is passed on to the listener
     * unchanged.
     */
    public void onSendResumeClicked() {
        listener.onItemAt(getAdapterPosition(), job);
    }
}
