/*
 * Holds one search-tag row and fills its single text label from a JobFieldSelection. A selection
 * with a job position shows that position's description. Otherwise a field shows its description
 * inside a formatted string resource, and with neither the label is cleared.
 */
package app.adapter.list.tag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobFieldSelection;
import com.tordeno.androidTextView.TextView;

public class TagViewHolder extends RecyclerView.ViewHolder {

    private TextView label;

    public TagViewHolder(View itemView) {
        super(itemView);
        // The label is looked up once here and reused across every later bind.
        label = itemView.findViewById(R.id.text1);
    }

    public static TagViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        return new TagViewHolder(inflater.inflate(R.layout.li_search_tag, parent, false));
    }

    public View getItemView() {
        return itemView;
    }

    public void bind(JobFieldSelection selection, int pos) {
        String name;
        // The job position wins when both the position and the field are set.
        if (selection.getJobPosition() != null) {
            name = selection.getJobPosition().getDes();
        } else if (selection.getField() != null) {
            name = String.format(itemView.getContext().getString(R.string.field_name1p), selection.getField().getDes());
        } else {
            // Setting text even when there is nothing to show keeps a recycled row from showing an
            // earlier tag.
            name = "";
        }
        label.setText(name);
    }
}
