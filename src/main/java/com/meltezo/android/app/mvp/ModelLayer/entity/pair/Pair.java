package com.meltezo.android.app.mvp.ModelLayer.entity.pair;

import f.b.a.a.i.a;

/**
 * Immutable holder of two values fixed at construction.
 */
public class Pair<T,E> {

    private a<T> first;
    private a<E> second;

    public Pair(a<T> first, a<E> second){
        this.first = first;
        this.second = second;
    }

    public a<T> getFirst() {
        return first;
    }

    public a<E> getSecond() {
        return second;
    }
}
