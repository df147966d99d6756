/*
 * Holds two Resource2 values of possibly different types, fixed at construction and read back
 * through getters only.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity.pair;

import app.data.Resource2;

public class Pair<T,E> {

    private Resource2<T> first;
    private Resource2<E> second;

    public Pair(Resource2<T> first, Resource2<E> second){
        this.first = first;
        this.second = second;
    }

    public Resource2<T> getFirst() {
        return first;
    }

    public Resource2<E> getSecond() {
        return second;
    }
}
