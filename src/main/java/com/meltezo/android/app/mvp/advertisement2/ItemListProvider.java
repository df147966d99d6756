package com.meltezo.android.app.mvp.advertisement2;

import com.tordeno.android.h_2;

import i.a.j_2;
import i.a.x.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * The query string is ignored. A failed city lookup yields an empty list instead of an error.
 */
public class ItemListProvider implements h_2.d_2 {
    @Override
    public j_2<List<h_2.e_2>> a(String s) {
        return j_2.a(() -> LookupRepository.getCities().b(b_2.b()).g(callback -> {
            if (callback.isError()) {
                return j_2.e(new ArrayList<>(0));
            } else {
                return j_2.e(new ArrayList<>(callback.getData()));
            }
        }));
    }
}
