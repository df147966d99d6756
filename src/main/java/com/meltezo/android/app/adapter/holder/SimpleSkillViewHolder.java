/*
 * Holds the name and circular degree views of one skill row, looked up directly by id in the given
 * view, with no inflating factory. setName and setDegree write straight into those views, and the
 * degree is passed unchanged to the progress view.
 */
package com.meltezo.android.app.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.R;
import com.tordeno.android.CircularProgress;
import com.tordeno.androidTextView.TextView;

public class SimpleSkillViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private CircularProgress degreeView;

    public SimpleSkillViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.tv_name);
        TextView tvExtra=view.findViewById(R.id.extra);
        degreeView = view.findViewById(R.id.pb_degree);
    }

    public void setName(String name) {
        titleView.setText(name);
    }

    public void setDegree(int degree) {
        degreeView.setProgress(degree);
    }
}
