/*
 * Shows one user skill from the raised proficiency layout: bind picks the display name and passes
 * the proficiency to the circular progress view. Its three view fields are filled by
 * ButterKnife.bind through SkillViewHolder_ViewBinding.
 */
package com.meltezo.android.app.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserSkill;
import com.tordeno.android.CircularProgress;
import com.tordeno.androidTextView.TextView;

public class SkillViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private fields so the binding class in this package can assign them.
     */
    CircularProgress pbDegree;

    TextView tvName;

    TextView tvExtra;

    public SkillViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public static SkillViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.li_simple_proficiency_raised, parent, false);
        return new SkillViewHolder(view);
    }

    public void setDegree(int degree) {
        pbDegree.setProgress(degree);
    }

    public void setName(String name) {
        tvName.setText(name);
    }

    public void bind(UserSkill userSkill) {

        // a free-text skill has no linked skill entity
        if (userSkill.getSkillEntity() == null)
            setName(userSkill.getSkill());
        else
            setName(userSkill.getSkillEntity().getName());

        // The proficiency goes to setProgress unchanged, so its scale must match the progress
        // view's range.
        setDegree(userSkill.getProficiency());

    }
}
