/*
 * Shows a row of color swatches in a RecyclerView and tracks one selected color. Each bound swatch
 * paints its background with its color and shows a check mark when that color equals the selected
 * one. A tap clears the mark on every holder the adapter has created, marks the tapped swatch,
 * stores its color as selected and reports the position and color to the listener. The selection
 * is only stored, so swatches that are not redrawn by hand update their mark when they are next
 * bound.
 */
package com.meltezo.android.app.mvp.downloadResume;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.ItemListener;

import java.util.ArrayList;
import java.util.List;

public class ColorPaletteAdapter extends RecyclerView.Adapter<ColorPaletteAdapter.ColorViewHolder> {

    private List<Integer> colors;
    private int selectedColor;
    private ItemListener<Integer> colorListener;
    /**
     * Every holder made by onCreateViewHolder is kept here so a tap can clear the check mark on
     * all of them, including holders that are off screen.
     */
    private ArrayList<ColorViewHolder> holders;

    public int getSelectedColor() {
        return selectedColor;
    }

    ColorPaletteAdapter(Context context, List<Integer> colors, ItemListener<Integer> colorListener) {
        this.colors = colors;
        this.colorListener = colorListener;
        holders = new ArrayList<>();
        // The first color starts as selected, so the color list must not be empty or get(0)
        // throws.
        selectedColor = this.colors.get(0);
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.li_color_pallete, parent, false);
        ColorViewHolder colorViewHolder = new ColorViewHolder(view);
        holders.add(colorViewHolder);
        return colorViewHolder;
    }

    @Override
    public void onBindViewHolder(final ColorViewHolder holder, int position) {
        holder.setColor(colors.get(position));
        // The check mark shows whether this swatch holds the selected color.
        holder.setChecked(colors.get(position) == selectedColor);
        holder.colorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A holder that is being removed or is not yet laid out has no position, so the
                // tap is ignored instead of indexing the list with -1.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                for (ColorViewHolder holder : holders)
                    holder.setChecked(false);
                holder.setChecked(true);
                // setSelectedColor only stores the value and does not notify the adapter; the
                // check marks were already updated by hand above.
                setSelectedColor(colors.get(holder.getAdapterPosition()));
                colorListener.onItemAt(holder.getAdapterPosition(), colors.get(holder.getAdapterPosition()));
            }
        });
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        TextView colorView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            this.colorView = itemView.findViewById(R.id.color_background);
        }

        public void setChecked(boolean isChecked) {
            if (isChecked)
                colorView.setText(R.string.check_sign);
            else
                colorView.setText("");
        }

        public void setColor(int color) {
            colorView.setBackgroundColor(color);
        }

    }
}
