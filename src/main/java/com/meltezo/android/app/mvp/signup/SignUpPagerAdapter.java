/*
 * Backs a fixed three-page pager with one fragment per sign-up step. It also records each fragment
 * the pager actually instantiates, so callers can reach the live page through
 * getRegisteredFragment.
 */
package com.meltezo.android.app.mvp.signup;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedList;
import java.util.List;

public class SignUpPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private List<Fragment> fragments =new LinkedList<Fragment>();
    private SparseArray<Fragment> fragments2 = new SparseArray<Fragment>();


    public SignUpPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment the FragmentManager restored instead of a fresh getItem
        // result, so caching here keeps the instance actually on screen.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments2.append(position, fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                return FragmentSignUp0.newInstance();
            case 1: {
                return FragmentSignUp1.newInstance();
            }
            default:
                // Any position other than 0 or 1, including 2, yields the third step.
                return FragmentSignUp2.newInstance();
        }
    }

    public Fragment getRegisteredFragment(int position) {
        // Returns null for a position that has not been instantiated yet.
        return fragments2.get(position);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
