/*
 * Builds the wizard pages for a ViewPager. The constructor reads four parallel resource arrays
 * once: titles, contents, background colours and image ids. Each page view is filled from the
 * entries at its position. It is added to the container and used as its own key, which destroyItem
 * later removes.
 */
package com.meltezo.android.app.mvp.wizard;

import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.meltezo.android.app.R;

public class WizardPagerAdapter extends PagerAdapter {
    private final LayoutInflater inflater;
    private final String[] titles;
    private final String[] contents;
    private final int[] backgroundColors;
    private final int[] imageIds;

    public WizardPagerAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
        titles = inflater.getContext().getResources().getStringArray(R.array.list_wizard_title);
        contents = inflater.getContext().getResources().getStringArray(R.array.list_wizard_content);
        backgroundColors = inflater.getContext().getResources().getIntArray(R.array.list_wizard_background);
        // A TypedArray turns each image entry into a resource id, with 0 where an entry has none;
        // recycle returns it once the ids are copied.
        TypedArray images = inflater.getContext().getResources().obtainTypedArray(R.array.list_wizard_image);
        imageIds = new int[images.length()];
        for (int i = 0; i < imageIds.length; i++) {
            imageIds[i] = images.getResourceId(i, 0);
        }
        images.recycle();
    }


    @Override
    public int getCount() {
        // The count is fixed at 4, so each of the four arrays needs at least 4 entries, because
        // instantiateItem indexes them by position.
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so the identity check is
        // enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        View view = null;
        try {
            // The page is inflated without attaching it, then added to the collection explicitly
            // once it is filled.
            view = inflater.inflate(R.layout.layuot_wizard, collection, false);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);//old and bad manner of layout inflater
                timber.log.Timber.e("BAD manner of layout inflater");
            }

            view.findViewById(R.id.root).setBackgroundColor(backgroundColors[position]);
            AppCompatImageView imageView = view.findViewById(R.id.imageView);

            imageView.setImageResource(imageIds[position]);

            TextView title = view.findViewById(R.id.text1);
            TextView content = view.findViewById(R.id.text2);

            title.setText(titles[position]);
            content.setText(contents[position]);
            collection.addView(view);
        } catch (Exception e) {
            // If any step throws, the error is logged and whatever was inflated so far is
            // returned: possibly null, and not added to the collection.
            timber.log.Timber.e(e);
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // The key is the page view from instantiateItem, so casting it back removes exactly that
        // page.
        collection.removeView((View) view);
    }
}
